/*
 * Declares the Room operations Room generates code for, with the same set for the Photo and
 * Location tables: insert, update, delete one or many, read all, and clear.
 */
package com.telvotia.photo.location.timestamp.video.geotag.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Location
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Photo

@Dao
interface GpsMapGeoCameraDatabaseDao {
    /**
     * Returns the new row id, and later update or delete calls match rows only by primary key.
     */
    @Insert
    fun insertPhoto(photo: Photo): Long

    /**
     * Returns how many rows matched the object's id, which is zero when the id is null or absent.
     */
    @Update
    fun updatePhoto(photo: Photo): Int

    @Delete
    fun deletePhoto(photo: Photo): Int

    @Delete
    fun deletePhotos(photos: List<Photo>): Int

    @Query("SELECT * from Photo")
    fun getAllPhoto(): List<Photo>

    /**
     * Removes every row and gives no count back.
     */
    @Query("DELETE FROM Photo")
    fun deleteAllPhoto()

    @Insert
    fun insertLocation(location: Location): Long

    @Update
    fun updateLocation(location: Location): Int

    @Delete
    fun deleteLocation(location: Location): Int

    @Delete
    fun deleteLocations(locations: List<Location>): Int

    @Query("SELECT * from Location")
    fun getAllLocation(): List<Location>

    @Query("DELETE FROM Location")
    fun deleteAllLocation()

}
