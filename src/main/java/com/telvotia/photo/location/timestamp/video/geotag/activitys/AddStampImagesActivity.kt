/*
 * Stamps a picked image with where it was taken and saves the stamped picture as a new capture.
 * onCreate loads the image from the URI extra, fills the shared photo from EXIF GPS and a reverse
 * geocode, then hands that photo to the InfoView. save draws framePreview into a bitmap, writes it
 * as JPEG, and inserts the same photo through GlobalViewModel. The screen closes once the insert
 * yields a result.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Photo
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.DirManager
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.InfoView
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import timber.log.Timber

class AddStampImagesActivity : AppCompatActivity() {

    private lateinit var viewModel: GlobalViewModel
    /**
     * Shared by readLocation, the InfoView and save, so the row that gets saved is the same object
     * the stamp was drawn from.
     */
    private val photo = Photo(isSelected = false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_stamp_images)
        viewModel = ViewModelProvider(this, GlobalViewModelScreen(application))[GlobalViewModel::class.java]

        // MainScreenActivity passes the picked image's URI as a String.
        val uri = Uri.parse(intent.getStringExtra("imageUrl"))
        Glide.with(this).load(uri).into(findViewById(R.id.ivImage))
        // Runs before setData, so the InfoView gets a photo that already holds its address and any
        // coordinates.
        readLocation(uri)
        findViewById<InfoView>(R.id.infoView).setData(photo)

        findViewById<View>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.tvSave).setOnClickListener {
            save()
        }
    }

    /**
     * The place comes from the image's EXIF GPS; without it the stamp shows the "unknown" address
     * and no lat/long.
     */
    private fun readLocation(uri: Uri) {
        photo.address = getString(R.string.unknown)
        val latLong = try {
            // use closes the stream. No GPS tags and a null stream both give null, which returns
            // with latitude and longitude still null.
            contentResolver.openInputStream(uri)?.use { ExifInterface(it).latLong }
        } catch (e: IOException) {
            null
        } ?: return
        // Stored as Double text, so 48.85 becomes "48.85".
        photo.latitude = latLong[0].toString()
        photo.longitude = latLong[1].toString()
        try {
            // Geocoder throws IOException when the lookup fails, and that leaves the unknown
            // address in place.
            val addresses = Geocoder(this, Locale.getDefault()).getFromLocation(latLong[0], latLong[1], 1)
            // The first address line followed by a comma, as the camera screen shows it.
            if (!addresses.isNullOrEmpty()) {
                photo.address = addresses[0].getAddressLine(0) + ","
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Renders the image with its stamp to a JPEG in a DirManager file and stores a Photo row for
     * it, as the camera screen keeps its captures.
     */
    private fun save() {
        try {
            val frame = findViewById<View>(R.id.framePreview)
            // A frame with zero width or height makes createBitmap throw, and the catch turns that
            // into a log entry and no save.
            val bitmap = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)
            frame.draw(Canvas(bitmap))
            val file = DirManager.generateFile()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            photo.imagePath = file.absolutePath
        } catch (e: Exception) {
            Timber.e(e, "AddStamp: Error saving image")
            return
        }
        // My map reads every row's coordinates, so an image without GPS is stored at 0,0.
        photo.latitude = photo.latitude ?: "0.0"
        photo.longitude = photo.longitude ?: "0.0"
        // The toast and finish wait for a non-null value, and until then the screen stays open.
        viewModel.insertPhoto(photo).observe(this) {
            if (it != null) {
                Toast.makeText(baseContext, getString(R.string.photo_captured), Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
}
