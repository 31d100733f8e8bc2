package com.telvotia.photo.location.timestamp.video.geotag.utilitys

/**
 * Index of the azimuth in getOrientation's output.
 */
private const val AZIMUTH = 0
/**
 * Size of a 3x3 rotation matrix.
 */
private const val ROTATION_MATRIX_SIZE = 9
private const val AXIS_SIZE = 3
