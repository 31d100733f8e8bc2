/*
 * Shows the most recent stored Photo rather than one passed by the caller, with the same back,
 * delete and share actions as the single-photo preview. The activity observes the view model's
 * photo list for as long as it lives. Each non-empty emission moves lastPhoto to the list's final
 * element and reloads the image. Share renders the preview frame to a JPEG file and sends it
 * through a FileProvider URI. Delete asks for confirmation, and once the view model's deletion
 * result arrives the screen returns RESULT_OK and finishes.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Photo
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ActivityImagePreviewBinding
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.DirManager
import com.welnotix.colorphone.callscreen.calltheme.callerscreen.utils.PhUtils

import java.io.FileOutputStream

class ImagePreviewScreenCaptured : AppCompatActivity() {

    private lateinit var binding: ActivityImagePreviewBinding
    private lateinit var viewModel: GlobalViewModel
    /**
     * Stays null until the first non-empty list arrives, and delete acts only on this field.
     */
    private var lastPhoto: Photo? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider.create(
            this, GlobalViewModelScreen(application)
        ).get(GlobalViewModel::class.java)


        // Called after the view model is created, since getLastPhoto observes data from it.
        getLastPhoto()

        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnDelete.setOnClickListener {
            // A delete tap before any photo has loaded does nothing, because lastPhoto is still
            // null.
            lastPhoto?.let { deleteAlert(it) }
        }
        binding.btnShare.setOnClickListener {
            share()
        }

    }

    private fun getLastPhoto() {
        // The observer fires on every list change while the activity is active, so the preview
        // follows newly added photos.
        viewModel.getAllPhoto().observe(this) {
            Log.d("PhotoDebug", "Photos list: $it")
            // A null or empty list leaves both lastPhoto and the displayed image as they were.
            if (!it.isNullOrEmpty()) {
                // The last element is taken as the latest photo; this depends on the order the
                // view model returns, e.g. for a list [a, b, c], c is shown.
                val photo = it.last()
                lastPhoto = photo

                Log.d("PhotoDebug", "Last photo path: ${photo.imagePath}")

                Glide.with(this)
                    .load(photo.imagePath)
                    .error(R.drawable.my_capture_icon)
                    .into(binding.imageview)
            }
        }

    }

    private fun share() {
        val file = DirManager.generateFile()
        // The getter renders the frame at tap time, so the shared image is whatever the preview
        // shows now, possibly the error placeholder.
        val photo = photo
        if (photo != null) {

            val fileOutputStream = FileOutputStream(file.absolutePath)

            photo.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)

            // The stream is closed before the URI is built, so the file is complete when the share
            // target reads it.
            fileOutputStream.close()

            val uri = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".provider",
                file
            )

            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
            sharingIntent.type = "image/jpeg"
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The PhUtils call is made just before leaving the app for the share chooser.
            PhUtils.ignoreNextAppStart()
            startActivity(sharingIntent)
        } else {
            AppConstant.showToast(this, "Error in creating file!")
        }
    }

    /**
     * createBitmap throws for a zero-sized view, for example before layout; the photo getter turns
     * that into null.
     */
    private fun viewToImage(view: View): Bitmap {
        val bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.background?.draw(canvas) ?: canvas.drawColor(android.graphics.Color.BLACK)
        view.draw(canvas)
        return bitmap
    }


    /**
     * Any exception while rendering is logged and turns into null, which makes share() show its
     * error toast.
     */
    private val photo: Bitmap?
        get() {
            return try {
                val backGroundView: FrameLayout = binding.framePreview
                viewToImage(backGroundView)
            } catch (exception: Exception) {
                Log.e("TAG", "onImageSaved: Exception occurred", exception)
                null
            }
        }


    private fun deleteAlert(photo: Photo) {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(getString(R.string.delete)).setMessage(getString(R.string.alert_delete))
            .setPositiveButton(getString(R.string.yes)) { dialog, which ->
                delete(photo)
            }.setNegativeButton(getString(R.string.no)) { dialog, which -> }
        builder.show()
    }

    private fun delete(photo: Photo) {
        // Finishing waits until the view model's deletion result is observed, and only then is
        // RESULT_OK set for the caller.
        viewModel.deletePhoto(photo).observe(this) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
