/*
 * Keep-annotated data class for a language option: its text, type, selection state and flag.
 */
package com.telvotia.photo.location.timestamp.video.geotag.models.model

import androidx.annotation.Keep

@Keep
data class LanguageItem(
    var content: String,
    var type : Int,
    var isSelected : Boolean,
    var flag : Int
)
