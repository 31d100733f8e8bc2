/*
 * Room entity for a saved place with its coordinates as text; a null id makes Room generate one on
 * insert.
 */
package com.telvotia.photo.location.timestamp.video.geotag.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class Location (@PrimaryKey(autoGenerate = true)
             var id:Int?=null,
             var title:String?=null,
             var address:String?=null,
             var latitude:String?=null,
             var longitude:String?=null,
             var isSelected:Boolean?=null): Serializable
