package com.telvotia.photo.location.timestamp.video.geotag.utilitys

/**
 * Angle in degrees; 270 is the same as -90.
 */
private const val VERTICAL_ROTATION = 270f
