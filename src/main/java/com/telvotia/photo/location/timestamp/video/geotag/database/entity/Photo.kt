/*
 * Room entity for one saved photo record in the Photo table, carrying address, coordinates,
 * weather code, temperature, date, time, degree values, image path, a type number and two flags;
 * every field is nullable and defaults to null.
 */
package com.telvotia.photo.location.timestamp.video.geotag.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A null id lets Room generate the key on insert. The property tempreture is stored in the column
 * temprature, so raw queries must use the column name. Latitude and longitude are kept as text.
 */
@Entity
data class Photo (@PrimaryKey(autoGenerate = true)
             var id:Int?=null,
             @ColumnInfo(name = "address_line")
             var address:String?=null,
             @ColumnInfo(name = "latitude")
             var latitude:String?=null,
             @ColumnInfo(name = "longitude")
             var longitude:String?=null,
             @ColumnInfo(name = "weatherCode")
             var weatherCode:Double?=null,
             @ColumnInfo(name = "temprature")
             var tempreture:String?=null,
             @ColumnInfo(name = "date")
             var date:String?=null,
             @ColumnInfo(name = "time")
             var time:String?=null,
             @ColumnInfo(name = "degree")
             var degree:String?=null,
             @ColumnInfo(name = "degreeDirection")
             var degreeDirection:String?=null,
             @ColumnInfo(name = "imagePath")
             var imagePath:String?=null,
             @ColumnInfo(name = "type")
             var type:Int?=null,
             @ColumnInfo(name = "bgMode")
             var bgMode:Boolean?=null,
             @ColumnInfo(name = "isSelected")
             var isSelected:Boolean?=null): Serializable {
}
