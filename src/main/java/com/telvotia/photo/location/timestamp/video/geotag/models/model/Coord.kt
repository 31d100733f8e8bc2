/*
 * Data class holding a longitude and a latitude, in that order.
 */
package com.telvotia.photo.location.timestamp.video.geotag.models.model

data class Coord (
    val lon : Double,
    val lat : Double
)
