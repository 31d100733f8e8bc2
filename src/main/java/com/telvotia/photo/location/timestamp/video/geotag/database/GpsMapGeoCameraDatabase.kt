/*
 * Room database holding the Photo and Location tables, reached through one shared instance from
 * getInstance, which exposes the DAO for all reads and writes.
 */
package com.telvotia.photo.location.timestamp.video.geotag.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Location
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Photo

@Database(entities = [Photo::class,Location::class], version = 1, exportSchema = false)
abstract class GpsMapGeoCameraDatabase : RoomDatabase() {
    abstract val gpsMapGeoCameraDatabaseDao: GpsMapGeoCameraDatabaseDao

    companion object {
        /**
         * Volatile makes a stored instance visible to other threads, and the synchronized block
         * keeps two callers from each building a database.
         */
        @Volatile
        private var INSTANCE: GpsMapGeoCameraDatabase? = null
        fun getInstance(context: Context): GpsMapGeoCameraDatabase {
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    // Queries may run on the main thread, and a schema version change drops and
                    // recreates the tables, so stored rows are lost.
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        GpsMapGeoCameraDatabase::class.java,
                        "redness_database"
                    )
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
