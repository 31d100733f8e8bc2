/*
 * Shows a map of geotagged photos grouped into clusters and moves the camera once to the device's
 * position. Setup runs in a fixed order: onCreate builds the loading dialog and requests the map,
 * and onMapReady wires the cluster manager, then the location callback, the location client and
 * the photo loading. Photos from the view model's database query and items streamed from its
 * gallery scan all gather in allMarkerItems. Once the gallery scan reports back, each camera idle
 * refills the cluster manager with just the items inside the visible bounds. Tapping a cluster
 * opens ClusterMapScreen with its items as JSON.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.maps.android.clustering.ClusterManager
import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Photo
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ActivityMyMapBinding
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel
import com.telvotia.photo.location.timestamp.video.geotag.models.model.ClusterRenderer
import com.telvotia.photo.location.timestamp.video.geotag.models.model.Image
import com.telvotia.photo.location.timestamp.video.geotag.models.model.MarkerItem

import java.io.IOException
import java.util.Locale

/**
 * Implements OnMapReadyCallback so initMap can pass itself to getMapAsync; most setup waits for
 * onMapReady, because mMap only exists from then on.
 */
class MyMapScreen : AppCompatActivity(), OnMapReadyCallback {
    private lateinit var binding: ActivityMyMapBinding

    private lateinit var mMap: GoogleMap
    private var mClusterManager: ClusterManager<MarkerItem>? = null
    private lateinit var geocoder: Geocoder
    private lateinit var viewModel: GlobalViewModel
    private lateinit var alertDialog: AlertDialog

    // Location Client
    private var mFusedLocationClient: FusedLocationProviderClient? = null

    // Location Callback
    private var mLocationCallback: LocationCallback? = null

    // google api client
    private var mGoogleApiClient: GoogleApiClient? = null

    // Location
    private var mLocation: Location? = null

    // Location Request
    private var mLocationRequest: LocationRequest? = null

    // Location updates intervals in milliseconds
    private val UPDATE_INTERVAL = 2000 // 2 sec

    private val FATEST_INTERVAL = 2000 // 2 sec

    /**
     * Every marker item loaded so far, from both the database and the gallery scan. The cluster
     * manager may hold only the subset that onCameraIdleMy found on screen, so the viewport filter
     * draws from this list.
     */
    private val allMarkerItems = ArrayList<MarkerItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(
            this,
            GlobalViewModelScreen(application)
        )[GlobalViewModel::class.java]

        binding.btnBack.setOnClickListener { finish() }

        binding.ivMapType.setOnClickListener { v -> showMapType(v, R.menu.menu_type) }

        geocoder = Geocoder(this, Locale.getDefault())
        initMap()

        // Loading dialog shown by getPhotos and dismissed when the gallery scan reports back or
        // when Cancel is tapped; Cancel only hides it, and the observers keep running.
        val builder = AlertDialog.Builder(this, R.style.CustomAlertDialog)
        val viewGroup: ViewGroup = findViewById(android.R.id.content)
        val dialogView: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_loading_images, viewGroup, false)
        builder.setView(dialogView)
        alertDialog = builder.create()
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(alertDialog.window!!.attributes)
        // Size is a share of the screen in pixels, so on a 1080 x 2340 screen the dialog is 432
        // wide and 1638 tall. These attributes are set before show, which happens in getPhotos.
        layoutParams.width = (screenWidth * 0.4f).toInt()
        layoutParams.height = (screenHeight * 0.7f).toInt()
        alertDialog.window!!.attributes = layoutParams
        val ivLoader = dialogView.findViewById<ImageView>(R.id.ivLoader)
        Glide.with(this)
            .load(R.drawable.loader)
            .into(ivLoader)
        dialogView.findViewById<TextView>(R.id.lblCancel).setOnClickListener { alertDialog.dismiss() }
    }

    override fun onStop() {
        super.onStop()

        //    Check if Google API Client is connected and disconnect from it
        if (mGoogleApiClient != null && mGoogleApiClient!!.isConnected) {
            // Updates are stopped only when the client was connected once the screen is hidden; a
            // permission dialog only pauses it.
            mGoogleApiClient!!.disconnect()

            //    Stop location updates
            stopLocationUpdates()
        }
    }

    override fun onStart() {
        super.onStart()
        // Back on screen (e.g. from the location settings) without a location yet, the client
        // connects again, and onConnected checks GPS and restarts the updates.
        if (mLocation == null && mGoogleApiClient?.isConnected == false) mGoogleApiClient!!.connect()
    }

    private fun initMap() {
        val mapFragment: SupportMapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // getMapAsync returns at once and onMapReady runs later with the map, so nothing in this
        // method touches mMap.
        mapFragment.getMapAsync(this)
        // Move the map's built-in location button to the bottom
        val locationButtonView: View? = mapFragment.requireView().findViewById<View>(2)
        // Only a RelativeLayout parent supports the alignment rules below; a missing view or any
        // other layout leaves the button where it is.
        if (locationButtonView != null && locationButtonView.layoutParams is RelativeLayout.LayoutParams) {
            val params: RelativeLayout.LayoutParams =
                locationButtonView.layoutParams as RelativeLayout.LayoutParams

            // Passing 0 removes the top rule, which would otherwise compete with the bottom
            // alignment added next.
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            val d30 = convertDpToPx(30)
            // Margins are 30 dp on the left, top and right and 120 dp at the bottom; at density
            // 2.0 that is 60 px and 240 px.
            params.setMargins(d30, d30, d30, d30 * 4)

            locationButtonView.layoutParams = params
        }
    }

    /**
     * applyDimension multiplies by the display density and toInt truncates, so 30 dp at density
     * 2.625 gives 78.75 and returns 78.
     */
    private fun convertDpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics
        ).toInt()
    }

    /**
     * MissingPermission is suppressed because the my-location layer is enabled only after both
     * location permissions are confirmed as granted.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Satellite is the starting type; showMapType can switch it later.
        mMap.mapType = GoogleMap.MAP_TYPE_SATELLITE

        // Check if permissions are granted
        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mMap.setMyLocationEnabled(true)
        }
        // Enable zoom controls and location button
        mMap.uiSettings.isZoomControlsEnabled = true
        // The button shows only while the my-location layer is enabled, so without both
        // permissions it stays hidden.
        mMap.uiSettings.isMyLocationButtonEnabled = true

        mClusterManager = ClusterManager(this, mMap)
        // The algorithm merges items closer than this distance into one cluster, so a larger value
        // gives fewer, bigger clusters.
        mClusterManager!!.getAlgorithm().maxDistanceBetweenClusteredItems = 300
        // Routing marker and info-window clicks through the cluster manager is what lets its
        // cluster and item listeners below fire.
        mMap.setOnMarkerClickListener(mClusterManager)
        mMap.setOnInfoWindowClickListener(mClusterManager)


        // Set before any item is added, so every marker and cluster is drawn by ClusterRenderer.
        mClusterManager!!.setRenderer(ClusterRenderer(this, googleMap, mClusterManager!!))

        mClusterManager!!.setOnClusterClickListener { cluster ->
            if (cluster != null) {
                // Copies each item's position, path and title into an Image list, which the next
                // screen receives as a Gson JSON string under the key raw; a cluster of 5 items
                // becomes a JSON array of 5 objects.
                val raw: ArrayList<Image> = ArrayList()
                for (items in cluster.getItems()) {
                    raw.add(
                        Image(
                            items.position.latitude,
                            items.position.longitude,
                            items.path,
                            items.title
                        )
                    )
                }
                val raws = Gson().toJson(raw)
                val i = Intent(this, ClusterMapScreen::class.java)
                i.putExtra("raw", raws)
                startActivity(i)
            }

            // Returning true consumes the click, so the map skips its default marker handling for
            // the cluster.
            true
        }




        // An item whose title is exactly Loading.. gets its address on tap: getAddress runs the
        // geocoder on the main thread, and the result becomes both the item and the marker title
        // before the info window opens.
        mClusterManager!!.setOnClusterItemClickListener { item ->
            if (item.title.equals("Loading..")) {
                // With no marker attached, the title stays Loading.. and is looked up again on a
                // later tap.
                if (item.marker != null) {
                    item.title = getAddress(item.getPosition())
                    item.marker!!.title = item.title
                    item.marker!!.isVisible = true
                    item.marker!!.showInfoWindow()
                }
            }

            // Returning false lets the map run its default handling, which centres the marker and
            // shows its info window.
            false


        }

        // The callback must exist before the client connects, because onConnected calls
        // startLocationUpdates, which passes mLocationCallback with !!.
        createLocationCallback()
        buildGoogleApiClient()
        // getPhotos uses mMap and the dialog, so it must run after mMap is set above.
        getPhotos()


    }

    /**
     * Returns the first address line of the best match with a comma appended, so a line L becomes
     * "L,". No match or an IOException gives the unknown string. The geocoder call blocks until it
     * answers.
     */
    private fun getAddress(latLng: LatLng): String {
        try {
            val addresses =
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)

            if (addresses != null && addresses.size > 0) {
                val address = addresses.get(0)
                val sb = StringBuilder()
                sb.append(address.getAddressLine(0)).append(",")
                return sb.toString()
            } else {
                return getString(R.string.unknown)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return getString(R.string.unknown)
        }
    }

    /**
     * Replaces the cluster manager's contents with the items inside the current visible bounds and
     * re-clusters, so off-screen markers are dropped until the camera moves over them again.
     */
    private fun onCameraIdleMy() {
        val currentCameraPosition = mMap.projection.visibleRegion.latLngBounds

        val visibles: MutableList<MarkerItem> = getVisibleItems(currentCameraPosition)
        mClusterManager!!.clearItems()


        mClusterManager!!.addItems(visibles)
        mClusterManager!!.cluster()
    }

    /**
     * Linear scan over allMarkerItems. A view that holds no items yields an empty list, which
     * leaves the cluster manager empty.
     */
    private fun getVisibleItems(visibleBounds: LatLngBounds): MutableList<MarkerItem> {

        val visibles = ArrayList<MarkerItem>()
        for (items in allMarkerItems) {
            if (visibleBounds.contains(items.position)) {
                visibles.add(items)
            }
        }

        return visibles
    }

    private fun getPhotos() {

        // The dialog stays up until the gallery observer in searchStorage dismisses it; the
        // database result alone does not close it.
        alertDialog.show()
        // A null or empty result leaves both the map and allMarkerItems untouched.
        viewModel.getAllPhoto().observe(this, { photos: List<Photo>? ->
            if (photos != null && !photos.isEmpty()) {
                // clear removes every marker and shape currently drawn on the map.
                mMap.clear()
                for (photo in photos) {
                    // Each photo needs a non-null latitude, longitude, imagePath and address, or
                    // !! throws.
                    val marker = MarkerItem(
                        photo.latitude!!.toDouble(),
                        photo.longitude!!.toDouble(),
                        photo.imagePath!!,
                        photo.address!!,
                        getString(R.string.ok)
                    )

                    // Only the list is updated here, so database photos appear once the
                    // camera-idle listener set in searchStorage filters them in.
                    allMarkerItems.add(marker)
                }
            }
        })

        searchStorage()
    }

    private fun searchStorage() {
        // Each item streamed from the gallery scan goes into both the list and the cluster
        // manager, and clustering reruns per item, so markers appear while the scan is still
        // going.
        viewModel.markerOpMutableLiveData.observe(
            this
        ) { markerItem ->
            allMarkerItems.add(markerItem)
            mClusterManager!!.addItem(markerItem)
            mClusterManager!!.cluster()
        }


        // When this emits, the scan is treated as done: the dialog closes, and only from then on
        // does camera movement trigger the viewport filter in onCameraIdleMy.
        viewModel.getImagesFromGalleyOnlyLocation(this)
            .observe(this, Observer {
                alertDialog.dismiss()
                setCameraIdleListener()
            })


    }

    private fun setCameraIdleListener() {
        mMap.setOnCameraIdleListener { this.onCameraIdleMy() }
    }

    private fun showMapType(v: View, menuRes: Int) {
        val popup = PopupMenu(this, v)
        popup.getMenuInflater().inflate(menuRes, popup.getMenu())


        // Each known id sets its map type, and any other id changes nothing; the listener returns
        // true in every case.
        popup.setOnMenuItemClickListener { item ->
            when (item!!.getItemId()) {
                R.id.menu_satellite -> {
                    mMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
                    return@setOnMenuItemClickListener true
                }

                R.id.menu_terrain -> {
                    mMap.mapType = GoogleMap.MAP_TYPE_TERRAIN
                    return@setOnMenuItemClickListener true
                }

                R.id.menu_hybrid -> {
                    mMap.mapType = GoogleMap.MAP_TYPE_HYBRID
                    return@setOnMenuItemClickListener true
                }

                R.id.menu_normal -> {
                    mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                    return@setOnMenuItemClickListener true
                }
            }
            true
        }

        popup.setOnDismissListener { }
        popup.show()
    }

    private fun createLocationCallback() {
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)

                // Only the first fix is used. Once mLocation is set, later results are ignored,
                // although updates keep arriving until onStop.
                if (mLocation == null) {
                    // An empty locations list falls back to lastLocation, which may be null;
                    // getLocation then tries the client's last known location instead.
                    mLocation = if (locationResult.locations.isEmpty()) {
                        locationResult.lastLocation
                    } else {
                        locationResult.locations[0]
                    }

                    getLocation()
                }
            }
        }
    }

    @Synchronized
    private fun buildGoogleApiClient() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        mGoogleApiClient = GoogleApiClient.Builder(this).addApi(LocationServices.API).build()
        mGoogleApiClient!!.registerConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
            // The GPS check and the update start run back to back. With location off the user sees
            // the settings prompt, and startLocationUpdates still runs but returns early when no
            // location permission is held.
            override fun onConnected(bundle: Bundle?) {
                checkGPSEnabled()
                startLocationUpdates()
            }

            // Suspension is ignored; nothing here reconnects the client.
            override fun onConnectionSuspended(i: Int) {}
        })

        // connect returns at once; onConnected runs once the connection is made.
        mGoogleApiClient!!.connect()
    }

    private fun checkGPSEnabled() {
        // With location turned off, only the settings prompt is shown and no permission is asked;
        // onStart later reconnects, and this check runs again.
        if (!isLocationEnabled()) showAlert()
        else
            checkLocationPermission()
    }

    private fun showAlert() {
        val dialog = MaterialAlertDialogBuilder(this)
        dialog.setTitle(getString(R.string.enable_location))
            .setMessage(getString(R.string.location_setting))
            .setPositiveButton(
                getString(R.string.settings)
            ) { paramDialogInterface, paramInt ->
                val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // Leaving for settings stops this activity, and returning triggers the reconnect
                // in onStart.
                startActivity(myIntent)
            }
            .setNegativeButton(
                getString(R.string.cancel)
            ) { paramDialogInterface, paramInt -> }
        dialog.show()
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager = this.getSystemService(LOCATION_SERVICE) as LocationManager
        // True if either GPS or network location is on, so network-only location counts as
        // enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the result API requires. A grant moves the camera via getLocation; a denial only shows
     * a toast.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                getLocation()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.allow_location_permission),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }

    // We ask for the permission
    private fun checkLocationPermission() {
        // Only fine location is requested; if it is already granted, the launcher reports success
        // without a dialog.
        requestPermission.launch(android.Manifest.permission.ACCESS_FINE_LOCATION)
    }


    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Asks for high-accuracy fixes every 2000 ms and never faster than every 2000 ms.
        mLocationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(UPDATE_INTERVAL.toLong())
            .setFastestInterval(FATEST_INTERVAL.toLong())

        // Returns only when both permissions are missing; holding either one is enough to request
        // updates.
        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Callbacks are delivered on the looper of the calling thread; if that thread has no
        // looper, no updates are requested.
        val looper = Looper.myLooper()
        if (looper != null)
            mFusedLocationClient!!.requestLocationUpdates(
                mLocationRequest!!,
                mLocationCallback!!,
                looper
            )
    }

    private fun stopLocationUpdates() {
        // Needs the client and the callback from buildGoogleApiClient and createLocationCallback.
        // onStop calls this only while the API client is connected, and a connected client means
        // both exist. The completion listener does nothing.
        mFusedLocationClient!!.removeLocationUpdates(mLocationCallback!!)
            .addOnCompleteListener(this) {

            }
    }

    @SuppressLint("MissingPermission")
    private fun getLocation() {
        // Without a fix from the callback, falls back to the last known location from the API
        // client, which is null when the device has none.
        if (mLocation == null) {

            if (ActivityCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            mLocation =
                LocationServices.FusedLocationApi.getLastLocation(
                    mGoogleApiClient!!
                )
        }
        // Animates the camera to the location at zoom 15; if no location is known, the camera
        // stays where it is.
        if (mLocation != null) {
            // Getting latitude and longitude of the current location
            val latitude = mLocation!!.latitude
            val longitude = mLocation!!.longitude
            val latLng = LatLng(latitude, longitude)
            // Creating CameraPosition object
            val cameraPosition =
                CameraPosition.Builder().zoom(15f).target(latLng).build()
            // Creating a CameraUpdate object to update the camera
            val cameraUpdate =
                CameraUpdateFactory.newCameraPosition(cameraPosition)
            // Updating the camera to the location specified in cameraUpdate
            mMap.animateCamera(cameraUpdate)

        }
    }
}
