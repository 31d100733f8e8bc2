/*
 * Wraps the database DAO for photos and locations. Each method passes its argument straight to the
 * matching DAO call and returns that call's result unchanged.
 */
package com.telvotia.photo.location.timestamp.video.geotag.models.data

import android.app.Application
import com.telvotia.photo.location.timestamp.video.geotag.database.GpsMapGeoCameraDatabase
import com.telvotia.photo.location.timestamp.video.geotag.database.GpsMapGeoCameraDatabaseDao
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Location
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Photo

class GlobalRepository(application: Application) {
    private var dataSource: GpsMapGeoCameraDatabaseDao

    /**
     * The DAO comes from GpsMapGeoCameraDatabase.getInstance, called with the application passed
     * to the constructor.
     */
    init {
        val database = GpsMapGeoCameraDatabase.getInstance(application)
        dataSource = database.gpsMapGeoCameraDatabaseDao
    }

    /**
     * No threading is added here, so every method does its database work on the caller's thread.
     */
    fun insertPhoto(photo: Photo): Long {
        return dataSource.insertPhoto(photo)
    }

    /**
     * The Int count comes back from the DAO unchecked. The repository never treats a zero result
     * as an error.
     */
    fun deletePhoto(photo: Photo): Int {
        return dataSource.deletePhoto(photo)
    }
    /**
     * The whole list goes to the DAO in one call rather than one delete per photo.
     */
    fun deletePhotos(photos: List<Photo>): Int {
        return dataSource.deletePhotos(photos)
    }

    fun getAllPhoto(): List<Photo> {
        return dataSource.getAllPhoto()
    }

    fun insertLocation(location: Location): Long {
        return dataSource.insertLocation(location)
    }

    fun deleteLocations(locations: List<Location>): Int {
        return dataSource.deleteLocations(locations)
    }

    fun getAllLocation(): List<Location> {
        return dataSource.getAllLocation()
    }
}
