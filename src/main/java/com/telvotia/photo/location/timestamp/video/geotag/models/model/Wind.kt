/*
 * Wind part of the weather response, holding speed and deg.
 */
package com.telvotia.photo.location.timestamp.video.geotag.models.model

data class Wind (
    val speed : Double,
    val deg : Long
)
