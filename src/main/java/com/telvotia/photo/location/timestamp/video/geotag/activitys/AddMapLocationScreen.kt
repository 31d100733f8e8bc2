/*
 * Lets the user pick a place on a satellite map and saves its title, address and coordinates
 * through GlobalViewModel, returning the saved entity to the caller as the "location" result
 * extra. Everything map-related waits for onMapReady, which stores the map and calls initData.
 * initData either shows a location passed in under that same "location" extra, or builds a Google
 * API client that checks location settings, asks for fine-location permission and takes the first
 * fix. In both cases, whenever the camera stops, the form's latitude and longitude follow the map
 * centre and a background reverse geocode fills the address. The Done button validates the four
 * fields before the insert.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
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
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ActivityMapAddLocationBinding
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant
import com.welnotix.colorphone.callscreen.calltheme.callerscreen.utils.PhUtils
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class AddMapLocationScreen : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityMapAddLocationBinding
    private lateinit var viewModel: GlobalViewModel
    /**
     * Set only in onMapReady; initData, getLocation and the camera listener all read it, so none
     * of them may run before the map is ready.
     */
    private lateinit var mMap: GoogleMap

    private var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Holds the first fix, from the update callback or the client's last known location; once it
     * is set, later updates are ignored and onStart no longer reconnects.
     */
    private var mLocation: Location? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocationCallback: LocationCallback? = null
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Both intervals are in milliseconds, so high-accuracy updates are asked for every two
     * seconds.
     */
    private val updateInterval: Long = 2000
    private val fastestInterval: Long = 2000
    /**
     * Registered while the activity is constructed, because result launchers must be registered
     * before the activity starts; it is launched from checkLocationPermission once location
     * services are on.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                // A grant shows the last known location at once; mGoogleApiClient is already built
                // here, since the request is only made from onConnected.
                getLocation()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.please_allow_the_location_permissions),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapAddLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(
            this,
            GlobalViewModelScreen(application)
        )[GlobalViewModel::class.java]

        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnDone.setOnClickListener {
            saveLocationData()
        }
        // The map loads asynchronously; the rest of the setup continues in onMapReady.
        initializationMap()

    }

    /**
     * Reads the four form fields and stores them as a new entity only when none is empty; invalid
     * input only sets the field errors.
     */
    private fun saveLocationData() {
        val title = binding.etHome.text.toString()
        val address = binding.etLocationA.text.toString()
        val lat = binding.etLatitude.text.toString()
        val lng = binding.etLongitude.text.toString()
        if (isValidData(title, address, lat, lng)) {
            // Records the saved coordinates as text breadcrumbs, which are sent with a later crash
            // report.
            FirebaseCrashlytics.getInstance()
                .log("after validation latitude = " + binding.etLatitude.text.toString())
            FirebaseCrashlytics.getInstance()
                .log("after longitude longitude = " + binding.etLongitude.text.toString())
            // The first argument is null and the id is filled in from the insert result; the
            // coordinates stay as the strings typed by the user or set by the camera listener.
            saveLocationData(
                com.telvotia.photo.location.timestamp.video.geotag.database.entity.Location(
                    null,
                    title,
                    address,
                    lat,
                    lng,
                    false
                )
            )
        }

    }

    /**
     * Checks every field instead of stopping at the first empty one, so all errors show at once,
     * and clears the error on fields that are now filled. Only emptiness is tested; the
     * coordinates are not parsed here.
     */
    private fun isValidData(title: String, address: String, lat: String, lng: String): Boolean {
        var isValid = true

        if (TextUtils.isEmpty(title)) {
            binding.etHome.error = getString(R.string.please_enter_title)
            isValid = false
        } else {
            binding.etHome.error = null
        }

        if (TextUtils.isEmpty(address)) {
            binding.etLocationA.error = getString(R.string.please_enter_address)
            isValid = false
        } else {
            binding.etLocationA.error = null
        }

        if (TextUtils.isEmpty(lat)) {
            binding.etLatitude.error = getString(R.string.latitude_is_required)
            isValid = false
        } else {
            binding.etLatitude.error = null
        }

        if (TextUtils.isEmpty(lng)) {
            binding.etLongitude.error = getString(R.string.longitude_is_required)
            isValid = false
        } else {
            binding.etLongitude.error = null
        }

        return isValid
    }

    /**
     * Observes the insert as LiveData tied to this activity; a null id is ignored and the screen
     * stays open. On an id, the entity gets it as an Int and goes back to the caller with
     * RESULT_OK under the same "location" key that initData reads.
     */
    private fun saveLocationData(location: com.telvotia.photo.location.timestamp.video.geotag.database.entity.Location) {
        viewModel.insertLocation(location).observe(this, { id ->
            if (id != null) {
                AppConstant.showToast(this, "Location saved")
                location.id = id.toInt()
                PhUtils.showHappyMomentOnNextActivity(this)
                val intent = Intent()
                intent.putExtra("location", location)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }


    /**
     * Runs from onMapReady. With a "location" extra it shows that place at zoom 15 and never
     * builds the API client. Without one it creates the callback before the client, because
     * startLocationUpdates and stopLocationUpdates use mLocationCallback with !!.
     */
    private fun initData() {
        if (intent.getSerializableExtra("location") != null) {
            val location =
                intent.getSerializableExtra("location") as com.telvotia.photo.location.timestamp.video.geotag.database.entity.Location
            binding.etLatitude.setText(location.latitude)
            binding.etLongitude.setText(location.longitude)
            binding.etLocationA.setText(location.address)


            if (location.latitude != null && location.longitude != null) {
                val lat: Double = location.latitude!!.toDouble()
                val lng: Double = location.longitude!!.toDouble()
                val latLng = LatLng(lat, lng)

                mMap.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .title(applicationContext.getString(R.string.current_position))
                )
                val cameraPosition = CameraPosition.Builder().zoom(15f).target(latLng).build()
                val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                mMap.animateCamera(cameraUpdate)

            }
        } else {
            createLocationCallback()
            buildGoogleApiClient()

        }

        // Set in both cases, so the camera animation above, or any pan by the user, ends by
        // overwriting the fields with the camera target. The marker stays where it was first
        // placed.
        mMap.setOnCameraIdleListener {
            val cameraPos: LatLng = mMap.cameraPosition.target
            FirebaseCrashlytics.getInstance()
                .log("setOnCameraIdleListener lat = " + cameraPos.latitude)
            FirebaseCrashlytics.getInstance()
                .log("setOnCameraIdleListener long = " + cameraPos.longitude)

            // Rounds to six decimals, half-even: a target latitude of 12.3456784 becomes
            // 12.345678, and 12.3456786 becomes 12.345679. The geocoder below still gets the
            // unrounded values.
            val lat =
                BigDecimal(cameraPos.latitude).setScale(6, RoundingMode.HALF_EVEN).toDouble()
            val lng = BigDecimal(cameraPos.longitude).setScale(6, RoundingMode.HALF_EVEN).toDouble()


            binding.etLatitude.setText(lat.toString())
            binding.etLongitude.setText(lng.toString())
            FirebaseCrashlytics.getInstance()
                .log("after set in view lat = " + binding.etLatitude.text.toString())
            FirebaseCrashlytics.getInstance()
                .log("after set in view long = " + binding.etLongitude.text.toString())




            getAddress(cameraPos.latitude, cameraPos.longitude)


        }
    }

    /**
     * Reverse geocodes off the main thread: GlobalScope.launch uses the default dispatcher, where
     * the blocking getFromLocation call asks for at most one result. Views are only touched
     * through runOnUiThread. On an IOException the address field keeps its old text.
     */
    private fun getAddress(latitude: Double, longitude: Double) {
        GlobalScope.launch {
            val geocoder = Geocoder(applicationContext, Locale.getDefault())
            try {
                val addressList = geocoder.getFromLocation(latitude, longitude, 1)
                if (addressList != null) {
                    runOnUiThread { setAddress(addressList) }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Uses the first address line followed by a comma; an empty result sets the text "Unknown".
     */
    private fun setAddress(addressList: List<Address>) {
        if (addressList.size > 0) {
            val address = addressList[0]
            val sb = StringBuilder()
            sb.append(address.getAddressLine(0)).append(",")
            binding.etLocationA.setText(sb.toString())
        } else {
            binding.etLocationA.setText("Unknown")
        }
    }

    private fun initializationMap() {
        // The layout must hold a SupportMapFragment with id map, or this cast throws.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
        // initData needs mMap, so it is called only after the field is set.
        initData()
    }

    /**
     * Only a connected client is disconnected and its updates removed, once the screen is hidden;
     * a permission dialog only pauses it. In the saved-location case mGoogleApiClient stays null,
     * so nothing happens here.
     */
    override fun onStop() {
        super.onStop()
        if (mGoogleApiClient != null && mGoogleApiClient!!.isConnected) {
            mGoogleApiClient!!.disconnect()
            stopLocationUpdates()
        }
    }

    /**
     * Back on screen (e.g. from the location settings) without a location yet, the client
     * connects again, and onConnected checks GPS and restarts the updates.
     */
    override fun onStart() {
        super.onStart()
        // When the client is null, ?.isConnected yields null, which is not false, so the !! is
        // reached only for a built client.
        if (mLocation == null && mGoogleApiClient?.isConnected == false) mGoogleApiClient!!.connect()
    }

    /**
     * Only the first result is used. It becomes mLocation, taken from the first entry or from
     * lastLocation when the list is empty, and getLocation then shows it. Later results change
     * nothing, while updates keep arriving until onStop removes them.
     */
    private fun createLocationCallback() {
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                if (mLocation == null) {
                    mLocation =
                        if (locationResult.locations.isEmpty()) locationResult.lastLocation else locationResult.locations[0]
                    getLocation()
                }
            }
        }
    }

    @Synchronized
    private fun buildGoogleApiClient() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addApi(LocationServices.API)
            .build()
        mGoogleApiClient?.registerConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
            @SuppressLint("MissingPermission")
            override fun onConnected(bundle: Bundle?) {
                // checkGPSEnabled either shows the settings dialog or launches the permission
                // request. Neither waits, so startLocationUpdates runs right after and returns if
                // no permission is held yet.
                checkGPSEnabled()
                startLocationUpdates()
            }

            override fun onConnectionSuspended(cause: Int) {}
        })
        mGoogleApiClient?.connect()
    }

    private fun checkGPSEnabled() {
        if (!isLocationEnabled()) showAlert()
        else {
            checkLocationPermission()
        }
    }

    /**
     * The positive button opens the system location settings; cancel only closes the dialog, and
     * onConnected still goes on to request updates.
     */
    private fun showAlert() {
        val title = R.string.enable_location
        val message = R.string.location_setting
        val dialogBuilder =
            MaterialAlertDialogBuilder(this)
        dialogBuilder.setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.settings) { _, _ ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(R.string.cancel) { dialog, id -> }
        dialogBuilder.show()
    }

    /**
     * True when either the GPS or the network provider is on.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Only fine location is requested, although the permission checks elsewhere also accept coarse
     * location alone.
     */
    private fun checkLocationPermission() {
        requestPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        mLocationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(updateInterval)
            .setFastestInterval(fastestInterval)
        // No request is made without fine or coarse permission.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Updates are delivered on the calling thread's looper; on a thread without one, nothing
        // is requested.
        if (Looper.myLooper() != null)
            mFusedLocationClient?.requestLocationUpdates(
                mLocationRequest!!,
                mLocationCallback!!,
                Looper.myLooper()!!
            )
    }

    /**
     * mLocationCallback is always set when the client exists, since initData creates it first, so
     * the !! holds when onStop calls this. The complete listener does nothing.
     */
    private fun stopLocationUpdates() {
        mFusedLocationClient?.removeLocationUpdates(mLocationCallback!!)
            ?.addOnCompleteListener(this) { }
    }

    /**
     * Shows mLocation, first fetching the connected client's last known location when none is held
     * yet. Without permission, or with no known location, it returns and leaves the map as it is.
     * The camera zooms to 18 here, closer than the 15 used for a saved place, and the idle
     * listener then overwrites the fields with the rounded camera target.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {

        if (mLocation == null) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient!!)
        }
        if (mLocation == null) return
        binding.etLatitude.setText(mLocation!!.latitude.toString())
        binding.etLongitude.setText(mLocation!!.longitude.toString())

        val latLng = LatLng(mLocation!!.latitude, mLocation!!.longitude)
        mMap.addMarker(
            MarkerOptions()
                .position(latLng)
                .title(getString(R.string.current_position))
        )
        val cameraPosition = CameraPosition.Builder().zoom(18f).target(latLng).build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        mMap.animateCamera(cameraUpdate)

        getAddress(mLocation!!.latitude, mLocation!!.longitude)
    }
}
