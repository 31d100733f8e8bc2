/*
 * Wraps repository reads and writes for photos and locations, a weather lookup and a gallery scan
 * for GPS-tagged images, each exposed as LiveData built on the IO dispatcher. Each builder runs
 * its block once an observer becomes active and emits a single result. The repository methods emit
 * null on any exception, so callers treat null as failure. The gallery scan posts each MarkerItem
 * to markerOpMutableLiveData as soon as it is found, then emits the whole list once the scan ends,
 * so observers can draw markers early or wait for the full set.
 */
package com.telvotia.photo.location.timestamp.video.geotag.models.data

import android.content.Context
import android.graphics.Bitmap
import android.location.Geocoder
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Location
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Photo
import com.telvotia.photo.location.timestamp.video.geotag.models.api.WeatherServiceApi
import com.telvotia.photo.location.timestamp.video.geotag.models.model.MarkerItem
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers

class GlobalViewModel(private val repository: GlobalRepository) : ViewModel() {

    /**
     * Each call builds a new LiveData, so observing the result of a second call runs the insert
     * again rather than reusing the first result.
     */
    fun insertPhoto(photo: Photo): LiveData<Long?> {
        return liveData(Dispatchers.IO) {
            try {
                val result = repository.insertPhoto(photo)
                emit(result)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }
    fun deletePhoto(photo: Photo): LiveData<Int?> {
        return liveData(Dispatchers.IO) {
            try {
                val result = repository.deletePhoto(photo)
                emit(result)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }
    fun deletePhotos(photos: List<Photo>): LiveData<Int?> {
        return liveData(Dispatchers.IO) {
            try {
                val result = repository.deletePhotos(photos)
                emit(result)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }

    fun deleteLocations(locations: List<Location>): LiveData<Int?> {
        return liveData(Dispatchers.IO) {
            try {
                val result = repository.deleteLocations(locations)
                emit(result)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }

    fun getAllPhoto(): LiveData<List<Photo>?> {
        return liveData(Dispatchers.IO) {
            try {
                val result = repository.getAllPhoto()
                emit(result)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }
    fun insertLocation(location: Location): LiveData<Long?> {
        return liveData(Dispatchers.IO) {
            try {
                val result = repository.insertLocation(location)
                emit(result)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }

    fun getAllLocation(): LiveData<List<Location>?> {
        return liveData(Dispatchers.IO) {
            try {
                val result = repository.getAllLocation()
                emit(result)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }

    /**
     * The emitted value has one of three types: the parsed body on HTTP 200, a String for other
     * responses, or the caught Exception, so observers must check the type before using it.
     */
    fun callWeatherAPI(retrofitBuilder: WeatherServiceApi,lat: Double, lng:Double) : LiveData<Any?>
    {
        return liveData(Dispatchers.IO) {
            try {
                // execute() blocks until the response arrives, which is acceptable here because
                // the builder runs on Dispatchers.IO; units are requested as metric.
                val data = retrofitBuilder.getRealtime(lat, lng,AppConstant.weatherAPIKey,"metric").execute()

                // Only exactly 200 counts as success; another 2xx code such as 204 falls to the
                // else branch, where errorBody() is null and the status message is emitted.
                if (data.code()==200){
                    emit(data.body())


                }else{
                    // errorBody().string() reads the error stream, which can be consumed only
                    // once.
                    val response = if (data.errorBody()== null) data.message() else data.errorBody()!!.string()
                    emit(response)
                }
            }catch (e : Exception){
                e.printStackTrace()
                emit(e)
            }
        }
    }

    /**
     * Filled from the background scan with postValue, so several quick posts may merge and an
     * observer may see only the latest item, not every one.
     */
    var markerOpMutableLiveData = MutableLiveData<MarkerItem>()

    /**
     * Builds options at the given position with an icon from createMarkerBitmap and the address as
     * title, then logs the coordinates; exceptions from bitmap creation are printed and swallowed.
     */
    private fun addMarker(context: Context, path: String, lat: Double, lng: Double,address:String) {
        try {
            val bitmap: Bitmap =
                AppConstant.createMarkerBitmap(context = context, path = path, false, "")
            val latLng = LatLng(lat, lng)
            val markerOptions =
                MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            markerOptions.title(address)
            Log.v("addMarker", "$lat $lng")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Converts an EXIF "deg/den,min/den,sec/den" rational string to decimal degrees.
    fun convert(valueFromExif: String): Double {
        val parts = valueFromExif.split(",")
        val degrees = parts[0].split("/")
        val minutes = parts[1].split("/")
        val seconds = parts[2].split("/")
        // Example: "12/1,34/1,5640/100" gives 12 + 34/60 + 56.4/3600 = 12.5823. Fewer than three
        // comma parts throws an index exception, and a zero denominator yields Infinity or NaN.
        return degrees[0].toDouble() / degrees[1].toDouble() +
                minutes[0].toDouble() / (minutes[1].toDouble() * 60) +
                seconds[0].toDouble() / (seconds[1].toDouble() * 3600)
    }

    /**
     * Lowercasing makes the check case-insensitive, so "IMG_1.JPG" passes, while
     * ".trashed-1-IMG.jpg" is rejected by its prefix.
     */
    fun isImageFile(file: File): Boolean {
        val name = file.name.lowercase(Locale.getDefault())
        return (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) && !name.startsWith(".trashed")
    }

    fun getImagesFromGalleyOnlyLocation(context: Context): LiveData<List<MarkerItem>> {
        return liveData(Dispatchers.IO) {
            try {
                val imageList = ArrayList<MarkerItem>()
                val geocoder = Geocoder(context, Locale.getDefault())

                // From Android Q onward the camera folder is listed directly; on older versions
                // MediaStore supplies the paths, and the two branches then share the same EXIF
                // handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val externalStoragePath = Environment.getExternalStorageDirectory().absolutePath
                    val cameraFolderPath = "$externalStoragePath/DCIM/Camera"

                    val cameraFolder = File(cameraFolderPath)
                    if (cameraFolder.exists() && cameraFolder.isDirectory) {
                        // listFiles() is not recursive, so only images directly inside DCIM/Camera
                        // are found. It returns null if the folder cannot be read, which skips the
                        // loop. A file that cannot be read or whose GPS data does not parse is
                        // skipped, and the scan goes on.
                        cameraFolder.listFiles()?.forEach { file ->
                            try {
                                if (file.isFile && isImageFile(file)) {
                                    val exif = ExifInterface(file)
                                    val latitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
                                    val longitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)

                                    if (latitude != null && longitude != null) {
                                        // The EXIF values are unsigned, so the reference tag sets
                                        // the sign: 33.5 with ref "S" becomes -33.5; any other
                                        // ref, or none, keeps it positive.
                                        val lat = convert(latitude) * if (exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF) == "S") -1 else 1
                                        val lng = convert(longitude) * if (exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF) == "W") -1 else 1
                                        // The marker holds the file's absolute path along with two
                                        // fixed strings.
                                        val item = MarkerItem(lat,lng,file.absolutePath,"Loading..","ok")
                                        imageList.add(item)
                                        markerOpMutableLiveData.postValue(item)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
                    // LIKE '%/DCIM/%' matches any path with a DCIM segment, including subfolders,
                    // so this branch can find more images than the Q branch, which reads only
                    // DCIM/Camera. With no sort order the provider's default order is used.
                    val selection = "${MediaStore.Images.Media.DATA} LIKE '%/DCIM/%'"
                    val imageCursor = context.contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        null,
                        null
                    )

                    imageCursor?.let {
                        if (it.moveToFirst()) {
                            do {
                                val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media._ID))

                                try {
                                    val imagePath = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                                    // A null DATA value makes the !! throw, and the catch below
                                    // skips that row.
                                    val imageFile = File(imagePath!!)
                                    // ExifInterface is built before the exists() check, so a
                                    // missing file surfaces as FileNotFoundException. The catch
                                    // below skips only that row, as it does for any other
                                    // exception, so the cursor is still closed after the loop.
                                    val exif = ExifInterface(imageFile)

                                    if (imageFile.exists()) {
                                        val latitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
                                        val longitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)

                                        if (latitude != null && longitude != null) {
                                            val lat = convert(latitude) * if (exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF) == "S") -1 else 1
                                            val lng = convert(longitude) * if (exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF) == "W") -1 else 1
                                            val item = MarkerItem(lat,lng,imageFile.absolutePath,"Loading..","ok")
                                            imageList.add(item)
                                            markerOpMutableLiveData.postValue(item)
                                        }
                                    }
                                } catch (e: Exception) {

                                }
                            } while (it.moveToNext())
                        }
                    }
                    // Closing after the loop releases the cursor; the inner catch keeps a failing
                    // row from skipping this line.
                    imageCursor?.close()

                }

                // Emits an empty list when no image carries both latitude and longitude.
                emit(imageList)
            } catch (e: Exception) {
                // An exception outside the per-file catches is rethrown, so no list is emitted in
                // that case.
                throw e
            }
        }
    }
}
