/*
 * Scans the app-named folder under the public Pictures directory for .mp4 files and shows them in
 * a three-column grid. getVideos fills listOfVideo, toggles the empty-state text and hands the
 * list to initRecyclerAdapter, which builds a new VideoAdapter and wires the delete button.
 * Tapping a cell opens the video in an external viewer. A long press toggles the item's isSelected
 * flag, which drives both the check mark and the delete button. Deleting asks for confirmation,
 * removes the files and rescans the folder.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ActivityMapMyCaptureVideoBinding
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ItemImageCaptureBinding
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.RecyclerViewItemDecorator
import com.welnotix.colorphone.callscreen.calltheme.callerscreen.utils.PhUtils
import java.io.File

class MyCaptureVideosActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMapMyCaptureVideoBinding

    private lateinit var viewModel: GlobalViewModel
    private var adapter: VideoAdapter? = null
    /**
     * Refilled by every getVideos call. The adapter gets its own list but shares the same Video
     * objects.
     */
    private val listOfVideo = mutableListOf<Video>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapMyCaptureVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            finish()
        }
        val factory = GlobalViewModelScreen(application)
        viewModel = ViewModelProvider(this, factory)[GlobalViewModel::class.java]


        getVideos()
    }

    /**
     * Each call builds fresh Video objects with isSelected false, so any reload clears the current
     * selection.
     */
    private fun getVideos() {
        listOfVideo.clear()
        val galleryPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString() + "/" + getString(R.string.app_name)

        val galleryDir = File(galleryPath)
        val options = RequestOptions()
        options.isMemoryCacheable
        // listFiles returns null when the folder is missing or unreadable. The list then stays
        // empty and the not-found text is shown.
        galleryDir.listFiles()?.let {
            for (file in it) {
                val path = file.absolutePath
                // Matching is a substring test on the absolute path, not a check of the file's
                // extension.
                if (path.contains(".mp4")) {
                    listOfVideo.add(Video(0, file.absolutePath, false, file))
                }
            }
        }

        // Sorting ascending by path and then reversing gives descending order. For example,
        // VID_1.mp4 and VID_2.mp4 are shown as VID_2, then VID_1.
        if (listOfVideo.size > 1) listOfVideo.sortBy { it.videoPath }
        listOfVideo.reverse()
        if (listOfVideo.isNotEmpty()) {
            binding.tvNotFound.visibility = View.GONE
            binding.recycler.visibility = View.VISIBLE
            initRecyclerAdapter(listOfVideo)
        } else {
            binding.tvNotFound.visibility = View.VISIBLE
            binding.recycler.visibility = View.GONE
        }

    }

    /**
     * Replaces any earlier adapter on each reload, so the delete listener always reads the
     * selection from the adapter currently shown.
     */
    private fun initRecyclerAdapter(photos: List<Video>) {
        binding.recycler.run {
            setHasFixedSize(true)
            // Three columns per row.
            layoutManager = GridLayoutManager(this@MyCaptureVideosActivity, 3)

            this@MyCaptureVideosActivity.adapter = VideoAdapter(photos.toMutableList())
            // The list is reloaded after every delete; add the spacing only once
            if (itemDecorationCount == 0) addItemDecoration(RecyclerViewItemDecorator(10))
            adapter = this@MyCaptureVideosActivity.adapter
        }
        binding.btnDelete.setOnClickListener {
            // adapter is assigned above before this listener can run.
            val selected = adapter!!.getSelectedItems()
            if (selected.isNotEmpty()) deleteAlert(selected)
        }
    }


    /**
     * Choosing No only closes the dialog.
     */
    private fun deleteAlert(photos: List<Video>) {
        MaterialAlertDialogBuilder(this).apply {
            setTitle(getString(R.string.delete))
                .setMessage(getString(R.string.alert_delete))
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    delete(photos)
                }
                .setNegativeButton(getString(R.string.no)) { _, _ -> }
        }.show()
    }

    /**
     * Files that no longer exist are skipped. After each deletion the folder is rescanned, and the
     * button is hidden because the rescanned items start unselected. The passed-in list is not
     * affected by the rescan, so the remaining files in it are still processed.
     */
    private fun delete(videos: List<Video>) {
        for (video in videos) {
            if (video.videoFile!!.exists()) {
                video.videoFile!!.delete()
                getVideos()
                binding.btnDelete.visibility = View.GONE
            }
        }
    }

    inner class VideoAdapter(val list: MutableList<Video>) :
        RecyclerView.Adapter<VideoAdapter.ViewHolder>() {

        /**
         * Selection lives only in each item's isSelected flag.
         */
        fun getSelectedItems(): List<Video> = list.filter { it.isSelected!! }

        inner class ViewHolder(private val bi: ItemImageCaptureBinding) :
            RecyclerView.ViewHolder(bi.root) {

            fun bind(model: Video) {
                with(bi) {
                    Glide.with(this@MyCaptureVideosActivity)
                        .load(model.videoPath)
                        .into(image)

                    // ivChose marks a selected cell.
                    ivChose.visibility = if (model.isSelected!!) View.VISIBLE else View.GONE
                    ivPlay.visibility = View.VISIBLE
                    itemView.setOnClickListener {
                        PhUtils.ignoreNextAppStart()
                        // The viewer reads the file through the app's FileProvider, with a read grant.
                        val uri = FileProvider.getUriForFile(this@MyCaptureVideosActivity, "$packageName.provider", File(model.videoPath!!))
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // Sets the URI together with an explicit MIME type, so the viewer is
                        // chosen for video/mp4.
                        intent.setDataAndType(uri, "video/mp4");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivity(intent)
                    }
                    itemView.setOnLongClickListener {
                        // Flips this item's selection, then shows the delete button only while at
                        // least one item in the list is still selected.
                        model.isSelected = !model.isSelected!!
                        val selectedVideo = list.firstOrNull() { it.isSelected!! }
                        binding.btnDelete.visibility =
                            if (selectedVideo == null) View.GONE else View.VISIBLE
                        // Rebinds every cell so the check marks match the new flags.
                        notifyDataSetChanged()
                        // Returning true consumes the long press, so the tap handler does not also
                        // fire.
                        true
                    }
                }
            }

        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                ItemImageCaptureBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            // The cell is bound from the holder's current adapter position.
            viewHolder.bind(list[viewHolder.adapterPosition])
        }

        override fun getItemCount() = list.size

    }
}
