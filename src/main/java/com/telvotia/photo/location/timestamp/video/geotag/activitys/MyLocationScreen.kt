/*
 * Shows the saved locations from GlobalViewModel in a RecyclerView and lets the user add new ones
 * through AddMapLocationScreen. Items can be selected and deleted after a confirmation dialog.
 * onCreate wires the buttons and an empty adapter, then getAllLocation observes the view model and
 * feeds each emission into the adapter. The adapter owns the mutable list, and checkValidation
 * switches between the list and the not-found text. The visibility of btnDelete also serves as the
 * selection-mode flag that item clicks read. When the screen was started with a "location" extra,
 * a plain tap returns the tapped Location as the activity result.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Location
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ActivityMapMyLocationBinding
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ItemMyMapLocationBinding
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel

class MyLocationScreen : AppCompatActivity() {
    private var adapter: LocationAdapter? = null
    private lateinit var viewModel: GlobalViewModel
    private lateinit var binding: ActivityMapMyLocationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMapMyLocationBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        binding.btnBack.setOnClickListener { finish() }

        // The factory hands the application to the view model, and ViewModelProvider keeps the
        // same instance across configuration changes.
        val factory: ViewModelProvider.Factory = GlobalViewModelScreen(this.application)
        viewModel = ViewModelProvider(this, factory)[GlobalViewModel::class.java]
        binding.fabAdd.setOnClickListener {
            resultLauncher.launch(
                Intent(this, AddMapLocationScreen::class.java)
            )
        }

        binding.rvMyLocation.setHasFixedSize(true)
        val linearLayoutManager =
            LinearLayoutManager(this)
        binding.rvMyLocation.layoutManager = linearLayoutManager

        // The adapter starts empty, the observer fills it, and it keeps this same list object for
        // the life of the screen.
        val locationList: MutableList<Location> = ArrayList()
        adapter = LocationAdapter(locationList)
        binding.rvMyLocation.adapter = adapter

        binding.btnDelete.setOnClickListener {
            // The confirmation dialog appears only when at least one item has isSelected set.
            val selectedItems = adapter!!.getSelectedItems()

            if (selectedItems.isNotEmpty()) {
                deleteAlert(selectedItems)
            }
        }

        getAllLocation()
    }

    private fun getAllLocation() {
        // The delete button starts hidden because nothing is selected yet, which also means
        // selection mode is off.
        binding.btnDelete.visibility = View.GONE
        // Each emission is appended to the adapter's list rather than replacing it.
        viewModel.getAllLocation().observe(this) {
            addList(it)
        }
    }

    private fun addList(it: List<Location>?) {
        adapter?.addList(it)
    }

    inner class LocationAdapter(val list: MutableList<Location>) :
        RecyclerView.Adapter<LocationAdapter.ViewHolder>() {
        inner class ViewHolder(val bin: ItemMyMapLocationBinding) :
            RecyclerView.ViewHolder(bin.root) {

            var mMap: GoogleMap? = null


            fun bind(model: Location) {
                // Coordinates are shown to six decimals, so 12.3456789 becomes 12.345679. Latitude
                // and longitude must be non-null or the !! throws.
                val strLat = String.format("%.6f", model.latitude!!.toDouble())
                val strLong = String.format("%.6f", model.longitude!!.toDouble())
                val location = "Lat: $strLat, Long: $strLong"

                bin.txtLatLong.text = location
                bin.txtLocation.text = model.address
                bin.txtLocationType.text = model.title

                itemView.setOnClickListener {
                    // While the delete button is visible, a tap toggles selection like a long
                    // press and skips the return-result path.
                    if (binding.btnDelete.visibility == View.VISIBLE) {
                        model.isSelected = !model.isSelected!!

                        // The delete button hides again once the last selected item is cleared,
                        // which ends selection mode.
                        val isAnySelected = list.any { it.isSelected!! }

                        binding.btnDelete.visibility =
                            if (isAnySelected) View.VISIBLE else View.GONE
                        notifyItemChanged(adapterPosition)
                        return@setOnClickListener
                    }

                    // Only when this screen was opened with a "location" extra does a tap send the
                    // tapped Location back as RESULT_OK and close the screen.
                    if (intent.getSerializableExtra("location") != null) {
                        val intent = Intent()
                        intent.putExtra("location", model)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
                // A long press toggles selection in any mode and is what first shows the delete
                // button. Returning true consumes the event so no click follows.
                itemView.setOnLongClickListener {
                    model.isSelected = !model.isSelected!!

                    val isAnySelected = list.any { it.isSelected!! }
                    binding.btnDelete.visibility = if (isAnySelected) View.VISIBLE else View.GONE
                    notifyItemChanged(adapterPosition)
                    true
                }
            }
        }

        fun getSelectedItems(): List<Location> {
            return list.filter { it.isSelected!! }
        }

        /**
         * removeAll matches entries by Location equality. Clearing the button here also leaves
         * selection mode.
         */
        fun removeList(locations: List<Location>) {
            list.removeAll(locations)
            binding.btnDelete.visibility = View.GONE

            checkValidation()
            notifyDataSetChanged()
        }

        fun addList(locations: List<Location>?) {
            // A null or empty list adds nothing but still refreshes the empty-state view.
            if (locations?.isEmpty() == false) {
                list.addAll(locations)
            }
            checkValidation()
            notifyDataSetChanged()
        }

        fun addItem(item: Location) {
            // New items go to the top of the list, and the first item simply starts the list.
            if (list.isEmpty()) {
                list.add(item)
            } else {
                list.add(0, item)
            }
            checkValidation()
            notifyDataSetChanged()
        }

        /**
         * Shows the not-found text in place of the list whenever the list is empty.
         */
        private fun checkValidation() {
            if (list.isEmpty()) {
                binding.tvNotFound.text = getString(R.string.saved_location_not_found)
                binding.tvNotFound.visibility = View.VISIBLE
                binding.rvMyLocation.visibility = View.GONE
            } else {
                binding.tvNotFound.visibility = View.GONE
                binding.rvMyLocation.visibility = View.VISIBLE
            }
        }

        /**
         * When a holder carries a map, its content is cleared and its type set to none as the view
         * is recycled.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            if (holder.mMap != null) {
                holder.mMap!!.clear()
                holder.mMap!!.mapType = GoogleMap.MAP_TYPE_NONE
            }
        }


        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LocationAdapter.ViewHolder =
            ViewHolder(
                ItemMyMapLocationBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

        override fun onBindViewHolder(viewHolder: LocationAdapter.ViewHolder, position: Int) {

            viewHolder.bind(list[viewHolder.adapterPosition])
        }

        override fun getItemCount(): Int = list.size
    }

    /**
     * The launcher is registered as a property initializer so it exists before the activity
     * starts, as registerForActivityResult requires. A RESULT_OK reply must carry a Location under
     * "location", which is then inserted at the top of the list.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val intent = result.data
                val location = intent!!.getSerializableExtra("location") as Location

                adapter?.addItem(location)

            }
        }

    private fun deleteAlert(selectedList: List<Location>) {
        // Yes runs deleteLocations and No only dismisses the dialog.
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(getString(R.string.delete))
            .setMessage(getString(R.string.alert_delete))
            .setPositiveButton(getString(R.string.yes)) { dialog, which ->
                deleteLocations(selectedList)
            }.setNegativeButton(getString(R.string.no)) { dialog, which ->
            }
        builder.show()
    }

    private fun deleteLocations(selectedList: List<Location>) {
        // The list and the delete button update only when the deletion LiveData emits, after the
        // view model reports back.
        viewModel.deleteLocations(selectedList).observe(this) {
            binding.btnDelete.visibility = View.GONE
            adapter?.removeList(selectedList)

        }
    }

}
