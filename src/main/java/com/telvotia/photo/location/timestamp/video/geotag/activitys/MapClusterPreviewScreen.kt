/*
 * Shows one image full screen under a title, both taken from the launching intent's "path" and
 * "title" extras, with a back button and a share button. share wraps that file path in a
 * FileProvider content URI and sends it through an ACTION_SEND chooser-less intent.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ActivityMapClusterPreviewBinding
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel
import com.welnotix.colorphone.callscreen.calltheme.callerscreen.utils.PhUtils
import androidx.core.content.FileProvider
import java.io.File

class MapClusterPreviewScreen : AppCompatActivity() {

    private lateinit var binding: ActivityMapClusterPreviewBinding
    private lateinit var viewModel: GlobalViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapClusterPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val viewModelFactory = GlobalViewModelScreen(application)
        viewModel = ViewModelProvider(this, viewModelFactory)[GlobalViewModel::class.java]

        val path = intent.getStringExtra("path")
        val clusterName = intent.getStringExtra("title")

        // toString on the nullable extra turns a missing title into the text "null".
        binding.tvTitle.text = clusterName.toString()

        Glide.with(this)
            .load(path)
            .into(binding.imageview)

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnShare.setOnClickListener {
            // Requires the "path" extra; without it, tapping share throws a NullPointerException.
            share(path!!)
        }
    }

    private fun share(filePath: String) {
        val file = File(filePath)
        // The authority must match a FileProvider declared in the manifest, and getUriForFile
        // throws IllegalArgumentException for files outside that provider's configured paths.
        val uri = FileProvider.getUriForFile(
            applicationContext,
            "${applicationContext.packageName}.provider",
            file
        )

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.type = "image/jpeg"
        // Granting read access lets the receiving app open the content URI; the MIME type is fixed
        // to JPEG whatever the file holds.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        PhUtils.ignoreNextAppStart()
        startActivity(shareIntent)
    }
}
