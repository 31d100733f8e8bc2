/*
 * Keep-annotated data class with an image's coordinates, path and title, all mutable.
 */
package com.telvotia.photo.location.timestamp.video.geotag.models.model

import androidx.annotation.Keep

@Keep
data class Image(
    var lat:Double,
var long:Double,
var path:String,
var title:String
)
