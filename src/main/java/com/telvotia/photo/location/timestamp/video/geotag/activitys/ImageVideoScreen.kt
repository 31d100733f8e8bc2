/*
 * Runs a camera screen that captures photos and videos through CameraView and overlays an info
 * card built from one shared Photo record. Location flows from the GoogleApiClient connection to
 * fused updates, then to the first stored fix, and from there to a weather request and a reverse
 * geocode. Each step writes fields into photo and hands it to infoView.setData, and a
 * rotation-vector compass adds the heading once a second. Captured pictures are written to a
 * DirManager file, inserted through GlobalViewModel and copied as PNG into shared storage. Videos
 * are recorded into one private file and copied into Pictures/<app name>. isPlay, running and
 * seconds together hold the recording state, and stopVideoRecord resets them on mode switches,
 * navigation, pause, destroy and back, while the camera, compass and info refresh follow onResume
 * and onPause.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.media.MediaActionSound
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.Display
import android.view.Menu
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Photo
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ActivityImageVideoBinding
import com.telvotia.photo.location.timestamp.video.geotag.models.api.ApiBuilder
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel
import com.telvotia.photo.location.timestamp.video.geotag.models.model.WeatherResponse
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppPermissionUtils
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.DirManager
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.DisplayRotation
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.MathUtils
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.RotationVector
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.Preview
import com.welnotix.colorphone.callscreen.calltheme.callerscreen.utils.PhUtils
import com.zipoapps.ads.NoAutoInterstitialActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps all capture state itself; photo is the record that the location, weather, compass and
 * capture callbacks fill in and that infoView displays.
 */
class ImageVideoScreen : AppCompatActivity(), NoAutoInterstitialActivity {
    companion object {
        private const val USE_FRAME_PROCESSOR = false
        private const val DECODE_BITMAP = false
        var capturedBitmap: Bitmap? = null
    }

    /**
     * Raw device tilt in degrees (0 to 359) from the orientation listener, or -1 when the device
     * lies too flat to tell; written at most once per second.
     */
    var currentOrientation = 0

    /**
     * True only while a recording is running; runTimer increments seconds only while it is set.
     */
    private var running = false
    /**
     * Elapsed recording time shown by the counter; it starts at 1 and stopVideoRecord puts it back
     * to 1, so a new take first reads 0:00:01.
     */
    private var seconds: Int = 1
    private var cameraListener: MyCameraListener? = null
    private lateinit var locationPermissionRequester: AppPermissionUtils
    private lateinit var otherPermissionsRequester: AppPermissionUtils
    lateinit var mainHandler: Handler
    /**
     * Initial mode from the "type" intent extra: 1 opens in photo mode, 2 in video mode, and any
     * other value leaves the layout as inflated with no mode-switch listener attached.
     */
    private var type = 0
    /**
     * Quadrant code 1 to 4 derived from currentOrientation, or -1; the mapping is in the
     * orientation listener in onCreate.
     */
    var orientation = -1
    lateinit var binding: ActivityImageVideoBinding
    /**
     * Single mutable record shared by every callback: coordinates, address, weather, heading and
     * image path are written here, and the whole object is passed to infoView.setData after each
     * change.
     */
    lateinit var photo: Photo
    lateinit var progress: ProgressDialog
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mLocation: Location? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocationCallback: LocationCallback? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Fused location updates are requested every 2000 ms and accepted no faster than that.
     */
    private val UPDATE_INTERVAL = (2 * 1000).toLong() /* 2 secs */
    private val FASTEST_INTERVAL: Long = 2000 /* 2 sec */
    private var sensorManager: SensorManager? = null
    private var orientationListener: OrientationEventListener? = null
    private var sensorOrientationListener: SensorOrientationListener? = null
    /**
     * Created once per activity, so onResume registers and onPause unregisters the same instance.
     */
    private val compassSensorEventListener = CompassSensorEventListener()
    private var isTorchON = false
    private var isBackCamera = true

    private var viewModel: GlobalViewModel? = null

    /**
     * Gates the once-per-second info refresh and whether a location fix is copied into photo;
     * insertPhoto sets it back to true.
     */
    private var showDataFromCurrentLoc = true

    /**
     * Recording state: 1 means idle and 2 means a video snapshot is being recorded.
     * stopVideoRecord acts only on 2, so a call while idle does nothing.
     */
    private var isPlay = 1

    /**
     * Lets the layout extend under a transparent status bar, so the camera preview reaches the top
     * edge of the screen.
     */
    private fun makeStatusBarTransparent() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        type = intent.getIntExtra("type", 0)
        binding = ActivityImageVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // GlobalViewModelScreen is passed as the factory; the resulting model backs photo
        // insertion, the photo list and the weather request.
        viewModel = ViewModelProvider(
            this,
            GlobalViewModelScreen(application)
        )[GlobalViewModel::class.java]

        // A fresh Photo for each activity instance; all on-screen data collects in it until a
        // picture is taken.
        photo = Photo()
        photo.isSelected = false

        binding.ivMenu.setOnClickListener {
            onBackPressed()
        }

        cameraListener = MyCameraListener()

        // This class only calls hasPermissions on it; checkLocationPermission starts updates only
        // when that check passes.
        locationPermissionRequester = AppPermissionUtils(
            this,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )

        // Covers every permission from AppPermissionUtils.getPermissions() except the two location
        // ones; onStart closes the screen when hasPermissions reports them missing.
        otherPermissionsRequester = AppPermissionUtils(
            this,
            AppPermissionUtils.getPermissions().filter {
                it != Manifest.permission.ACCESS_FINE_LOCATION && it != Manifest.permission.ACCESS_COARSE_LOCATION
            }.toTypedArray()
        )
        binding.infoView.setLayoutType(true)
        // In photo mode lblCameraView names the current mode and lblVideoView names the mode that
        // a tap on llVideoLabel switches to. The listener compares lblVideoView with the string
        // resources to pick the direction, then swaps the two labels.
        if (type == 1) {
            binding.rlVideoCapture.visibility = View.GONE
            binding.rlCameraCapture.visibility = View.VISIBLE
            binding.lblCameraView.text = resources.getString(R.string.photo)
            binding.lblVideoView.text = resources.getString(R.string.video)

            binding.ivMyCapture.visibility = View.VISIBLE
            binding.ivMyCaptureVideo.visibility = View.GONE

            binding.llVideoLabel.setOnClickListener {
                // When lblVideoView reads photo, the tap returns to picture mode and ends any
                // running recording.
                if (binding.lblVideoView.text == resources.getString(R.string.photo)) {

                    binding.lblCameraView.text = resources.getString(R.string.photo)
                    binding.lblVideoView.text = resources.getString(R.string.video)
                    binding.rlVideoCapture.visibility = View.GONE
                    binding.rlCameraCapture.visibility = View.VISIBLE
                    binding.ivCaptureInner.setPadding(0, 0, 0, 0)

                    binding.viewFinder.mode = Mode.PICTURE
                    stopVideoRecord()
                    binding.ivMyCapture.visibility = View.VISIBLE
                    binding.ivMyCaptureVideo.visibility = View.GONE
                } else if (binding.lblVideoView.text == resources.getString(R.string.video)) {

                    binding.lblCameraView.text = resources.getString(R.string.video)
                    binding.lblVideoView.text = resources.getString(R.string.photo)
                    binding.rlVideoCapture.visibility = View.VISIBLE
                    binding.rlCameraCapture.visibility = View.GONE
                    // The 8-pixel inner padding marks video mode on the capture button; picture
                    // mode sets it back to 0.
                    binding.ivCaptureInner.setPadding(8, 8, 8, 8)

                    binding.viewFinder.mode = Mode.VIDEO
                    binding.ivMyCapture.visibility = View.GONE
                    binding.ivMyCaptureVideo.visibility = View.VISIBLE
                }
            }
        } else if (type == 2) {
            binding.rlVideoCapture.visibility = View.VISIBLE
            binding.rlCameraCapture.visibility = View.GONE
            binding.lblCameraView.text = resources.getString(R.string.video)
            binding.lblVideoView.text = resources.getString(R.string.photo)

            binding.ivMyCapture.visibility = View.GONE
            binding.ivMyCaptureVideo.visibility = View.VISIBLE

            binding.llVideoLabel.setOnClickListener {
                if (binding.lblCameraView.text == resources.getString(R.string.photo)) {
                    binding.lblCameraView.text = resources.getString(R.string.video)
                    binding.lblVideoView.text = resources.getString(R.string.photo)
                    binding.rlVideoCapture.visibility = View.VISIBLE
                    binding.rlCameraCapture.visibility = View.GONE
                    binding.ivCaptureInner.setPadding(8, 8, 8, 8)

                    binding.viewFinder.mode = Mode.VIDEO
                    binding.ivMyCapture.visibility = View.GONE
                    binding.ivMyCaptureVideo.visibility = View.VISIBLE
                } else if (binding.lblCameraView.text == resources.getString(R.string.video)) {
                    binding.lblCameraView.text = resources.getString(R.string.photo)
                    binding.lblVideoView.text = resources.getString(R.string.video)
                    binding.rlVideoCapture.visibility = View.GONE
                    binding.rlCameraCapture.visibility = View.VISIBLE
                    binding.ivCaptureInner.setPadding(0, 0, 0, 0)

                    binding.viewFinder.mode = Mode.PICTURE
                    stopVideoRecord()
                    binding.ivMyCapture.visibility = View.VISIBLE
                    binding.ivMyCaptureVideo.visibility = View.GONE
                }
            }

            binding.llVideoLabel.setOnClickListener {
                if (binding.lblCameraView.text == resources.getString(R.string.photo)) {
                    binding.lblCameraView.text = resources.getString(R.string.video)
                    binding.lblVideoView.text = resources.getString(R.string.photo)
                    binding.rlVideoCapture.visibility = View.VISIBLE
                    binding.rlCameraCapture.visibility = View.GONE
                    binding.ivCaptureInner.setPadding(8, 8, 8, 8)

                    binding.viewFinder.mode = Mode.VIDEO
                    binding.ivMyCapture.visibility = View.GONE
                    binding.ivMyCaptureVideo.visibility = View.VISIBLE
                } else if (binding.lblCameraView.text == resources.getString(R.string.video)) {
                    binding.lblCameraView.text = resources.getString(R.string.photo)
                    binding.lblVideoView.text = resources.getString(R.string.video)
                    binding.rlVideoCapture.visibility = View.GONE
                    binding.rlCameraCapture.visibility = View.VISIBLE
                    binding.ivCaptureInner.setPadding(0, 0, 0, 0)

                    binding.viewFinder.mode = Mode.PICTURE
                    stopVideoRecord()
                    binding.ivMyCapture.visibility = View.VISIBLE
                    binding.ivMyCaptureVideo.visibility = View.GONE
                }
            }

        }

        // mainHandler must exist before onResume posts updateDateTime to it.
        mainHandler = Handler(Looper.getMainLooper())
        initState()
        initCardInfo()

        binding.viewFinder.setLifecycleOwner(this)
        binding.viewFinder.addCameraListener(cameraListener!!)
        runTimer()

        // Orientation changes are handled at most once per interval
        var lastOrientationUpdate = 0L
        val orientationUpdateInterval = 1000L
        // lastOrientationUpdate is a local captured by this listener, so the one-second throttle
        // state lives only inside this object.
        val orientationEventListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(i: Int) {
                val now = System.currentTimeMillis()
                if (now - lastOrientationUpdate < orientationUpdateInterval) {
                    return
                }
                lastOrientationUpdate = now

                // Display rotation comes from the activity's display on API 30 and later and from
                // the deprecated defaultDisplay before that; either way it is a Surface constant
                // from 0 to 3.
                val displayRotation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    display!!.rotation
                } else {
                    windowManager.defaultDisplay.rotation
                }
                currentOrientation = i
                // When the display rotation equals the stored orientation, the result is -1.
                // Otherwise 45 to 134 degrees gives 4, 135 to 224 gives 2, 225 to 314 gives 1, and
                // 0 to 44, 315 to 359 or -1 gives 3. Example: i = 100 with rotation 0 and stored
                // -1 yields 4.
                orientation = if (displayRotation != orientation) {
                    if (i > -1 && i <= 44) {
                        3
                    } else if (i > 44 && i <= 134) {
                        4
                    } else if (i > 134 && i <= 224) {
                        2
                    } else if (i > 224 && i <= 314) {
                        1
                    } else if (i > 314 && i <= 359) {
                        3
                    } else {
                        3
                    }
                } else {
                    -1
                }
            }
        }
        // Kept in a field so onDestroy can disable it.
        orientationListener = orientationEventListener
        orientationEventListener.enable()
        // Enabled with the same one-second interval and disabled again in onDestroy.
        sensorOrientationListener = SensorOrientationListener(this, orientationUpdateInterval).apply { enable() }

        // Back presses, the menu icon and onStart's permission check all end here: any recording
        // is stopped, then the activity finishes.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = true
                    stopVideoRecord()
                    finish()
                }
            })
    }

    /**
     * Resets the recording state and shows the flip and flash buttons again, which stay hidden
     * while recording so facing and flash cannot change during a take. Callers invoke it before
     * navigation, mode switches, pause and destroy.
     */
    private fun stopVideoRecord() {
        if (isPlay == 2) {
            isPlay = 1
            running = false
            seconds = 1
            binding.llVideoCounter.visibility = View.INVISIBLE
            binding.ivVideoStatus.setImageResource(R.drawable.ic_play)
            // stopVideo ends the snapshot recording; the finished file is delivered later to
            // MyCameraListener.onVideoTaken.
            binding.viewFinder.stopVideo()
            binding.btnFlipCamera.visibility = View.VISIBLE
            binding.ivFlash.visibility = View.VISIBLE
        }
    }

    @SuppressLint("MissingPermission")
    private fun initState() {
        // One LocationManager is shared by both capture listeners below, which check the GPS
        // provider at tap time.
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager

        object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                stopVideoRecord()
            }
        }

        // isBackCamera starts true, so the first tap selects the front camera and the next one
        // returns to the back.
        binding.btnFlipCamera.setOnClickListener {
            isBackCamera = !isBackCamera
            if (isBackCamera) {
                binding.viewFinder.facing = Facing.BACK
            } else {
                binding.viewFinder.facing = Facing.FRONT
            }
        }

        // isTorchON starts false, so the first tap sets the flash to TORCH and the next one sets
        // it to OFF.
        binding.ivFlash.setOnClickListener {
            isTorchON = !isTorchON
            if (isTorchON) {
                binding.viewFinder.flash = Flash.TORCH
            } else {
                binding.viewFinder.flash = Flash.OFF
            }
        }
        // Passes the info view's current address, coordinates, weather and compass values to the
        // template settings screen, after stopping any recording.
        binding.btnSetting.setOnClickListener {
            stopVideoRecord()
            val intent = Intent(this@ImageVideoScreen, TemplateSettingActivity::class.java)
            intent.putExtra("Address", binding.infoView.getAddress())
            intent.putExtra("Location", binding.infoView.getLatLong())
            intent.putExtra("Weather", binding.infoView.getWeather())
            intent.putExtra("Compass", binding.infoView.getCompass())
            startActivity(intent)
        }

        binding.ivMyCapture.setOnClickListener {
            stopVideoRecord()
            startActivity(Intent(this, MyCapturePhotosScreen::class.java))
        }

        binding.ivMyCaptureVideo.setOnClickListener {
            stopVideoRecord()
            startActivity(Intent(this, MyCaptureVideosActivity::class.java))
        }

        // A photo needs the GPS provider specifically, so with only network location on the dialog
        // appears here, although isLocationEnabled accepts either provider. The picture is
        // requested when the press animation ends, so stopVideoRecord below runs before it.
        binding.rlCameraCapture.setOnClickListener {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                buildAlertMessageNoGps()
            else
                playAnimAndSound()
            stopVideoRecord()

        }
        // The same button starts and stops recording. With isPlay at 1 it records a snapshot video
        // into filesDir/geotag.mp4, which each take overwrites, and with isPlay at 2 it stops.
        binding.rlVideoCapture.setOnClickListener {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                buildAlertMessageNoGps()
            else
                when (isPlay) {
                    2 -> {
                        stopVideoRecord()
                    }

                    1 -> {
                        running = true
                        binding.llVideoCounter.visibility = View.VISIBLE
                        binding.viewFinder.takeVideoSnapshot(File(filesDir, "geotag.mp4"))
                        binding.btnFlipCamera.visibility = View.INVISIBLE
                        binding.ivFlash.visibility = View.INVISIBLE
                        isPlay = 2
                        binding.ivVideoStatus.setImageResource(R.drawable.ic_stop)
                    }
                }
        }
    }

    /**
     * A task that reposts itself on mainHandler. onResume posts it and onPause removes it, so it
     * runs once a second only while the screen is resumed.
     */
    private val updateDateTime = object : Runnable {
        override fun run() {
            if (showDataFromCurrentLoc) {
                setCurrentTimeAndDate()
            }
            mainHandler.postDelayed(this, 1000)
        }
    }

    private fun initCardInfo() {
        // The callback must exist before the client connects, because onConnected leads to
        // requestLocationUpdates, which dereferences it with a non-null assertion.
        createLocationCallback()
        buildGoogleApiClient()
        setCurrentTimeAndDate()
    }
    public override fun onResume() {
        super.onResume()
        // The compass listener is registered on each resume and unregistered in onPause, so the
        // heading updates only while the screen is in front.
        setupSystemServices()
        mainHandler.post(updateDateTime)
        // Both shortcut thumbnails are reloaded on every resume, so they show the newest stored
        // photo and video after returning from other screens.
        getLastPhoto()
        getLastVideo()
        binding.infoView.setData(photo)
        try {
            // Open camera when activity is resumed
            if (!binding.viewFinder.isOpened) {
                binding.viewFinder.open()
            }
        } catch (e: Exception) {
            Timber.e(e, "Camera: Error opening camera on resume")
        }
    }

    private fun runTimer() {
        val handler = Handler()
        handler.post(object : Runnable {
            override fun run() {
                // Example: seconds = 3725 gives hours 1, mins 2 and secs 5, shown as 1:02:05.
                val hours = seconds / 3600
                val mins = seconds % 3600 / 60
                val secs = seconds % 60
                val time: String = java.lang.String.format(
                    Locale.getDefault(),
                    "%d:%02d:%02d", hours, mins, secs
                )
                binding.lblVideoCounter.text = time
                if (running) {
                    seconds++
                }
                // Reposts itself every second until the activity is destroyed. The no-arg Handler
                // binds to the looper of the thread running onCreate, i.e. the main thread.
                if (!isDestroyed) handler.postDelayed(this, 1000)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Stop the periodic date/time updates
        mainHandler.removeCallbacks(updateDateTime)
        
        // The recording is stopped before the camera is closed, so isPlay, the counter and the
        // hidden buttons do not remain in the recording state across the pause.
        sensorManager?.unregisterListener(compassSensorEventListener)
        stopVideoRecord()
        
        // Close camera while paused
        try {
            if (binding.viewFinder.isOpened) {
                binding.viewFinder.close()
            }
        } catch (e: Exception) {
            Timber.e(e, "Camera: Error closing camera on pause")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop location updates
        stopLocationUpdates()
        
        // Stop video recording
        stopVideoRecord()
        
        // Disable orientation listener
        orientationListener?.disable()
        sensorOrientationListener?.disable()

        // Destroy camera view
        try {
            binding.viewFinder.destroy()
        } catch (e: Exception) {
            Timber.e(e, "Camera: Error destroying camera")
        }

        // Disconnect Google API client
        mGoogleApiClient?.let {
            if (it.isConnected) {
                it.disconnect()
            }
        }
        
        // Clear camera listener
        cameraListener = null
    }

    /**
     * Scales the inner capture button from 90 % to full size around its centre over 150 ms. The
     * shutter sound plays at the start when AppConstant's sound setting is on, and takePhoto runs
     * only when the animation ends.
     */
    private fun playAnimAndSound() {
        val animation =
            ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 150
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                if (AppConstant.getSoundStatus(this@ImageVideoScreen))
                    MediaActionSound().play(MediaActionSound.SHUTTER_CLICK)
            }

            override fun onAnimationEnd(animation: Animation?) {
                takePhoto()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        binding.ivCaptureInner.startAnimation(animation)
    }

    /**
     * Runs on every start, including returns from other apps; when the non-location permissions
     * are reported missing, the screen closes through the back callback.
     */
    override fun onStart() {
        super.onStart()
        if (!otherPermissionsRequester.hasPermissions()) {
            onBackPressed()
        }
    }

    /**
     * Three guards return early: a picture already in progress, a preview other than GL_SURFACE,
     * or a closed camera, where only the last one logs. An exception is logged, sent to
     * Crashlytics and shown as a toast. The result arrives in MyCameraListener.onPictureTaken.
     */
    private fun takePhoto() {
        try {
            if (binding.viewFinder.isTakingPicture) {
                return
            }

            if (binding.viewFinder.preview != Preview.GL_SURFACE) {
                return
            }
            
            // Ensure camera is opened before taking photo
            if (!binding.viewFinder.isOpened) {
                Timber.w("Camera: Camera not opened, cannot take photo")
                return
            }

            binding.viewFinder.takePictureSnapshot()
        } catch (e: Exception) {
            Timber.e(e, "TakePhoto: Error taking photo")
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(this, getString(R.string.error_taking_photo_please_try_again), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A dialog that cannot be dismissed by tapping outside: Yes opens the system location settings
     * and No only closes it. Either way the tap that triggered the dialog takes no picture and
     * starts no recording.
     */
    private fun buildAlertMessageNoGps() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.your_gps_seems_to_be_disabled_do_you_want_to_enable_it))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.yes)) { dialog, id ->
                startActivity(
                    Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                )
            }
            .setNegativeButton(getString(R.string.no)) { dialog, id ->
                dialog.cancel()
            }
        val alert = builder.create()
        alert?.show()
    }

    /**
     * Stores a PNG copy of a captured picture in shared storage, named or dated by the current
     * millisecond time.
     */
    private fun saveBitmapImage(bitmap: Bitmap) {
        val timeStamp = System.currentTimeMillis()
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        values.put(MediaStore.MediaColumns.DATE_ADDED, timeStamp)

        // From Android Q on, the image is stored through MediaStore in Pictures/<app name>, the
        // same folder that getLastVideo scans.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.DATE_TAKEN, timeStamp)
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + getString(R.string.app_name))
            values.put(MediaStore.Images.Media.IS_PENDING, true)
            // A null uri from insert ends the method with nothing saved and nothing logged.
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                try {
                    val fos = contentResolver.openOutputStream(uri)

                    if (fos != null) {
                        try {
                            fos.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                        } catch (e: Exception) {
                            Timber.e(e, "saveBitmapImage: ")
                        }
                    }

                    // Clearing IS_PENDING makes the row visible to other apps. It runs even when
                    // compress threw, because that exception is caught inside, and also when the
                    // stream was null and nothing was written.
                    values.put(MediaStore.Images.Media.IS_PENDING, false)
                    contentResolver.update(uri, values, null, null)
                } catch (e: Exception) {
                    Timber.e(e, "saveBitmapImage: ")
                }
            }
        } else {

            // Before Q the PNG is written directly to a folder named after the app at the root of
            // external storage, then indexed by inserting its absolute path in the DATA column.
            val imageFileFolder = File(Environment.getExternalStorageDirectory().toString() + '/' + getString(R.string.app_name))
            if (!imageFileFolder.exists()) {
                imageFileFolder.mkdirs()
            }
            val mImageName = "$timeStamp.png"
            val imageFile = File(imageFileFolder, mImageName)
            try {
                val output: OutputStream = FileOutputStream(imageFile)
                try {
                    output.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                } catch (e: Exception) {
                    Timber.e(e, "saveBitmapImage: ")
                }

                values.put(MediaStore.Images.Media.DATA, imageFile.absolutePath)
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } catch (e: Exception) {
                Timber.e(e, "saveBitmapImage: ")
            }
        }
    }

    /**
     * Shows the new image on the photo shortcut at once, then inserts photo through the view model
     * and shows the toast and analytics event once that LiveData emits a non-null value.
     */
    private fun insertPhoto() {
        Glide.with(this@ImageVideoScreen)
            .load(photo.imagePath)
            .into(binding.ivMyCapture)
        viewModel!!.insertPhoto(photo).observe(this) {
            if (it != null) {
                showDataFromCurrentLoc = true
                val string: String = getString(R.string.photo_captured)
                PhUtils.sendEvent("photo_captured")
                Toast.makeText(baseContext, string, Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Shows the image path of the last element of the stored photo list on the photo shortcut; an
     * empty or null list, or a failed load, shows the default icon.
     */
    private fun getLastPhoto() {
        viewModel!!.getAllPhoto().observe(this) { list ->
            if (list != null && list.isNotEmpty()) {
                Glide.with(this@ImageVideoScreen)
                    .load(list[list.size - 1].imagePath)
                    .error(R.drawable.my_capture_icon)
                    .into(binding.ivMyCapture)
            } else {
                binding.ivMyCapture.setImageResource(R.drawable.my_capture_icon)
            }
        }
    }

    private fun getLastVideo() {
        val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + '/' + getString(R.string.app_name))
        val options = RequestOptions()
        options.isMemoryCacheable

        // Example: a.png (modified at 5), video_1.mp4 (3) and video_2.mp4 (4) end up as a.png,
        // video_2.mp4, video_1.mp4 after sorting and reversing. When the folder does not exist,
        // listFiles returns null and the default icon is set.
        val list = directory.listFiles()
        // Sorting is skipped for zero or one entry, where the order cannot change.
        if (list != null && list.size > 1) {
            list.sortBy { it.lastModified() }
        }

        list?.reverse()

        if (list != null) {
            for (f in list) {
                // Newest first: the first .mp4 gives the thumbnail. Newer entries that are not
                // videos (the folder also receives this screen's PNGs on Android Q and later) set
                // the default icon on the way, and no video at all leaves it.
                if (f.absolutePath.contains(".mp4")) {
                    Glide.with(this)
                        .setDefaultRequestOptions(options)
                        .load(f.absoluteFile)
                        .thumbnail(0.1f)
                        .error(R.drawable.my_capture_icon)
                        .into(binding.ivMyCaptureVideo)
                    break
                } else {
                    binding.ivMyCaptureVideo.setImageResource(R.drawable.my_capture_icon)
                }
            }
        } else {
            binding.ivMyCaptureVideo.setImageResource(R.drawable.my_capture_icon)
        }
    }

    /**
     * Only passes photo to the info view again; it is called once at start and then every second
     * by updateDateTime.
     */
    private fun setCurrentTimeAndDate() {
        binding.infoView.setData(photo)
    }

    /**
     * Creates the fused client and a GoogleApiClient for LocationServices. connect is
     * asynchronous, and onConnected starts the location flow through checkGPSEnabled and then
     * checkLocationPermission. With location enabled, checkGPSEnabled also calls
     * checkLocationPermission, so updates are requested from both calls.
     */
    @Synchronized
    private fun buildGoogleApiClient() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        mGoogleApiClient = GoogleApiClient.Builder(this).addApi(LocationServices.API).build()
        mGoogleApiClient!!.registerConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
            @SuppressLint("MissingPermission")
            override fun onConnected(bundle: Bundle?) {
                checkGPSEnabled()
                checkLocationPermission()
            }

            override fun onConnectionSuspended(i: Int) {}
        })
        mGoogleApiClient!!.connect()

    }

    private fun createLocationCallback() {
        // Updates keep arriving every two seconds until onDestroy removes this callback, but once
        // mLocation is set they are ignored.
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Acts only until a location has been stored, so address, coordinates and weather
                // are looked up once per activity instance. The first entry of the batch is
                // preferred, with lastLocation as the fallback.
                if (mLocation == null) {
                    if (locationResult.locations.isNotEmpty()) {
                        mLocation = locationResult.locations[0]
                    } else {
                        mLocation = locationResult.lastLocation
                    }

                    getLocation()
                }

            }
        }
    }

    /**
     * Sets placeholder address text before any fix. When neither the GPS nor the network provider
     * is on, it stores a prompt to enable location and shows the settings dialog. Otherwise it
     * stores loading text, which setAddress later replaces.
     */
    private fun checkGPSEnabled() {
        if (!isLocationEnabled()) {
            photo.address = getString(R.string.turn_on_gps_location)
            showAlert()

        } else {
            photo.address = getString(R.string.loading)
            checkLocationPermission()
        }
    }

    /**
     * Settings opens the system location page; Cancel only closes the dialog.
     */
    private fun showAlert() {
        val dialog = MaterialAlertDialogBuilder(this)
        dialog.setTitle(getString(R.string.enable_location))
            .setMessage(getString(R.string.location_setting))
            .setPositiveButton(
                getString(R.string.settings)
            ) { paramDialogInterface, paramInt ->
                startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(
                getString(R.string.cancel)
            ) { paramDialogInterface, paramInt ->

            }
        dialog.show()

    }
    /**
     * True when either the GPS or the network provider is enabled.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager: LocationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Does nothing when hasPermissions is false. Otherwise it requests high-accuracy updates at
     * the two-second interval, delivered on the calling thread's looper, and makes no request when
     * that thread has no looper.
     */
    private fun checkLocationPermission() {
        if (locationPermissionRequester.hasPermissions()) {
            mLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(UPDATE_INTERVAL).setFastestInterval(FASTEST_INTERVAL)
            Looper.myLooper()?.let { mFusedLocationClient!!.requestLocationUpdates(mLocationRequest!!, mLocationCallback!!, it) }
        }
    }

    /**
     * Removes the callback registered by checkLocationPermission; the completion listener is empty
     * and tied to the activity.
     */
    private fun stopLocationUpdates() {
        mFusedLocationClient?.let { fusedLocationClient ->
            fusedLocationClient.removeLocationUpdates(mLocationCallback!!)
                .addOnCompleteListener(this) { }
        }
    }

    /**
     * Called from the location callback. When the delivered fix is null, it falls back to the last
     * known location from the GoogleApiClient-based API, returning early without a location
     * permission. With a location, it writes the coordinates as decimal strings and starts both
     * the weather request and the reverse geocode.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        if (mLocation == null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // Getting the Last Known Location from Fused Location Provider
            mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient!!)
        }
        if (mLocation != null && showDataFromCurrentLoc) {
            photo.latitude = mLocation!!.latitude.toString()
            photo.longitude = mLocation!!.longitude.toString()

            callWeatherAPI(
                mLocation!!.latitude,
                mLocation!!.longitude
            )

            val geocoder = Geocoder(this, Locale.getDefault())
            val location = mLocation!!
            // The lookup runs off the UI thread and its result is posted back with runOnUiThread.
            GlobalScope.launch {
                try {
                    // Asks for at most one address. An IOException is printed, and the address
                    // keeps its placeholder text.
                    val addresses = geocoder.getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                    )
                    Timber.e("$addresses", "loaction_live")

                    if (addresses != null) {
                        runOnUiThread { setAddress(addresses) }
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stores the first address line of the first match with a comma appended, or the unknown text
     * for an empty list, then refreshes the info view.
     */
    private fun setAddress(addresses: List<Address>) {
        val numResults = addresses.size
        if (numResults > 0) {
            val returnedAddress = addresses[0]
            val address = StringBuilder()
            address.append(returnedAddress.getAddressLine(0)).append(",")
            photo.address = address.toString()
        } else {
            photo.address = applicationContext.getString(R.string.unknown)
        }
        binding.infoView.setData(photo)
    }

    /**
     * The manager is fetched again on each resume. registerSensorListener logs and stops when the
     * manager or the rotation-vector sensor is missing, which leaves the heading unset.
     */
    private fun setupSystemServices() {
        sensorManager = ActivityCompat.getSystemService(this, SensorManager::class.java)
        registerSensorListener()
    }


    private fun registerSensorListener() {
        val manager = sensorManager
        if (manager != null) {
            val geoMagSensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            if (geoMagSensor != null) {
                // Registered at the fastest rate, but CompassSensorEventListener handles at most
                // one event per second.
                val success = manager.registerListener(compassSensorEventListener, geoMagSensor, SensorManager.SENSOR_DELAY_FASTEST)
                if (success) {
                    Timber.d("Registered listener for rotation vector sensor")
                } else {
                    Timber.w("Could not enable rotation vector sensor")
                }
            } else {
                Timber.w("Rotation vector sensor not available")
            }
        } else {
            Timber.w("SensorManager not present")
        }

    }

    /**
     * Only a WeatherResponse result is used. It copies main.temp into tempreture and wind.deg into
     * weatherCode before refreshing the info view, and any other result leaves the earlier values.
     */
    private fun callWeatherAPI(lat: Double, lon: Double) {
        viewModel!!.callWeatherAPI(ApiBuilder.getRetrofit(), lat, lon).observe(this) { response ->
            if (response is WeatherResponse) {
                photo.tempreture = response.main.temp.toString()
                photo.weatherCode = response.wind.deg.toDouble()
                binding.infoView.setData(photo)
            }
        }
    }

    /**
     * Handles CameraView results: a picture snapshot is saved twice, as an app file and as a
     * shared PNG, and a video snapshot is copied to public storage. It is registered in onCreate
     * and the reference is dropped in onDestroy.
     */
    private inner class MyCameraListener : CameraListener() {

        override fun onCameraOpened(options: CameraOptions) {
            // Camera successfully opened
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // A picture result that arrives while a video is being taken is ignored.
            if (binding.viewFinder.isTakingVideo) return
            val imageFile = DirManager.generateFile()
            try {
                // The bytes are written unchanged to a new DirManager file, and its path becomes
                // photo.imagePath before insertPhoto stores the record. The same bytes are then
                // decoded for the PNG copy. An exception is only logged, so a failure after
                // insertPhoto leaves the record without its shared copy.
                val data = result.data.clone()
                FileOutputStream(imageFile).use { it.write(data) }
                photo.imagePath = imageFile.absolutePath
                insertPhoto()
                val bitmap = BitmapFactory.decodeByteArray(result.data, 0, result.data.size)
                saveBitmapImage(bitmap)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        /**
         * Shows the toast and sends the analytics event before copying, so they appear even when
         * the copy fails. The recorded file is then read through this app's FileProvider, copied
         * into Pictures/<app name>/video_<millis>.mp4 in 1 KB chunks, shown on the video shortcut
         * and passed to the media scanner.
         */
        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            PhUtils.sendEvent("video_captured")
            Toast.makeText(baseContext, this@ImageVideoScreen.getString(R.string.video_captured), Toast.LENGTH_SHORT).show()

            // getUriForFile runs before the try block, so an exception it throws, for example for
            // a path outside the provider's configured roots, is not handled by the catch below.
            val videoUri = FileProvider.getUriForFile(
                applicationContext,
                packageName + ".provider", result.file
            )

            var videoInputStream: InputStream? = null
            var videoOutputStream: OutputStream? = null

            try {
                val videoAsset = contentResolver.openAssetFileDescriptor(videoUri, "r")!!
                videoInputStream = videoAsset.createInputStream()
                val root = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + '/' + getString(R.string.app_name))
                if (!root.exists()) {
                    root.mkdirs()
                }
                val videoSaveFile = File(root, "video_" + System.currentTimeMillis() + ".mp4")

                // A file with the same name could exist only from the same millisecond; it is
                // deleted before writing.
                if (videoSaveFile.exists()) {
                    videoSaveFile.delete()
                }

                videoOutputStream = FileOutputStream(videoSaveFile)

                val buf = ByteArray(1024)
                var len: Int
                // read returns -1 at end of stream, which ends the loop; a 0-byte file writes
                // nothing and still gets a thumbnail attempt and a scan.
                while (videoInputStream.read(buf).also { len = it } > 0) {
                    videoOutputStream.write(buf, 0, len)
                }

                videoInputStream.close()
                videoOutputStream.close()

                val options = RequestOptions()
                options.isMemoryCacheable

                Glide.with(this@ImageVideoScreen)
                    .setDefaultRequestOptions(options)
                    .load(videoSaveFile.absoluteFile)
                    .into(binding.ivMyCaptureVideo)
                MediaScannerConnection.scanFile(
                    this@ImageVideoScreen,
                    arrayOf(videoSaveFile.absolutePath),
                    null
                ) { path, uri ->
                    Timber.i("Scanned $path:")
                    Timber.i("-> uri=$uri")
                }

            } catch (e: Exception) {
                Timber.e(e, "Camera: Error processing captured video")
                FirebaseCrashlytics.getInstance().recordException(e)
                runOnUiThread {
                    Toast.makeText(this@ImageVideoScreen, this@ImageVideoScreen.getString(R.string.error_saving_video), Toast.LENGTH_SHORT).show()
                }
            } finally {
                // Closing the asset's input stream closes its descriptor too.
                videoInputStream?.close()
                videoOutputStream?.close()
            }
        }

        override fun onExposureCorrectionChanged(newValue: Float, bounds: FloatArray, fingers: Array<PointF>?) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers)
        }

        override fun onZoomChanged(newValue: Float, bounds: FloatArray, fingers: Array<PointF>?) {
            super.onZoomChanged(newValue, bounds, fingers)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_type, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Turns rotation-vector events into a heading at most once a second. The first three vector
     * components and the current display rotation go to MathUtils.calculateAzimuth, and its
     * rounded degrees and cardinal direction string are written to photo before the info view
     * refreshes.
     */
    private inner class CompassSensorEventListener : SensorEventListener {
        private var lastSensorUpdateTime: Long = 0
        private val sensorUpdateInterval: Long = 1000 // in millis

        override fun onSensorChanged(event: SensorEvent) {
            val currentTime = System.currentTimeMillis()
            // An event less than 1000 ms after the last handled one is dropped. The timestamp is
            // updated after handling, including for unexpected sensor types.
            if (currentTime - lastSensorUpdateTime < sensorUpdateInterval) {
                return
            }

            when (event.sensor.type) {
                Sensor.TYPE_ROTATION_VECTOR -> updateCompass(event)
                else -> Timber.w("Unexpected sensor changed event of type ${event.sensor.type}")
            }

            lastSensorUpdateTime = currentTime
        }

        /**
         * Every accuracy change is only logged as a warning, whatever its value.
         */
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            Timber.w("Encountered unexpected sensor accuracy value '$accuracy'")
        }

        private fun updateCompass(event: SensorEvent) {
            val rotationVector = RotationVector(event.values[0], event.values[1], event.values[2])
            val azimuth = MathUtils.calculateAzimuth(rotationVector, getDisplayRotation())

            photo.degree = azimuth.roundedDegrees.toString()
            photo.degreeDirection = getString(azimuth.cardinalDirection)
            binding.infoView.setData(photo)
        }

        /**
         * Maps the Surface rotation constants onto DisplayRotation for calculateAzimuth; a null
         * display counts as ROTATION_0.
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
         * Uses Activity.display on API 30 and later and the deprecated defaultDisplay before that.
         */
        private fun getDisplayCompat(): Display? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this@ImageVideoScreen.display
            } else {
                @Suppress("DEPRECATION")
                (this@ImageVideoScreen.windowManager.defaultDisplay)
            }
        }
    }
}
