/*
 * Robolectric tests drive the camera screen end to end. StampKit grants permissions, seeds the
 * activity's LocationManager before the screen starts, and idles the main looper while background
 * work finishes. Each test launches through camera(), which passes the "type" extra, then checks
 * the stamp text, saved files, database rows, dialogs and sounds. Sensor helpers register a shadow
 * sensor before launch and later post events to every registered listener. The companion turns on
 * per-activity contexts for the class and restores the earlier system property afterwards.
 */
package com.telvotia.photo.location.timestamp.video.geotag

import android.app.Activity
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.media.MediaActionSound
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.telvotia.photo.location.timestamp.video.geotag.activitys.ImageVideoScreen
import com.telvotia.photo.location.timestamp.video.geotag.database.GpsMapGeoCameraDatabase
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppPermissionUtils
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.Azimuth
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.DisplayRotation
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.MathUtils
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.RotationVector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaActionSound
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import kotlin.math.sin

/** What the stamp tests share: the app, the main looper, and an activity started with permissions and location set. */
abstract class StampKit {
    /**
     * Read fresh on each use, since Robolectric gives each test its own application; the generic
     * call returns it as MyApp.
     */
    protected val app: MyApp get() = ApplicationProvider.getApplicationContext()

    /**
     * Runs main-looper tasks due within ms of fake time, advancing the clock; with ms = 0 it runs
     * only what is already due.
     */
    protected fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Idles the main looper in short steps until cond holds (Room or HTTP work in the background), up to ~5 s. */
    protected fun waitUntil(cond: () -> Boolean) {
        // Each round runs due main-looper tasks, then sleeps 10 ms of real time so background
        // threads can post results. About 500 rounds give roughly 5 s before the final check fails
        // with "timed out".
        repeat(500) { idle(); if (cond()) return; Thread.sleep(10) }
        assertTrue("timed out", cond())
    }

    /** The controller of the latest launch. */
    protected lateinit var started: ActivityController<*>

    /** Permissions granted; providers and last fix set on the activity's LocationManager before it connects. */
    protected fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null, gps: Boolean = true, network: Boolean = false, at: Location? = null): T {
        // Grants every permission AppPermissionUtils.getPermissions() returns before the activity
        // is built, so checks made during create already see them granted.
        shadowOf(app).grantPermissions(*AppPermissionUtils.getPermissions())
        // Only create() runs here, so the providers and the last fix below are in place before
        // start() and resume().
        val c = Robolectric.buildActivity(cls, intent).create()
        shadowOf(c.get().getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
            setProviderEnabled(LocationManager.NETWORK_PROVIDER, network)
            // The fix is stored under the GPS provider only; with at null, no last location is
            // set.
            at?.let { setLastKnownLocation(LocationManager.GPS_PROVIDER, it) }
        }
        // Kept so a test can later pause, stop and destroy this same activity, as recordVideo
        // does.
        started = c
        return c.start().postCreate(null).resume().visible().get()
    }

    /**
     * A Location with only latitude and longitude set, tagged with the GPS provider to match
     * setLastKnownLocation in launch.
     */
    protected fun fix(lat: Double, lon: Double) = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon }

    protected fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
}

@RunWith(RobolectricTestRunner::class)
class CameraTest : StampKit() {
    companion object {
        // Activities get their own visual context, as on a device (Activity.getDisplay() works); the host reads it JVM-wide.
        private const val VISUAL = "robolectric.createActivityContexts"
        /**
         * Read when the companion initialises, before setUp changes it, so tearDown can restore
         * the earlier value or clear the property if there was none.
         */
        private val before = System.getProperty(VISUAL)
        /**
         * Accessing WeatherStandIn.url initialises that object before any activity in this class
         * launches.
         */
        @BeforeClass @JvmStatic fun setUp() { WeatherStandIn.url; System.setProperty(VISUAL, "true") }
        @AfterClass @JvmStatic fun tearDown() { if (before == null) System.clearProperty(VISUAL) else System.setProperty(VISUAL, before) }
    }

    /**
     * The tests use type 1 for photo capture and type 2 for video recording.
     */
    private fun camera(type: Int, gps: Boolean = true, network: Boolean = false, at: Location? = null) =
        launch(ImageVideoScreen::class.java, Intent(app, ImageVideoScreen::class.java).putExtra("type", type), gps, network, at)

    /**
     * Tests call this before launching the screen, so the sensor already exists when the screen
     * asks the SensorManager for it.
     */
    private fun addSensor(type: Int) = shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(type))

    /**
     * Posts one event to every listener registered with the shadow SensorManager; values fill
     * event.values in order and the timestamp is fixed at 1.
     */
    private fun sendSensor(type: Int, vararg values: Float) = shadowOf(app.getSystemService(SensorManager::class.java))
        .sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(values).setTimestamp(1).build())

    @Test
    @Config(shadows = [PointGeocoder::class])
    fun takeStampedPhoto() {
        // The settings are stored before launch so the screen builds its stamp from them; with
        // these values the compass row ends up GONE and the date row VISIBLE.
        AppConstant.saveCompass(app, 10)
        AppConstant.authorName(app, "Ann")
        AppConstant.note(app, "n1")
        val pngs = ByteArrayOutputStream()
        // Captures the bytes written to the first MediaStore image insert (…/1), where the public
        // copy of the capture goes, so its PNG header can be checked.
        shadowOf(app.contentResolver).registerOutputStream(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), pngs)
        // The last GPS fix feeds the stamp, which prints both coordinates with six decimals.
        val a = camera(1, at = fix(51.5074, -0.1278))
        // Weather and the geocoded address both arrive from background work, so the test idles
        // until both appear rather than checking once.
        waitUntil { a.text(R.id.llBottomWeather) == "14.2°" && a.text(R.id.tvBottomAddress) == "Street 51.5074," }
        // PointGeocoder.thread must differ from the main looper's thread, which shows geocoding
        // ran off the main thread.
        assertNotSame("geocoded off the main thread", Looper.getMainLooper().thread, PointGeocoder.thread)
        assertEquals("Lat 51.507400 Long -0.127800", a.text(R.id.tvBottomLatLong))
        assertEquals("Author: Ann", a.text(R.id.llBottomAuthorName))
        assertEquals("Note: n1", a.text(R.id.tvBottomNote))
        assertEquals(View.GONE, a.findViewById<View>(R.id.llViewCompass).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.llDateView).visibility)

        // idle(300) runs the posted capture work, and waitUntil then covers saving on background
        // threads until the toast appears.
        a.binding.rlCameraCapture.performClick()
        idle(300)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Photo captured" }
        // The new row is taken as the last one getAllPhoto() returns.
        val row = GpsMapGeoCameraDatabase.getInstance(app).gpsMapGeoCameraDatabaseDao.getAllPhoto().last()
        // Latitude and temperature are stored as text; the temperature has no degree sign, unlike
        // the stamp.
        assertEquals(listOf("51.5074", "14.2"), listOf(row.latitude, row.tempreture))
        val jpeg = File(row.imagePath!!)
        // The private JPEG lands in the app's external Pictures folder, and its first byte 0xFF
        // begins the JPEG start-of-image marker.
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), jpeg.parentFile)
        assertEquals(0xFF.toByte(), jpeg.readBytes()[0])
        // Exactly one MediaStore insert happened, and its values put the public PNG copy under
        // Pictures/GPS Map Camera.
        val saved = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals(listOf("Pictures/GPS Map Camera", "image/png"), listOf(saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH), saved.getAsString(MediaStore.MediaColumns.MIME_TYPE)))
        // A PNG stream starts with one signature byte followed by the ASCII letters PNG, so bytes
        // 1..3 read "PNG".
        assertEquals("PNG", String(pngs.toByteArray(), 1, 3))
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK))

        // With sound off, the second capture must leave the shutter count at 1.
        AppConstant.saveSoundStatus(a, false)
        a.binding.rlCameraCapture.performClick()
        idle(300)
        // The second capture is done once the last row points at a different file than the first.
        waitUntil { GpsMapGeoCameraDatabase.getInstance(app).gpsMapGeoCameraDatabaseDao.getAllPhoto().last().imagePath != jpeg.path }
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK))

        // One flip and one flash tap from the launch state must give the front camera with the
        // TORCH flash mode.
        a.binding.btnFlipCamera.performClick()
        a.binding.ivFlash.performClick()
        assertEquals(Facing.FRONT to Flash.TORCH, a.binding.viewFinder.facing to a.binding.viewFinder.flash)
    }

    @Test
    fun gpsOffShowsAlerts() {
        // GPS is off but network is on: tapping capture shows the enable-GPS alert instead of
        // saving, so no toast appears.
        val a = camera(1, gps = false, network = true)
        a.binding.rlCameraCapture.performClick()
        idle(300)
        assertEquals(a.getString(R.string.your_gps_seems_to_be_disabled_do_you_want_to_enable_it), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        // With every provider off, the location-settings dialog is up right after launch, and
        // after a second of idling the address line asks to turn on GPS.
        val off = camera(1, gps = false)
        assertEquals(off.getString(R.string.location_setting), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        idle(1000)
        assertEquals("Turn on GPS location", off.text(R.id.tvBottomAddress))
    }

    @Test
    fun recordVideo() {
        // FileProvider caches its roots statically; each Robolectric test has its own data dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Recording starts on the first tap, which shows the counter and switches the button to
        // the stop icon.
        val a = camera(2)
        a.binding.rlVideoCapture.performClick()
        assertEquals(View.VISIBLE, a.binding.llVideoCounter.visibility)
        assertEquals(R.drawable.ic_stop, shadowOf(a.binding.ivVideoStatus.drawable).createdFromResId)
        // Three seconds of fake looper time make the counter read 0:00:03, so the counter ticks
        // through tasks on the main looper.
        idle(3000)
        assertEquals("0:00:03", a.binding.lblVideoCounter.text.toString())
        // The second tap stops recording; saving finishes in the background, so the test waits for
        // the toast.
        a.binding.rlVideoCapture.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Video captured" }
        // Unlike photos, the video goes to the public Pictures/GPS Map Camera folder as video_
        // plus digits with .mp4, and it must be the only file there.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GPS Map Camera")
        val video = dir.listFiles()!!.single()
        assertTrue(video.name, video.name.matches(Regex("video_\\d+\\.mp4")))
        // The size is checked exactly, so any change in what gets written to the file shows up
        // here.
        assertEquals(16L, video.length())
        assertEquals(View.INVISIBLE, a.binding.llVideoCounter.visibility)
        assertEquals(R.drawable.ic_play, shadowOf(a.binding.ivVideoStatus.drawable).createdFromResId)
        // After tearing the screen down and idling two more seconds, nothing may remain scheduled
        // on the main looper; a counter still posting ticks would leave a later task time than
        // zero.
        started.pause().stop().destroy()
        idle(2000)
        assertEquals("the counter stops with the screen", Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    @Test
    fun compassOnStamp() {
        // The rotation-vector sensor is added before launch so the screen can find it.
        addSensor(Sensor.TYPE_ROTATION_VECTOR)
        val a = camera(1)
        // A rotation vector of (0, 0, sin(-45°)) is a turn of -90° about z, which the stamp shows
        // as 90° E.
        sendSensor(Sensor.TYPE_ROTATION_VECTOR, 0f, 0f, sin(Math.toRadians(-45.0)).toFloat())
        assertEquals("90° E", a.text(R.id.llBottomCompass))
    }

    @Test
    fun stampFollowsOrientation() {
        addSensor(Sensor.TYPE_ACCELEROMETER)
        Locale.setDefault(Locale("vi")) // its short month and weekday hold a space
        // The expected labels are formatted in the same default locale the screen uses, so the
        // check compares whole labels, spaces included.
        val dateLabels = listOf("MMM yyyy", "EEEE").map { SimpleDateFormat(it).format(Date()) }
        val a = camera(1)
        val info = a.binding.infoView
        fun shown() = listOf(R.id.txtYear, R.id.txtWeek).map { info.getChildAt(0).findViewById<TextView>(it).text.toString() }
        // Gravity along +x makes the screen show the horizontal layout, rotated -180° and pinned
        // to START.
        sendSensor(Sensor.TYPE_ACCELEROMETER, 9.8f, 0f, 0f)
        assertSame(info.infoHorizontalBinding.root, info.getChildAt(0))
        assertEquals(-180f to Gravity.START, info.rotation to (info.layoutParams as FrameLayout.LayoutParams).gravity)
        // Once that layout settles, the year and weekday views still show the full formatted
        // labels.
        idle(1000)
        assertEquals(dateLabels, shown())
        Thread.sleep(1000) // the listener's one-second throttle runs on the wall clock
        // Gravity along +y swaps in another layout, pinned to BOTTOM with no rotation, and the
        // date labels must still match.
        sendSensor(Sensor.TYPE_ACCELEROMETER, 0f, 9.8f, 0f)
        assertFalse(info.getChildAt(0) === info.infoHorizontalBinding.root)
        assertEquals(dateLabels, shown())
        assertEquals(Gravity.BOTTOM, (info.layoutParams as FrameLayout.LayoutParams).gravity)
        assertEquals(0f, info.rotation, 0f)
    }

    @Test
    fun azimuthRoundingAndDirection() {
        // With a zero rotation vector, the DisplayRotation values map in order to N, E, S and W.
        val still = RotationVector(0f, 0f, 0f)
        fun az(v: RotationVector, r: DisplayRotation) = MathUtils.calculateAzimuth(v, r).let { "${it.roundedDegrees} ${app.getString(it.cardinalDirection)}" }
        assertEquals(listOf("0 N", "90 E", "180 S", "270 W"), DisplayRotation.values().map { az(still, it) })
        // A +90° turn about z (z = sin 45°) at ROTATION_0 gives 270 W.
        assertEquals("270 W", az(RotationVector(0f, 0f, sin(Math.toRadians(45.0)).toFloat()), DisplayRotation.ROTATION_0))
        // These are edge cases of Azimuth alone. 359.6 rounds to 360 and wraps to 0. 22.4 stays N
        // at 22, while 22.5 rounds to 23 and starts NE. 67.5 rounds to 68, which is E. 337.4 stays
        // NW at 337, while 337.5 rounds to 338, back in N. -90 wraps to 270.
        assertEquals(listOf("0 N", "22 N", "23 NE", "68 E", "337 NW", "338 N", "270 W"),
            listOf(359.6f, 22.4f, 22.5f, 67.5f, 337.4f, 337.5f, -90f).map { Azimuth(it).let { a -> "${a.roundedDegrees} ${app.getString(a.cardinalDirection)}" } })
    }
}
