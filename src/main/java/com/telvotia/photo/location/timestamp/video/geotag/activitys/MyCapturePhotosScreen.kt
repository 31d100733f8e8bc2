/*
 * Shows the app's stored photos in a three-column grid, lets the user select some and then share
 * or delete the selection. Photo lists come from GlobalViewModel as LiveData and go into
 * PhotoAdapter through submitList, and taps come back to the activity through the adapter's two
 * lambdas. Selection lives in each Photo's isSelected flag, and the visibility of saveLbl doubles
 * as the selection-mode flag. Selecting a photo renders a copy with Glide off the main thread and
 * writes it to MediaStore, and its content URI is cached by image path and added to fileURIs,
 * which is the list the share intent sends.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Photo
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ActivityMapMyCaptureBinding
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ItemImageCaptureBinding
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.RecyclerViewItemDecorator
import com.welnotix.colorphone.callscreen.calltheme.callerscreen.utils.PhUtils

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

 class MyCapturePhotosScreen : AppCompatActivity() {

    private lateinit var binding : ActivityMapMyCaptureBinding
    private lateinit var viewModel: GlobalViewModel
    private lateinit var file: File
    private var adapter: PhotoAdapter? = null
    /**
     * Content URIs for the share chooser, one per selected photo whose copy is ready, in the order
     * they became ready.
     */
    val fileURIs = ArrayList<Uri>()
    /**
     * Keyed by imagePath. Entries survive deselection, so reselecting a photo reuses its saved
     * copy without a second MediaStore insert; only delete and onDestroy remove them.
     */
    val uriCache = ConcurrentHashMap<String, Uri>()
    /**
     * Built once and shared by every view holder: thumbnails are decoded at 300x300,
     * center-cropped, then given 8 px rounded corners, and both source and transformed images are
     * disk-cached.
     */
    private val glideOptions: RequestOptions by lazy {
        RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(CenterCrop(), RoundedCorners(8))
            .override(300, 300)
    }

    /**
     * Reloads the grid when the preview screen finishes with RESULT_OK; any other result leaves
     * the list as it is.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            getPhotos()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapMyCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            finish()
        }

        // The factory is given the Application, so the view model can outlive this activity across
        // configuration changes.
        viewModel = ViewModelProvider(this, GlobalViewModelScreen(application)).get(
            GlobalViewModel::class.java)

        val storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .toString() + "/" + getString(R.string.app_name)
        file = File(storePath)
        // Must run before getPhotos: the observer calls adapter?.submitList, so with no adapter
        // yet the first list would be dropped silently.
        initRecyclerView()
        getPhotos()
    }


    private fun initRecyclerView() {
        binding.recycler.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(this@MyCapturePhotosScreen, 3)
            // Keeps up to 20 off-screen holders bound, so scrolling back shows them without
            // rebinding and reloading thumbnails.
            setItemViewCacheSize(20)
            isDrawingCacheEnabled = true
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            // Selection toggles call notifyItemChanged, and with change animations off the
            // checkmark appears at once instead of cross-fading; the cast holds for the default
            // animator.
            itemAnimator?.changeDuration = 0
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(RecyclerViewItemDecorator(10))
        }

        adapter = PhotoAdapter(
            onItemClick = { photo, position ->
                handleItemClick(photo, position)
            },
            onItemLongClick = { photo, position ->
                handleItemLongClick(photo, position)
            }
        )
        binding.recycler.adapter = adapter


        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.lblDelete.setOnClickListener {
            // Recomputed from the adapter's current list on each press, so it reflects the latest
            // toggles.
            val selectedImages = adapter?.selectedItems ?: emptyList()
            if (selectedImages.isNotEmpty()) {
                deleteAlert(selectedImages)
            }
        }

        binding.lblShare.setOnClickListener {
            shareImages()
        }
    }

    private fun handleItemClick(photo: Photo, position: Int) {
        // saveLbl is visible only while at least one photo is selected, so in that mode a tap
        // extends the selection instead of opening the preview.
        if (binding.saveLbl.visibility == View.VISIBLE) {
            togglePhotoSelection(photo, position)
        } else {
            openImagePreview(photo)
        }
    }

    private fun handleItemLongClick(photo: Photo, position: Int) {
        togglePhotoSelection(photo, position)
    }

    /**
     * The Photo in the current list is changed in place, so DiffUtil sees no change and
     * notifyItemChanged forces the rebind. Example: selecting the photo at position 0 flips false
     * to true, rebinds position 0 to show ivChose, selectedItems has size 1 so saveLbl shows, and
     * the copy starts; deselecting it brings the size back to 0 and taps open the preview again.
     */
    private fun togglePhotoSelection(photo: Photo, position: Int) {
        photo.isSelected = !photo.isSelected!!
        adapter?.notifyItemChanged(position)

        val hasSelections = adapter?.selectedItems?.isNotEmpty() == true
        binding.saveLbl.visibility = if (hasSelections) View.VISIBLE else View.GONE


        if (photo.isSelected == true) {
            convertUrlToUriAsync(photo)
        } else {
            removeFromUriCache(photo)
        }
    }



    private fun openImagePreview(photo: Photo) {
        val intent = Intent(this, ImagePreviewScreen::class.java)
        intent.putExtra("model", photo)
        resultLauncher.launch(intent)
    }

    /**
     * A cache hit is handled synchronously on the main thread; a miss loads the image through
     * Glide at most 1024x1024 and saves it as a new MediaStore entry.
     */
    private fun convertUrlToUriAsync(photo: Photo) {
        val imageUrl = photo.imagePath ?: return

        val existingUri = uriCache[imageUrl]
        if (existingUri != null) {
            // Stops a duplicate share entry when the same photo is selected again.
            if (!fileURIs.contains(existingUri)) {
                fileURIs.add(existingUri)
            }
            return
        }

        // IO dispatcher because submit().get() blocks until the bitmap is ready; lifecycleScope
        // cancels the job if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val bitmap = Glide.with(this@MyCapturePhotosScreen)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(RequestOptions().override(1024, 1024))
                    .submit()
                    .get()

                val uri = saveImageToMediaStore(bitmap)

                // fileURIs is a plain ArrayList, so it is only changed on the main thread;
                // uriCache is a ConcurrentHashMap because it is written from here. A photo
                // deselected meanwhile keeps its cached copy but stays out of the share list.
                withContext(Dispatchers.Main) {
                    if (uri != null) {
                        uriCache[imageUrl] = uri
                        if (photo.isSelected == true && !fileURIs.contains(uri)) {
                            fileURIs.add(uri)
                        }
                    } else {
                        Log.e("ConvertUrlToUri", "Failed to save image to MediaStore")
                        Toast.makeText(this@MyCapturePhotosScreen, "Failed to process image", Toast.LENGTH_SHORT).show()
                    }
                }

            } catch (e: Exception) {
                Log.e("ConvertUrlToUri", "Error converting image", e)
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@MyCapturePhotosScreen, "Error processing image", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Only takes the URI out of the share list; the cache entry is kept so a later reselect reuses
     * the saved copy.
     */
    private fun removeFromUriCache(photo: Photo) {
        val imageUrl = photo.imagePath
        val uriToRemove = uriCache[imageUrl]
        if (uriToRemove != null) {
            fileURIs.remove(uriToRemove)
        }
    }

    /**
     * The row is inserted with IS_PENDING set to 1 so the half-written file stays hidden, the PNG
     * is written (the quality argument has no effect for PNG), and the flag is then cleared to
     * publish it. Any failure returns null, and the row is deleted where one was created.
     */
    private suspend fun saveImageToMediaStore(bitmap: Bitmap): Uri? = withContext(Dispatchers.IO) {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "image_${System.currentTimeMillis()}.png")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/MyApp")
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val resolver = contentResolver
        // Returns null if the insert fails, and then nothing is written and the function returns
        // null.
        val imageUri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        try {
            imageUri?.let { uri ->
                resolver.openOutputStream(uri)?.use { outputStream ->
                    val success = bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)
                    if (!success) {
                        // Delete the URI if compression failed
                        resolver.delete(uri, null, null)
                        // Leaves the whole withContext block, so the pending-flag update below is
                        // skipped for a deleted row.
                        return@withContext null
                    }
                }

                // Mark as not pending anymore
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
            }

            imageUri

        } catch (e: Exception) {
            // Clean up if something went wrong
            imageUri?.let { resolver.delete(it, null, null) }
            null
        }
    }

    /**
     * Does nothing while no copy is ready; photos still being saved are not included yet.
     */
    private fun shareImages() {

        if (fileURIs.isNotEmpty()){

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND_MULTIPLE
                type = "image/*"
                // Copies the list so later selection changes do not alter the intent already
                // built.
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(fileURIs))
                // Lets the receiving app read the content URIs.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            try {
                PhUtils.ignoreNextAppStart()
                startActivity(Intent.createChooser(shareIntent, ""))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show()
            }

        }
    }


    /**
     * Each call registers an observer on the LiveData returned here; null or empty data shows
     * tvNotFound and hides the grid.
     */
    private fun getPhotos() {
        val allPhotos = viewModel.getAllPhoto()
        allPhotos.observe(this) { photos ->
            if (photos.isNullOrEmpty()) {
                binding.tvNotFound.visibility = View.VISIBLE
                binding.recycler.visibility = View.GONE
                adapter?.submitList(emptyList())
            } else {
                binding.tvNotFound.visibility = View.GONE
                binding.recycler.visibility = View.VISIBLE
                // toMutableList hands ListAdapter a new list instance, since submitting the same
                // instance again is ignored without a diff.
                adapter?.submitList(photos.toMutableList())
            }
        }
    }



    /**
     * Confirmation before deleting; the negative button only closes the dialog.
     */
    private fun deleteAlert(photos: List<Photo>) {
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.delete))
            .setMessage(getString(R.string.alert_delete))
            .setPositiveButton(getString(R.string.yes)) { _, _ -> delete(photos) }
            .setNegativeButton(getString(R.string.no)) { _, _ ->

            }

        dialog.show()
    }

    private fun delete(photos: List<Photo>) {
        // Runs once the delete result arrives: the list is reloaded, selection mode ends and the
        // cached URIs of the deleted photos are dropped, from the cache and the share list.
        viewModel.deletePhotos(photos).observe(this) {
            getPhotos()
            binding.saveLbl.visibility = View.GONE
            photos.forEach { photo ->
                uriCache.remove(photo.imagePath)?.let { fileURIs.remove(it) }
            }
        }
    }


    /**
     * Clears only in-memory state; copies already written to MediaStore stay on the device.
     */
    override fun onDestroy() {
        super.onDestroy()
        uriCache.clear()
        fileURIs.clear()
    }


    inner class PhotoAdapter(
        private val onItemClick: (Photo, Int) -> Unit,
        private val onItemLongClick: (Photo, Int) -> Unit
    ) : ListAdapter<Photo, PhotoAdapter.ViewHolder>(PhotoDiffCallback()) {

        /**
         * Filters the whole current list on each read, so its cost grows with the number of
         * photos.
         */
        val selectedItems: List<Photo> get() = currentList.filter { it.isSelected == true }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemImageCaptureBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val photo = getItem(position)
            holder.bind(photo)
        }

        inner class ViewHolder(private val binding: ItemImageCaptureBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(photo: Photo) {
                binding.ivChose.visibility = if (photo.isSelected == true) View.VISIBLE else View.GONE

                Glide.with(itemView.context)
                    .load(photo.imagePath)
                    .apply(glideOptions)
                    .into(binding.image)


                // Listeners are set on each bind and capture the bound photo, while the position
                // is read at click time because items may have moved since binding.
                itemView.setOnClickListener {
                    val adapterPosition = adapterPosition
                    // NO_POSITION means the item was removed or a layout is pending, so the click
                    // is ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onItemClick(photo, adapterPosition)
                    }
                }

                itemView.setOnLongClickListener {
                    val adapterPosition = adapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onItemLongClick(photo, adapterPosition)
                    }
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also fire.
                    true
                }
            }
        }
    }

    /**
     * Items match by imagePath; content equality goes through Photo's equals.
     */
    class PhotoDiffCallback : DiffUtil.ItemCallback<Photo>() {
        override fun areItemsTheSame(oldItem: Photo, newItem: Photo): Boolean {
            return oldItem.imagePath == newItem.imagePath
        }

        override fun areContentsTheSame(oldItem: Photo, newItem: Photo): Boolean {
            return oldItem == newItem
        }

        /**
         * A payload is returned when only the selection differs, but the adapter overrides only
         * the two-argument onBindViewHolder, so such changes still get a full rebind.
         */
        override fun getChangePayload(oldItem: Photo, newItem: Photo): Any? {
            return if (oldItem.isSelected != newItem.isSelected) {
                "selection_changed"
            } else null
        }
    }

}
