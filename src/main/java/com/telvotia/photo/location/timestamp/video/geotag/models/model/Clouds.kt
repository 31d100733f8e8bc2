/*
 * Data class holding one Long field, all, for cloud data.
 */
package com.telvotia.photo.location.timestamp.video.geotag.models.model

data class Clouds (
    val all : Long
)
