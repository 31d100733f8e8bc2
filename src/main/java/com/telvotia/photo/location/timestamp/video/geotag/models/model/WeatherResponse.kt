/*
 * Body of the weather call, parsed into these nested values.
 */
package com.telvotia.photo.location.timestamp.video.geotag.models.model

data class WeatherResponse (
    val coord : Coord,
    val main : Main,
    val wind : Wind,
    val clouds : Clouds,
    val name : String
)
