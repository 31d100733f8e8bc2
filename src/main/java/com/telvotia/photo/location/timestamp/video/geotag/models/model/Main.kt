/*
 * Data class holding temperature readings as Doubles and pressure, humidity and level readings as
 * Longs.
 */
package com.telvotia.photo.location.timestamp.video.geotag.models.model

data class Main (
    val temp : Double,
    val feels_like : Double,
    val temp_min : Double,
    val temp_max : Double,
    val pressure : Long,
    val humidity : Long,
    val sea_level : Long,
    val grnd_level : Long
)
