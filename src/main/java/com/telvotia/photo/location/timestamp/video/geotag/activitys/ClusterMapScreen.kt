/*
 * Shows a group of photos that arrives as JSON. onCreate parses the "raw" extra into Image models.
 * initRecyclerAdapter lays them out in a three-column grid and sets the title from the first
 * photo's location through getAddress and setAddress. Tapping a cell opens MapClusterPreviewScreen
 * for that photo. The list is fixed once the adapter is built, and the adapter only reads from it.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ActivityMapClusterBinding
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ItemImageCaptureBinding
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel
import com.telvotia.photo.location.timestamp.video.geotag.models.model.Image
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.RecyclerViewItemDecorator
import java.io.IOException
import java.util.Locale

class ClusterMapScreen : AppCompatActivity() {
    private lateinit var binding: ActivityMapClusterBinding
    private lateinit var photoAdapter: PhotoAdapter
    private lateinit var viewModel: GlobalViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapClusterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener {
            finish()
        }
        viewModel = ViewModelProvider(
            this,
            GlobalViewModelScreen(application)
        )[GlobalViewModel::class.java]

        val raw = intent.getStringExtra("raw")
        // Expects "raw" to hold a JSON array of Image objects. Gson maps each element to one
        // Image, and the array is then turned into a list for the adapter.
        val modelArr = Gson().fromJson(raw, Array<Image>::class.java)
        initRecyclerAdapter(modelArr.toList())

    }


    private fun getAddress(latitude: Double, longitude: Double) {
        val geocoder =
            Geocoder(this, Locale.getDefault())
        try {
            // Asks for at most one result. An IOException is printed and leaves the title text as
            // it was.
            val addressList = geocoder.getFromLocation(latitude, longitude, 1)
            if (addressList != null) {

                setAddress(addressList)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun setAddress(addresses: List<Address>) {
        // Only the first address is used. With locality L, postal code P and country C, the title
        // becomes "L,P,C". A missing part shows as the text null, because the string template
        // prints a null value as is. An empty list shows the unknown string instead.
        if (addresses.isNotEmpty()) {
            val addr = addresses[0]
            val loc = "${
                addr.locality
            },${addr.postalCode},${addr.countryName}"
            binding.tvTitle.text = loc
        } else binding.tvTitle.text = getString(R.string.unknown)


    }

    private fun initRecyclerAdapter(photos: List<Image>) {
        // The title comes from the first photo only. With no photos, getAddress is never called
        // and the title keeps the layout's text.
        if (photos.isNotEmpty()) {
            getAddress(photos[0].lat, photos[0].long)
        }
        binding.rvClusterView.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(this, 3)
        binding.rvClusterView.layoutManager = layoutManager

        photoAdapter = PhotoAdapter(photos.toMutableList())
        binding.rvClusterView.addItemDecoration(RecyclerViewItemDecorator(10))
        binding.rvClusterView.adapter = photoAdapter

        // Change animations are off, so a rebound cell is redrawn at once instead of crossfading
        // between old and new content.
        binding.rvClusterView.itemAnimator?.changeDuration = 0
        (binding.rvClusterView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    }

    inner class PhotoAdapter(private val photoList: List<Image>) :
        RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {

        inner class ViewHolder(private val itemImageCaptureBinding: ItemImageCaptureBinding) :
            RecyclerView.ViewHolder(itemImageCaptureBinding.root) {
            fun bind(model: Image) {
                Glide.with(this@ClusterMapScreen).load(model.path)
                    .into(itemImageCaptureBinding.image)
                itemView.setOnClickListener {
                    // The preview receives only the photo's path and title as extras, not the
                    // whole model.
                    val previewIntent = Intent(this@ClusterMapScreen, MapClusterPreviewScreen::class.java)
                    previewIntent.putExtra("path", model.path)
                    previewIntent.putExtra("title", model.title)
                    startActivity(previewIntent)
                }

            }

        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemImageCaptureBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            // Reads the item at the holder's adapter position rather than at the position
            // argument.
            viewHolder.bind(photoList[viewHolder.adapterPosition])
        }

        override fun getItemCount() = photoList.size


    }

}
