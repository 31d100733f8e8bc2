/*
 * Turns an angle in degrees into whole degrees 0..359 and the string resource of the nearest of
 * eight directions. Both values are fixed when an Azimuth is built.
 */
package com.telvotia.photo.location.timestamp.video.geotag.utilitys

import androidx.annotation.StringRes
import com.telvotia.photo.location.timestamp.video.geotag.R
import kotlin.math.roundToInt

/**
 * Order matters: index i is the sector centred on i × 45°, clockwise from north.
 */
private val DIRECTIONS = intArrayOf(
    R.string.direction_north, R.string.direction_north_east, R.string.direction_east, R.string.direction_south_east,
    R.string.direction_south, R.string.direction_south_west, R.string.direction_west, R.string.direction_north_west
)

class Azimuth(degrees: Float) {
    /**
     * Whole degrees in 0..359, so -90 becomes 270 and 359.6 becomes 0.
     */
    val roundedDegrees: Int = (degrees.roundToInt() % 360 + 360) % 360

    /**
     * 45° sectors centred on each direction: 338..22 is north, 23..67 north-east and so on.
     */
    @StringRes
    val cardinalDirection: Int = DIRECTIONS[(roundedDegrees * 2 + 45) / 90 % 8]
}
