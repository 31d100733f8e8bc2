/*
 * Drives the geotag map screens under Robolectric with native graphics and checks what they draw
 * and open. It covers photo markers and how they cluster by zoom, taps on clusters and on single
 * markers, the cluster grid, the single-image preview and its share intent, and the marker icon
 * cache. MapKit supplies the shared plumbing: a polling wait that advances the main looper, a
 * scripted first run through the location-off alert and the permission grant, and reflective
 * access to the map's markers. PointGeocoder builds every address from the latitude, so titles can
 * be checked by pattern.
 */
package com.telvotia.photo.location.timestamp.video.geotag

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.LruCache
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.telvotia.photo.location.timestamp.video.geotag.activitys.ClusterMapScreen
import com.telvotia.photo.location.timestamp.video.geotag.activitys.MapClusterPreviewScreen
import com.telvotia.photo.location.timestamp.video.geotag.activitys.MyMapScreen
import com.telvotia.photo.location.timestamp.video.geotag.database.GpsMapGeoCameraDatabase
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Photo
import com.telvotia.photo.location.timestamp.video.geotag.models.model.Image
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.Locale

/** Geocoder answer for any point: line "Street <lat>", locality "City <lat>", 75001, France; keeps the thread it ran on. */
@Implements(Geocoder::class)
class PointGeocoder {
    /**
     * The text embeds the latitude through Kotlin's Double formatting, so 48.8567 gives "Street
     * 48.8567" and 40.5 gives locality "City 40.5". The max argument is ignored, and exactly one
     * address is always returned.
     */
    @Implementation
    fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> = listOf(Address(Locale.US).apply {
        setAddressLine(0, "Street $lat"); locality = "City $lat"; postalCode = "75001"; countryName = "France"
    }).also { thread = Thread.currentThread() }

    companion object {
        /**
         * A static in the companion object, so it is shared by every test in the process and
         * overwritten on each lookup.
         */
        var thread: Thread? = null
    }
}

/** Helpers shared by the map and location tests: the app, a first run to a GPS fix, the map stand-in's markers. */
abstract class MapKit {
    protected val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Comes from the app's database singleton, so rows inserted here are the rows the screens
     * read.
     */
    protected val dao = GpsMapGeoCameraDatabase.getInstance(app).gpsMapGeoCameraDatabaseDao

    /**
     * Checks cond before each step, so a condition that already holds returns without touching the
     * looper. Each step advances the main looper by 16 ms of fake time, then sleeps 5 ms of real
     * time so background work can progress. Fails with "timed out" after 10 s of wall-clock time.
     */
    protected fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!cond()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    /**
     * First run with location off: the alert's settings page stops the screen, location is turned on,
     * the screen comes back and asks for the permission, whose dialog pauses it until it is granted.
     */
    protected fun <T : AppCompatActivity> firstRun(cls: Class<T>, at: LatLng, beforeGrant: (T) -> Unit = {}): T {
        // Only created, not started, so the LocationManager shadow can be set up before start and
        // resume run the screen's location check.
        val c = Robolectric.buildActivity(cls).create()
        val lm = shadowOf(c.get().getSystemService(LocationManager::class.java))
        // GPS is turned off but already holds a last-known fix at `at`, so the fix can be read as
        // soon as the provider is turned back on.
        LocationManager.GPS_PROVIDER.let { lm.setProviderEnabled(it, false); lm.setLastKnownLocation(it, android.location.Location(it).apply { latitude = at.latitude; longitude = at.longitude }) }
        // With both providers off, no provider is available and the screen shows the
        // R.string.location_setting alert.
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        c.start().postCreate(null).resume().visible()
        val alert = app.getString(R.string.location_setting)
        waitUntil { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == alert } }
        // Pausing and stopping here plays the part of leaving for the settings page.
        c.pause().stop()
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Restarting runs the location check again, now with GPS on, and this time the screen asks
        // for the permission.
        c.restart().resume()
        waitUntil { shadowOf(c.get()).lastRequestedPermission != null }
        // Runs while the permission request is still pending, which lets openMap inspect the map
        // before location is granted.
        beforeGrant(c.get())
        c.pause()
        // The permissions are granted in the shadow before the result is delivered, so the
        // screen's own permission checks pass as well as the callback. The callback receives the
        // request code the screen recorded.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        c.get().onRequestPermissionsResult(shadowOf(c.get()).lastRequestedPermission.requestCode,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        c.resume()
        return c.get()
    }

    protected fun mapIn(a: AppCompatActivity): GoogleMap {
        var map: GoogleMap? = null
        (a.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        waitUntil { map != null }
        return map!!
    }

    protected fun GoogleMap.pan(lat: Double, lng: Double, zoom: Float) =
        animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(lat, lng), zoom)))

    /**
     * getDeclaredField only sees fields declared on the runtime class itself, and throws
     * NoSuchFieldException for inherited or missing ones.
     */
    protected fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Suppress("UNCHECKED_CAST")
    protected val GoogleMap.markers get() = field("markers") as List<Marker>
}

/** Jobs 16-18 and 22: the map of photos, its cluster grid and image, the marker icons and their cache. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PointGeocoder::class])
class MapTest : MapKit() {
    private val here = LatLng(48.8566, 2.3522)
    /**
     * 0.0001 degrees north and east of here. At zoom 15 the two points share one cluster marker,
     * and at zoom 18 they show as two markers.
     */
    private val near = LatLng(48.8567, 2.3523)

    @Before
    fun clear() = dao.deleteAllPhoto()

    /**
     * Writes a 60x60 JPEG of one colour at quality 95 and returns its absolute path. The single
     * colour lets markerIcons recognise a thumbnail from its centre pixel.
     */
    private fun jpeg(f: File, color: Int) = f.apply {
        parentFile!!.mkdirs()
        val b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        outputStream().use { b.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }.absolutePath

    /**
     * The nanoTime suffix keeps repeated calls from colliding on the same file name inside the
     * scanned DCIM/Camera folder.
     */
    private fun camera(name: String) = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/$name${System.nanoTime()}.jpg")

    /**
     * Follows the marker's "icon" field to the descriptor's "bitmap", so tests can compare icons
     * with cache entries by identity.
     */
    private fun Marker.bitmap() = field("icon")!!.field("bitmap") as Bitmap

    /**
     * Calls the click listener stored on the map directly, without any touch event, and returns
     * that listener's Boolean.
     */
    private fun GoogleMap.tap(m: Marker) = (field("onMarkerClick") as GoogleMap.OnMarkerClickListener).onMarkerClick(m)

    /**
     * Picks the nearest marker by plain distance in degrees. It throws NoSuchElementException when
     * the map has no markers.
     */
    private fun GoogleMap.at(p: LatLng) = markers.minBy { Math.hypot(it.position.latitude - p.latitude, it.position.longitude - p.longitude) }

    /** Until the map shows n markers, standing at the given points, and stays so. */
    private fun GoogleMap.settle(n: Int, vararg at: LatLng) {
        // A 1e-7 degree tolerance is far below the 1e-4 gap between here and near, so each point
        // matches only its own marker.
        val ok = { markers.size == n && at.all { p -> markers.any { Math.hypot(it.position.latitude - p.latitude, it.position.longitude - p.longitude) < 1e-7 } } }
        waitUntil(ok)
        // About 480 ms of extra fake time after the first success, so a late re-cluster would
        // change the markers before the final check.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        assertTrue(ok())
    }

    /** A blue Photo row at the fix, a green DCIM/Camera image with EXIF GPS beside the fix; the map after its scan, on a first run, moved to the fix and then away. */
    private fun openMap(seed: (String, String) -> Unit = { _, _ -> }): Triple<MyMapScreen, GoogleMap, List<String>> {
        val photo = jpeg(File(app.filesDir, "p${System.nanoTime()}.jpg"), Color.BLUE)
        // Coordinates are stored as strings, made from Double toString.
        dao.insertPhoto(Photo(address = "Photo Street", latitude = "${here.latitude}", longitude = "${here.longitude}", imagePath = photo))
        val shot = jpeg(camera("IMG"), Color.GREEN)
        // GPS is written into the camera image's EXIF, so the scan can place it at near without
        // any database row.
        ExifInterface(shot).apply { setLatLong(near.latitude, near.longitude); saveAttributes() }
        // Runs after both files exist and before the screen is built, so a test can pre-fill the
        // icon cache under these exact paths.
        seed(photo, shot)
        val act = firstRun(MyMapScreen::class.java, here) {
            // Waits until a dialog holding lblCancel has been shown and has closed again, before
            // looking at the map.
            waitUntil { ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.lblCancel) != null && !it.isShowing } }
            mapIn(it).settle(1, near) // the scanned image shows before the camera first moves
        }
        val map = mapIn(act)
        // Once permission is granted, the camera moves to the fix at zoom 15.
        assertEquals(here to 15f, map.cameraPosition.target to map.cameraPosition.zoom)
        // Panning to 0,0 clears every marker, so each test's own pan starts a fresh marker build.
        map.pan(0.0, 0.0, 15f)
        map.settle(0) // away from every photo
        return Triple(act, map, listOf(photo, shot))
    }

    @Test
    fun mapOfPhotos() {
        val (act, map, paths) = openMap()
        map.pan(here.latitude, here.longitude, 15f)
        map.settle(1)
        // At zoom 15 both photos are one cluster. Tapping it opens ClusterMapScreen with the
        // cluster as Gson JSON in "raw".
        map.tap(map.markers[0])
        val open = shadowOf(act).nextStartedActivity
        assertEquals(ClusterMapScreen::class.java.name, open.component!!.className)
        val items = Gson().fromJson(open.getStringExtra("raw"), Array<Image>::class.java)
        // Coordinates are rounded to 6 decimals to absorb the rounding of EXIF storage. The set
        // ignores order. The scanned image's address is still "Loading..".
        assertEquals(setOf(Image(here.latitude, here.longitude, paths[0], "Photo Street"), Image(near.latitude, near.longitude, paths[1], "Loading..")),
            items.map { it.copy(lat = Math.round(it.lat * 1e6) / 1e6, long = Math.round(it.long * 1e6) / 1e6) }.toSet())

        map.pan(here.latitude, here.longitude, 18f)
        map.settle(2, here, near)
        val shot = map.at(near)
        map.tap(shot)
        // The title is the geocoder line "Street 48.8567…" plus a comma, and \d* allows extra
        // digits left by EXIF rounding.
        assertTrue(shot.title, shot.title.matches(Regex("Street 48\\.8567\\d*,")))
        assertTrue(shot.isInfoWindowShown)

        act.findViewById<View>(R.id.ivMapType).performClick()
        (shadowOf(app).latestPopupWindow.contentView as ListView).performItemClick(null, 2, 0)
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.mapType)
    }

    @Test
    fun markerIcons() {
        val (_, map, paths) = openMap()
        map.pan(here.latitude, here.longitude, 15f)
        map.settle(1)
        val cluster = map.markers[0].bitmap()
        // A cluster icon is cached under a member's path plus the cluster size, here 2. Which
        // member's path is used is not fixed, hence any.
        assertTrue(paths.any { AppConstant.getBitmapFromCache(it + "2") === cluster })
        map.pan(here.latitude, here.longitude, 18f)
        map.settle(2, here, near)
        val blue = map.at(here).bitmap()
        val green = map.at(near).bitmap()
        assertSame(AppConstant.getBitmapFromCache(paths[0]), blue)
        val d = app.resources.displayMetrics.density
        // The frame is 56x64 dp. At density 1.0 that is 56x64 px.
        assertEquals((56 * d).toInt(), blue.width)
        assertEquals((64 * d).toInt(), blue.height)
        // The badge adds (25 dp as whole px) / 1.2, truncated. At density 1.0: 25 / 1.2 = 20.83,
        // giving 20, so the cluster icon is 76x84.
        val badge = ((25 * d).toInt() / 1.2).toInt()
        assertEquals(blue.width + badge, cluster.width)
        assertEquals(blue.height + badge, cluster.height)
        fun Bitmap.pixels() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
        assertTrue("red badge", cluster.pixels().any { it == Color.RED })
        assertFalse(blue.pixels().any { it == Color.RED })
        val c = blue.getPixel(blue.width / 2, blue.height / 2)
        // The thresholds leave room for JPEG colour drift in the blue thumbnail.
        assertTrue("photo thumbnail", Color.blue(c) > 200 && Color.green(c) < 60)
        assertTrue(Color.green(green.getPixel(green.width / 2, green.height / 2)) > 200)
        assertEquals("white frame", Color.WHITE, blue.getPixel(blue.width / 2, blue.height - 3))
        // A missing file still yields a frame of full size.
        val gone = AppConstant.createMarkerBitmap(app, File(app.filesDir, "deleted.jpg").path, false, "")
        assertEquals("a frame without a photo", blue.width to blue.height, gone.width to gone.height)
    }

    /** The icon cache counts bytes and is consulted by path + count before drawing: a seeded entry is what the map shows. */
    @Test
    fun markerCacheKey() {
        val seeded = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val seededCluster = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888)
        // Reads the private static cache by reflection to observe its size.
        val cache = AppConstant::class.java.getDeclaredField("bitmapCache").apply { isAccessible = true }.get(null) as LruCache<*, *>
        val used = cache.size()
        AppConstant.saveBitmapToCache("sized", seededCluster)
        // A 6x6 ARGB_8888 bitmap is 144 bytes, so the size must grow by exactly 144.
        assertEquals("the budget counts bytes", used + seededCluster.byteCount, cache.size())
        val (_, map, paths) = openMap { photo, shot ->
            AppConstant.saveBitmapToCache(shot, seeded)
            // Only the shot is seeded under its own path. Both cluster keys are seeded, since
            // either member's path may be used.
            listOf(photo, shot).forEach { AppConstant.saveBitmapToCache(it + "2", seededCluster) }
        }
        map.pan(here.latitude, here.longitude, 15f)
        map.settle(1)
        // Identity with the seeded bitmap shows that the cache is read before any drawing.
        assertSame(seededCluster, map.markers[0].bitmap())
        map.pan(here.latitude, here.longitude, 18f)
        map.settle(2, here, near)
        assertSame(seeded, map.at(near).bitmap())
        val blue = map.at(here).bitmap()
        // The photo had no single-icon entry, so its icon is drawn and then stored under its bare
        // path.
        assertNotSame(seededCluster, blue)
        assertSame(AppConstant.getBitmapFromCache(paths[0]), blue)
    }

    @Test
    fun clusterGrid() {
        val a = jpeg(camera("A"), Color.BLUE)
        val b = jpeg(camera("B"), Color.GREEN)
        // The title comes from the first item's latitude, 40.5, through the geocoder: locality,
        // postal code and country joined by commas.
        val raw = Gson().toJson(listOf(Image(40.5, 3.5, a, "Photo Street"), Image(41.0, 4.0, b, "Loading..")))
        val act = Robolectric.buildActivity(ClusterMapScreen::class.java, Intent(app, ClusterMapScreen::class.java).putExtra("raw", raw)).setup().get()
        assertEquals("City 40.5,75001,France", act.findViewById<TextView>(R.id.tvTitle).text.toString())
        val rv = act.findViewById<RecyclerView>(R.id.rvClusterView)
        // Waits until the second cell's thumbnail has loaded.
        waitUntil { rv.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<ImageView>(R.id.image)?.drawable != null }
        assertEquals(2, rv.adapter!!.itemCount)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = shadowOf(act).nextStartedActivity
        assertEquals(MapClusterPreviewScreen::class.java.name, open.component!!.className)
        // The tapped cell passes its own path, and passes its address as the title.
        assertEquals(b, open.getStringExtra("path"))
        assertEquals("Loading..", open.getStringExtra("title"))
    }

    @Test
    fun clusterImage() {
        val f = jpeg(camera("C"), Color.BLUE)
        val act = Robolectric.buildActivity(MapClusterPreviewScreen::class.java,
            Intent(app, MapClusterPreviewScreen::class.java).putExtra("path", f).putExtra("title", "Street 1.0,")).setup().get()
        assertEquals("Street 1.0,", act.findViewById<TextView>(R.id.tvTitle).text.toString())
        waitUntil { act.findViewById<ImageView>(R.id.imageview).drawable != null }
        act.findViewById<View>(R.id.btnShare).performClick()
        val send = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        // The share must grant read access to the URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(app.packageName + ".provider", uri.authority)
        // Reading the URI through the content resolver must give the file's exact bytes, so the
        // provider maps the URI to that file.
        assertArrayEquals(File(f).readBytes(), app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
    }
}
