/*
 * Holds a color string with flags for background and text selection.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

data class TemplateModel(
    var color: String,
    var isBgSelect: Boolean,
    var isTextSelect: Boolean
)
