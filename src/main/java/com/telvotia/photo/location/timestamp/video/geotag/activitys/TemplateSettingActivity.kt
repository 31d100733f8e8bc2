/*
 * Builds a settings screen for the photo stamp template: switches choose which items (address,
 * weather, date/time, compass, latitude/longitude) are shown, two dialogs edit the author name and
 * note, and a bottom sheet picks background and text colours and a background opacity. Every
 * choice is written through AppConstant as soon as it is made. At the same time a live preview,
 * binding.infoView, is fed one shared Photo that several sources fill in: a one-time location fix
 * (Google API client connect, GPS check, permission, then getLocation, which starts the weather
 * call and geocoding), the rotation-vector compass, and a one-second handler tick. Each source
 * writes its own fields and then pushes the whole Photo to setData. createLocationCallback must
 * run before buildGoogleApiClient, because the connect callback starts location updates with that
 * callback.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.Menu
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.alladapters.ColorAdapter
import com.telvotia.photo.location.timestamp.video.geotag.alladapters.TextColorAdapter
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Photo
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ActivityTemplateSettingBinding
import com.telvotia.photo.location.timestamp.video.geotag.models.api.ApiBuilder
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel
import com.telvotia.photo.location.timestamp.video.geotag.models.model.WeatherResponse
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.DisplayRotation
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.MathUtils
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.RotationVector

import java.io.IOException
import java.util.Locale

import kotlin.math.roundToInt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the preview state and the location and sensor handles. The lifecycle methods start and
 * stop them in pairs: the tick and compass in onResume/onPause, and location in
 * onCreate/onDestroy.
 */
class TemplateSettingActivity : AppCompatActivity() {
    // date time
    private var showDataFromCurrentLoc: Boolean = true
    /**
     * Main-looper handler that runs updateDateTime once per second from onResume until onPause
     * removes it.
     */
    lateinit var mainHandler: Handler
    /**
     * The one Photo the preview shows. Location, address, weather and compass code all write
     * fields into it and then call infoView.setData with it, so the last writer's values for each
     * field are what the preview shows.
     */
    private lateinit var photo: Photo
    /**
     * Author-name dialog. It is built once in initTemplateOptions and shown again on every
     * llAuthorView click, so text typed and then cancelled is still in its EditText the next time.
     */
    private lateinit var alertDialog: AlertDialog
    private lateinit var binding: ActivityTemplateSettingBinding
    /**
     * Both intervals are 2000 ms, so the fused provider is asked for fixes about every 2 s and no
     * faster. Only the first fix is kept (see createLocationCallback).
     */
    private val UPDATE_INTERVAL = 2000L  /* 2 secs */
    private val FASTEST_INTERVAL: Long = 2000 /* 2 sec */
    /**
     * Obtained through a GlobalViewModelScreen factory. It is used only to start the weather
     * request, which returns data the activity observes.
     */
    private lateinit var viewModel: GlobalViewModel

    // location
    private var mLocation: Location? = null
    /**
     * Null until buildGoogleApiClient runs; stopLocationUpdates checks for null before using it.
     */
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Assigned in createLocationCallback, which initCardInfo calls before connecting the client.
     * startLocationUpdates and stopLocationUpdates both force-unwrap it.
     */
    private var mLocationCallback: LocationCallback? = null
    private var mLocationRequest: LocationRequest? = null
    /**
     * Connected in buildGoogleApiClient. getLocation also passes it to
     * FusedLocationApi.getLastLocation, and onDestroy disconnects it only when it is connected.
     */
    private var mGoogleApiClient: GoogleApiClient? = null

    // background color
    private val itemList = listOf(
        TemplateModel("#F98DA5", false, false), TemplateModel("#FF6601", false, false),
        TemplateModel("#D62D26", false, false), TemplateModel("#F9BA00", false, false),
        TemplateModel("#75E0B4", false, false), TemplateModel("#00D481", false, false),
        TemplateModel("#8AD3FF", false, false), TemplateModel("#0392E0", false, false),
        TemplateModel("#EAEAEA", false, false), TemplateModel("#374957", false, false),
        TemplateModel("#252424", true, false), TemplateModel("#FFFFFF", false, true)
    )

    // compass
    private lateinit var noteAlertDialog: AlertDialog
    /**
     * A single listener instance, so the object registered in onResume is the same one
     * unregistered in onPause.
     */
    private val compassSensorEventListener = CompassSensorEventListener()
    /**
     * Looked up again on every resume in setupSystemServices; it stays null if the service is
     * absent, and registration is then skipped.
     */
    private var sensorManager: SensorManager? = null
    /**
     * The binding must be inflated before initCardInfo, because that call already pushes the Photo
     * into binding.infoView. mainHandler is created before anything posts to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTemplateSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(
            this,
            GlobalViewModelScreen(application)
        ).get(GlobalViewModel::class.java)
        photo = Photo()
        photo.isSelected = false
        binding.infoView.setLayoutType(true)
        mainHandler = Handler(Looper.getMainLooper())
        // Starts the location pipeline and shows the first preview. Weather, address and
        // coordinates arrive later through callbacks.
        initCardInfo()
        binding.llCustomNoteName.text =
            getString(R.string.notes_data, resources.getText(R.string.note), AppConstant.getNote(this))
        binding.btnBack.setOnClickListener { finish() }
        initTemplateOptions()
        binding.llAuthorName.text = AppConstant.getAuthorName(this)
        binding.llCustomNoteName.text = AppConstant.getNote(this)
        // Marks which TemplateModel matches the saved background and text colours by exact string
        // equality. A saved value that is not one of these strings, or differs in letter case,
        // leaves no entry selected.
        for (color in itemList) {
            color.isBgSelect = color.color == AppConstant.getSaveBgColor(applicationContext)
            color.isTextSelect = color.color == AppConstant.getSaveTextColor(applicationContext)
        }

        // A new bottom sheet and view are inflated on every click. The two tab rows switch between
        // the background-colour grid and the text-colour grid in that sheet.
        binding.llCustomStyle.setOnClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
            val bottomSheetView = layoutInflater.inflate(
                R.layout.layout_bottom_sheet, null
            )

            val llBackgroundView=bottomSheetView.findViewById<LinearLayout>(R.id.llBackgroundView)
            val tvBackground=bottomSheetView.findViewById<TextView>(R.id.tvBackground)
            val viewBackground=bottomSheetView.findViewById<View>(R.id.viewBackground)
            val llTextView=bottomSheetView.findViewById<LinearLayout>(R.id.llTextView)
            val tvText=bottomSheetView.findViewById<TextView>(R.id.tvText)
            val viewText=bottomSheetView.findViewById<View>(R.id.viewText)
            val gvBackgroundColor=bottomSheetView.findViewById<RecyclerView>(R.id.gvBackgroundColor)
            val gvTextColor=bottomSheetView.findViewById<RecyclerView>(R.id.gvTextColor)

            // Background tab: highlights its label and underline and greys the text label. It
            // shows only the background grid and hides the text grid and the text underline.
            llBackgroundView.setOnClickListener {
                tvBackground.setTextColor(applicationContext.getColor(R.color.setting_green_txt))
                viewBackground.setBackgroundResource(R.color.setting_green_txt)
                tvText.setTextColor(applicationContext.getColor(R.color.black))
                viewBackground.visibility=View.VISIBLE
                viewText.visibility=View.GONE
                gvBackgroundColor.visibility=View.VISIBLE
                gvTextColor.visibility=View.GONE
            }
            // Text tab: the mirror of the background tab; it shows only the text-colour grid and
            // its underline.
            llTextView.setOnClickListener {
                tvText.setTextColor(applicationContext.getColor(R.color.setting_green_txt))
                viewText.setBackgroundResource(R.color.setting_green_txt)
                tvBackground.setTextColor(applicationContext.getColor(R.color.black))
                viewBackground.visibility=View.GONE
                viewText.visibility=View.VISIBLE
                gvBackgroundColor.visibility=View.GONE
                gvTextColor.visibility=View.VISIBLE
            }

            // Both adapters get the same itemList, so one TemplateModel object carries both the
            // background flag and the text flag.
            initRecyclerAdapter(bottomSheetView,gvBackgroundColor,gvTextColor)
            bottomSheetDialog.setContentView(bottomSheetView)
            bottomSheetDialog.show()
        }
    }

    /**
     * Sets up two 6-column grids over the 12 entries of itemList, giving 2 rows each. It wires the
     * colour listeners and the opacity slider. Each colour click clears its own flag on every
     * entry, sets it on the tapped one, saves that colour string and redraws the grid.
     */
    private fun initRecyclerAdapter(bottomSheetView: View,gvBackgroundColor: RecyclerView,gvTextColor: RecyclerView) {
        val backgroundLayoutManager  = GridLayoutManager(
            this,
            6
        )
        val textLayoutManager  = GridLayoutManager(
            this,
            6
        )
        val sliderOpacity = bottomSheetView.findViewById<Slider>(R.id.sliderOpacity)
        val opacityValue = bottomSheetView.findViewById<TextView>(R.id.tvProgressBar)
        gvBackgroundColor.layoutManager = backgroundLayoutManager
        gvTextColor.layoutManager = textLayoutManager
        // Background grid adapter; its click listener changes only isBgSelect and the saved
        // background colour.
        var colorAdapter = ColorAdapter(itemList)
        gvBackgroundColor.adapter = colorAdapter
        colorAdapter.setOnClickListener(object :
            ColorAdapter.OnClickListener {
            override fun onClick(position: Int, model: TemplateModel) {
                for (color in itemList) {
                    color.isBgSelect = false
                }
                // The adapter position is used directly as an index into itemList, so this depends
                // on the grid listing the entries in list order.
                itemList[position].isBgSelect = true
                AppConstant.saveBgColor(applicationContext, itemList[position].color)
                colorAdapter.notifyDataSetChanged()
            }
        })
        // Text grid adapter over the same list; its listener changes only isTextSelect and the
        // saved text colour.
        var textColorAdapter = TextColorAdapter(itemList)
        gvTextColor.adapter = textColorAdapter
        textColorAdapter.setOnClickListener(object :
            TextColorAdapter.OnClickListener {
            override fun onClick(position: Int, model: TemplateModel) {
                for (color in itemList) {
                    color.isTextSelect = false
                }
                itemList[position].isTextSelect = true
                AppConstant.saveTextColor(applicationContext, itemList[position].color)
                textColorAdapter.notifyDataSetChanged()
            }
        })

        // The saved value is applied before the change listener is added, so this first assignment
        // does not save it back. The label shows value × 100 rounded, so 0.456 displays as "46%".
        sliderOpacity.value = AppConstant.getSaveBgValue(applicationContext)
        opacityValue.text = "" + (AppConstant.getSaveBgValue(applicationContext) * 100).roundToInt()
            .toString() + "%"
        // Saves on every slider change, including each intermediate value while dragging, and
        // refreshes the percent label with the same ×100 rounding.
        sliderOpacity.addOnChangeListener(Slider.OnChangeListener { _, _, _ ->
            opacityValue.text = "" + (sliderOpacity.value * 100).roundToInt().toString() + "%"
            AppConstant.saveBgValue(applicationContext, sliderOpacity.value)
        })
    }

    /**
     * Builds the author and note dialogs once, pre-filled with the saved text. They are not
     * cancelable, so only Okay or Cancel closes them. Okay saves the trimmed text and copies it to
     * the screen label; Cancel only dismisses. The method then syncs the five switches with their
     * saved values and attaches listeners that save on each toggle.
     */
    private fun initTemplateOptions() {
        val alertDialogBuilder: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.CustomAlertDialog)
        // The content view is used only as the parent for layout parameters; inflate is called
        // with attachToRoot false and the dialog takes the view.
        val viewGroup: ViewGroup = findViewById(android.R.id.content)
        val dialogView: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_author_name, viewGroup, false)
        alertDialogBuilder.setView(dialogView)
        alertDialog = alertDialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        val etAuthor: EditText = dialogView.findViewById(R.id.etAuthor)
        // Pre-fills the field with the saved author name when the dialog is built, not each time
        // it is shown.
        etAuthor.text = Editable.Factory.getInstance().newEditable(AppConstant.getAuthorName(this))
        val lblOkay: TextView = dialogView.findViewById(R.id.lblOkay)
        lblOkay.setOnClickListener {
            // The same trimmed string is saved and shown, so leading and trailing spaces never
            // reach the stored name.
            AppConstant.authorName(this, etAuthor.text.toString().trim())
            binding.llAuthorName.text = etAuthor.text.toString().trim()
            alertDialog.dismiss()
        }
        val lblCancel: TextView = dialogView.findViewById(R.id.lblCancel)
        lblCancel.setOnClickListener {
            alertDialog.dismiss()
        }

//        ----------------------------   NOTE   --------------------------------
        val noteDialog: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.CustomAlertDialog)
        val viewNoteGroup: ViewGroup = findViewById(android.R.id.content)
        val dialogNoteView: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_note, viewNoteGroup, false)
        noteDialog.setView(dialogNoteView)
        noteAlertDialog = noteDialog.create()
        noteAlertDialog.setCanceledOnTouchOutside(false)
        noteAlertDialog.setCancelable(false)
        // The note layout reuses the ids lblOkay and lblCancel, but they are looked up in
        // dialogNoteView, so they do not clash with the author dialog's buttons.
        val etNote: EditText = dialogNoteView.findViewById(R.id.etDescription)
        etNote.text = Editable.Factory.getInstance().newEditable(AppConstant.getNote(this))
        val lblNoteOkay: TextView = dialogNoteView.findViewById(R.id.lblOkay)
        lblNoteOkay.setOnClickListener {
            // Saves the trimmed note and shows it in llCustomNoteName. This is the same label
            // onCreate fills from the saved note.
            AppConstant.note(this, etNote.text.toString().trim())
            binding.llCustomNoteName.text = etNote.text.toString().trim()
            noteAlertDialog.dismiss()
        }
        val lblNoteCancel: TextView = dialogNoteView.findViewById(R.id.lblCancel)
        lblNoteCancel.setOnClickListener {
            noteAlertDialog.dismiss()
        }

        // Each item's saved value is compared with that item's own constant. Any other value,
        // including TEMPLATE_EXTRA, shows the switch as off.
        val lblPositionAddress: Int = AppConstant.getAddress(this)
        val lblPositionWeather: Int = AppConstant.getWeather(this)
        val lblPositionDate: Int = AppConstant.getDate(this)
        val lblPositionCompass: Int = AppConstant.getCompass(this)
        val lblPositionLatLong: Int = AppConstant.getLatLong(this)

        // isChecked is set before the listeners are attached, so restoring the saved state does
        // not write it back.
        binding.svAddress.isChecked = (lblPositionAddress == AppConstant.TEMPLATE_ADDRESS)
        binding.svWeather.isChecked = (lblPositionWeather == AppConstant.TEMPLATE_WEATHER)
        binding.svDateTime.isChecked = (lblPositionDate == AppConstant.TEMPLATE_DATETIME)
        binding.svCompass.isChecked = (lblPositionCompass == AppConstant.TEMPLATE_COMPASS)
        binding.svLatLong.isChecked = (lblPositionLatLong == AppConstant.TEMPLATE_LATLONG)

        // On saves TEMPLATE_ADDRESS and off saves TEMPLATE_EXTRA. Setting isChecked to the state
        // it already has does not fire the listener again, so this does not recurse.
        binding.svAddress.setOnCheckedChangeListener { compoundButton, select ->
            binding.svAddress.isChecked = select
            if (select)
                AppConstant.saveAddress(this, AppConstant.TEMPLATE_ADDRESS)
            else
                AppConstant.saveAddress(this, AppConstant.TEMPLATE_EXTRA)
        }

        // Same pattern for weather: TEMPLATE_WEATHER when on, TEMPLATE_EXTRA when off.
        binding.svWeather.setOnCheckedChangeListener { compoundButton, select ->
            binding.svWeather.isChecked = select
            if (select)
                AppConstant.saveWeather(this, AppConstant.TEMPLATE_WEATHER)
            else
                AppConstant.saveWeather(this, AppConstant.TEMPLATE_EXTRA)
        }

        // Same pattern for date/time: TEMPLATE_DATETIME when on, TEMPLATE_EXTRA when off.
        binding.svDateTime.setOnCheckedChangeListener { compoundButton, select ->
            binding.svDateTime.isChecked = select
            if (select)
                AppConstant.saveDate(this, AppConstant.TEMPLATE_DATETIME)
            else
                AppConstant.saveDate(this, AppConstant.TEMPLATE_EXTRA)
        }

        // Same pattern for the compass: TEMPLATE_COMPASS when on, TEMPLATE_EXTRA when off.
        binding.svCompass.setOnCheckedChangeListener { compoundButton, select ->
            binding.svCompass.isChecked = select
            if (select)
                AppConstant.saveCompass(this, AppConstant.TEMPLATE_COMPASS)
            else
                AppConstant.saveCompass(this, AppConstant.TEMPLATE_EXTRA)
        }

        // Same pattern for coordinates: TEMPLATE_LATLONG when on, TEMPLATE_EXTRA when off.
        binding.svLatLong.setOnCheckedChangeListener { compoundButton, select ->
            binding.svLatLong.isChecked = select
            if (select)
                AppConstant.saveLatLong(this, AppConstant.TEMPLATE_LATLONG)
            else
                AppConstant.saveLatLong(this, AppConstant.TEMPLATE_EXTRA)
        }

        // Shows the prebuilt author dialog; its EditText keeps whatever was last typed in it.
        binding.llAuthorView.setOnClickListener {
            alertDialog.show()
        }

        binding.llCustomNoteView.setOnClickListener {
            noteAlertDialog.show()
        }
    }

    /**
     * The callback has to exist before the client connects, because onConnected calls
     * startLocationUpdates, which force-unwraps mLocationCallback. The preview is then drawn with
     * the still-empty Photo.
     */
    private fun initCardInfo() {
        // location
        createLocationCallback()
        buildGoogleApiClient()

        // date time
        setCurrentTimeAndDate()
        binding.infoView.setData(photo)
    }

    /**
     * Paired with onPause. It registers the compass listener and starts the one-second tick on
     * every resume, then redraws the preview.
     */
    override fun onResume() {
        super.onResume()

        // compass
        setupSystemServices()

        // date time
        mainHandler.post(updateDateTime)
        binding.infoView.setData(photo)
    }

    /**
     * updateDateTime re-posts itself, so removeCallbacks is what ends the loop. Unregistering the
     * listener stops compass events while the screen is not visible.
     */
    override fun onPause() {
        super.onPause()
        // date time
        mainHandler.removeCallbacks(updateDateTime)

        // compass
        sensorManager?.unregisterListener(compassSensorEventListener)
    }

    /**
     * Removes the fused location callback and disconnects the API client only when it is
     * connected. The client may still be connecting or may have failed.
     */
    override fun onDestroy() {
        super.onDestroy()

        // location
        stopLocationUpdates()
        if (mGoogleApiClient != null && mGoogleApiClient!!.isConnected) {
            mGoogleApiClient!!.disconnect()
        }
    }

    /**
     * Runs on mainHandler. It refreshes only while showDataFromCurrentLoc is true, but it always
     * schedules itself again 1000 ms later, so it keeps ticking until onPause removes it.
     */
    private val updateDateTime = object : Runnable {
        override fun run() {
            if (showDataFromCurrentLoc) {
                setCurrentTimeAndDate()
            }
            mainHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Sets no fields; it only sends the current Photo to infoView.setData again, so the preview is
     * redrawn once per tick.
     */
    private fun setCurrentTimeAndDate() {
        binding.infoView.setData(photo)
    }

    /**
     * Keeps only the first fix. Once mLocation is set, later results are ignored, so coordinates,
     * weather and address are fetched at most once from this callback. It prefers the first entry
     * of locations and falls back to lastLocation.
     */
    private fun createLocationCallback() {
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                if (mLocation == null) {
                    mLocation =
                        if (locationResult.locations != null && locationResult.locations
                                .isNotEmpty()
                        )
                            locationResult.locations[0]
                        else
                            locationResult.lastLocation
                    // Moves straight on to writing the coordinates and starting the weather and
                    // address lookups for this fix.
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
        mGoogleApiClient!!.registerConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
            override fun onConnected(bundle: Bundle?) {
                // Runs the GPS check, and the permission request inside it, before requesting
                // updates. startLocationUpdates runs either way and returns early if no location
                // permission is granted yet.
                checkGPSEnabled()
                startLocationUpdates()
            }

            override fun onConnectionSuspended(i: Int) {}
        })
        mGoogleApiClient!!.connect()
    }

    /**
     * Sets a placeholder address the preview shows on its next setData. If location is off, it
     * asks the user to open settings; if on, it goes on to the permission request, whose grant
     * leads to getLocation.
     */
    private fun checkGPSEnabled() {
        val isEnabled = isLocationEnabled()
        if (!isEnabled) {
            photo.address = getString(R.string.turn_on_gps_location)
            showAlert()
        } else {
            photo.address = getString(R.string.loading)
            checkLocationPermission()
        }
    }

    /**
     * The positive button opens the system location settings and the negative button does nothing.
     * Either way no check is repeated here after the user returns.
     */
    private fun showAlert() {
        val dialogBuilder = MaterialAlertDialogBuilder(this)
        dialogBuilder.setTitle(getString(R.string.enable_location))
            .setMessage(getString(R.string.location_setting))
            .setPositiveButton(getString(R.string.settings)) { paramDialogInterface, paramInt ->
                val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(myIntent)
            }
            .setNegativeButton(getString(R.string.cancel)) { paramDialogInterface, paramInt -> }
        dialogBuilder.show()
    }

    /**
     * True if either the GPS or the network provider is enabled, so network-only location counts
     * as enabled.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. If granted, it fetches the location; if denied, it only shows
     * a toast.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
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

    /**
     * Requests fine location on every GPS check. When the permission is already held, the contract
     * returns true at once without a prompt.
     */
    private fun checkLocationPermission() {
        requestPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Returns without requesting anything if neither fine nor coarse location is granted. A
     * permission granted later is handled only by getLocation through requestPermission, not by
     * restarting these updates.
     */
    private fun startLocationUpdates() {
        mLocationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(UPDATE_INTERVAL)
            .setFastestInterval(FASTEST_INTERVAL)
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
        // Updates are delivered on the calling thread's looper. If that thread has none, no
        // request is made at all.
        val looper = Looper.myLooper()
        if (looper != null)
            mFusedLocationClient!!.requestLocationUpdates(
                mLocationRequest!!,
                mLocationCallback!!,
                looper
            )
    }


    /**
     * Does nothing if the client was never created; the completion listener is empty.
     */
    private fun stopLocationUpdates() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient!!.removeLocationUpdates(mLocationCallback!!)
                .addOnCompleteListener(this) { }
        }
    }

    /**
     * If no fix is stored and a permission is held, it falls back to the client's last known
     * location. Then, if a fix exists and showDataFromCurrentLoc is true, it writes the
     * coordinates as strings (for example 12.5 becomes "12.5"), starts the weather call and
     * geocodes one address. Both the location callback and the permission grant can call it, so
     * the lookups may run more than once.
     */
    private fun getLocation() {
        // get lat lng
        if (mLocation == null) {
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
            // This is the synchronous last-known location from the connected client; it may be
            // null, and then nothing further happens.
            mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient!!)
        }
        if (mLocation != null && showDataFromCurrentLoc) {
            photo.latitude = mLocation!!.latitude.toString()
            photo.longitude = mLocation!!.longitude.toString()
            callWeatherAPI(mLocation!!.latitude, mLocation!!.longitude)

            // get address, off the UI thread; the result is posted back with runOnUiThread
            val geocoder = Geocoder(this@TemplateSettingActivity, Locale.getDefault())
            val location = mLocation!!
            // Geocoding runs in a coroutine. On IOException, addresses stays null, nothing is
            // posted, and the address keeps its placeholder text.
            GlobalScope.launch {
                var addresses: List<Address>? = null
                try {
                    addresses = geocoder.getFromLocation(
                        location.latitude, location.longitude, 1
                    )
                    Log.e("loaction_live", addresses.toString())
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // set address
                addresses?.let { runOnUiThread { setAddress(it) } }
            }
        }
    }

    /**
     * Uses only the first address line of the first result and appends a comma, so "Main St 1"
     * becomes "Main St 1,". An empty list shows the unknown string instead. Called on the UI
     * thread from getLocation.
     */
    private fun setAddress(it: List<Address>) {
        // set address
        if (it.isNotEmpty()) {
            val add = StringBuilder()
            val obj = it[0]
            add.append(obj.getAddressLine(0)).append(",")
            photo.address = add.toString()
        } else {
            photo.address = applicationContext.getString(R.string.unknown)
        }
        binding.infoView.setData(photo)
    }

    /**
     * Called from onResume, so the sensor manager is fetched and the listener registered again
     * after every pause.
     */
    private fun setupSystemServices() {
        sensorManager =
            ActivityCompat.getSystemService(this, SensorManager::class.java)
        registerSensorListener()
    }

    /**
     * Asks for the fastest rate, which onSensorChanged throttles to one update per second. Each
     * failure path (no manager, no rotation-vector sensor, registration refused) only logs a
     * warning.
     */
    private fun registerSensorListener() {
        if (sensorManager != null) {
            val rotationVector = sensorManager!!.getDefaultSensor(
                Sensor.TYPE_ROTATION_VECTOR
            )
            if (rotationVector != null) {
                if (sensorManager!!.registerListener(
                        compassSensorEventListener,
                        rotationVector,
                        SensorManager.SENSOR_DELAY_FASTEST
                    )
                ) {
                    Log.d(
                        "compass",
                        "Registered listener for rotation vector sensor"
                    )
                } else {
                    Log.w(
                        "compass",
                        "Could not enable rotation vector sensor"
                    )
                }
            } else {
                Log.w(
                    "compass",
                    "Rotation vector sensor not available"
                )
            }
        } else {
            Log.w(
                "compass",
                "SensorManager not present"
            )
        }
    }

    /**
     * A new observer is added for each call and tied to this activity's lifecycle. Only a
     * WeatherResponse result is used: main.temp is stored as text in tempreture, and wind.deg as a
     * Double in weatherCode.
     */
    private fun callWeatherAPI(latitude: Double, longitude: Double) {
        viewModel.callWeatherAPI(ApiBuilder.getRetrofit(), latitude, longitude)
            .observe(this) {
                if (it is WeatherResponse) {
                    photo.tempreture = it.main.temp.toString()
                    photo.weatherCode = it.wind.deg.toDouble()
                    binding.infoView.setData(photo)
                }
            }
    }

    /**
     * Inner class so it can write the activity's photo and binding and read its display.
     */
    private inner class CompassSensorEventListener : SensorEventListener {
        /**
         * Starts at 0, so the first event always passes the throttle: the current millisecond time
         * minus 0 is far above 1000.
         */
        private var lastSensorUpdateTime: Long = 0L
        private val sensorUpdateInterval = 1000L
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            Log.w(
                "compass",
                "Encountered unexpected sensor accuracy value '$accuracy'"
            )
        }

        /**
         * Lets through at most one event per 1000 ms. With the last update at t=1000, an event at
         * 1500 is skipped (500 < 1000) and one at 2100 passes (1100). The timestamp moves even
         * when the event is of an unexpected sensor type.
         */
        override fun onSensorChanged(event: SensorEvent) {
            val currentTime = System.currentTimeMillis()
            val sensorTimeDelta = currentTime - lastSensorUpdateTime
            if (sensorTimeDelta >= sensorUpdateInterval) {
                when (event.sensor.type) {
                    Sensor.TYPE_ROTATION_VECTOR -> updateCompass(event)
                    else -> Log.w(
                        "compass",
                        "Unexpected sensor changed event of type ${event.sensor.type}"
                    )
                }
                lastSensorUpdateTime = currentTime
            }
        }

        /**
         * Builds a RotationVector from the first three event values and passes it with the screen
         * rotation to MathUtils.calculateAzimuth. It stores the rounded degrees as text and
         * cardinalDirection resolved as a string resource, then redraws.
         */
        private fun updateCompass(event: SensorEvent) {
            val azimuth = MathUtils.calculateAzimuth(
                RotationVector(event.values[0], event.values[1], event.values[2]),
                getDisplayRotation()
            )
            photo.degree = azimuth.roundedDegrees.toString()
            photo.degreeDirection = getString(azimuth.cardinalDirection)
            binding.infoView.setData(photo)
        }

        /**
         * A null display, ROTATION_0 or any unmatched value all map to DisplayRotation.ROTATION_0.
         */
        private fun getDisplayRotation(): DisplayRotation {
            return when (getDisplayCompat()?.rotation) {
                Surface.ROTATION_90 -> DisplayRotation.ROTATION_90
                Surface.ROTATION_180 -> DisplayRotation.ROTATION_180
                Surface.ROTATION_270 -> DisplayRotation.ROTATION_270
                else -> DisplayRotation.ROTATION_0
            }
        }

        /**
         * On API 30 and above it uses Activity.display; below that it uses the deprecated
         * windowManager.defaultDisplay.
         */
        private fun getDisplayCompat(): Display? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this@TemplateSettingActivity.display
            } else {
                @Suppress("DEPRECATION")
                this@TemplateSettingActivity.windowManager.defaultDisplay
            }
        }
    }

    /**
     * Inflates menu_type into the options menu and returns the superclass result.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_type, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
