/*
 * Serializable holder for one video's id, path, file and selection flag; every field is nullable
 * and defaults to null.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import java.io.File
import java.io.Serializable

class Video (var id:Int?=null,
             var videoPath:String?=null,
             var isSelected:Boolean?=null,
             var videoFile: File?=null
):
    Serializable {

}
