/*
 * Robolectric tests cover three things: stamping a picked gallery photo, the list and previews of
 * stored captures, and the map's scan of camera images that carry GPS tags. Every test starts with
 * an empty photo table and a cleared FileProvider cache. photo() builds a capture the way the
 * camera screen stores it: a real JPEG written with ImageIO into a DirManager file, plus its Photo
 * row, so each screen decodes real bytes. waitUntil idles the main looper against a 5-second wall
 * clock while database, decoding and file work run elsewhere. confirm() presses the positive
 * button of the newest dialog.
 */
package com.telvotia.photo.location.timestamp.video.geotag

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.telvotia.photo.location.timestamp.video.geotag.activitys.*
import com.telvotia.photo.location.timestamp.video.geotag.database.GpsMapGeoCameraDatabase
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Photo
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalRepository
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel
import com.telvotia.photo.location.timestamp.video.geotag.models.model.MarkerItem
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.DirManager
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.InfoView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** Jobs 4, 12-14: stamp a gallery photo, my photos, photo preview, last capture preview; and the gallery scan's image and GPS rules. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    private val app = ApplicationProvider.getApplicationContext<MyApp>()
    /**
     * One DAO from the database singleton serves every test, and clear() empties its photo table
     * first.
     */
    private val dao = GpsMapGeoCameraDatabase.getInstance(app).gpsMapGeoCameraDatabaseDao

    @Before
    fun clear() {
        // Leftover rows would shift adapter positions and break the single() and list checks
        // below.
        dao.deleteAllPhoto()
        // FileProvider keeps its roots in a static cache, which would point into an earlier test's folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Unlike StampKit's version, this one is bounded by 5 s of wall-clock time and uses idle(),
     * which runs only tasks already due without advancing the fake clock.
     */
    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    /**
     * Writes a black w×h JPEG into file through ImageIO and returns that file, so calls can chain
     * into ExifInterface or absolutePath.
     */
    private fun jpeg(file: File, w: Int, h: Int) = file.also { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", it) }

    /** A capture as the camera screen stores it: the picture in a DirManager file and a Photo row. */
    private fun photo(w: Int, h: Int): Photo {
        // The id is set from the insert's return value, so the returned Photo equals the row the
        // DAO and the list hand around.
        val p = Photo(address = "A", latitude = "1.0", longitude = "2.0", imagePath = jpeg(DirManager.generateFile(), w, h).absolutePath, isSelected = false)
        p.id = dao.insertPhoto(p).toInt()
        return p
    }

    /**
     * The delete flows ask for confirmation, and this taps their positive button.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Share renders the preview frame to a JPEG that the app's FileProvider serves. */
    private fun checkShare(a: Activity) {
        a.findViewById<View>(R.id.btnShare).performClick()
        // The share tap starts a single-image ACTION_SEND of type image/jpeg.
        val i = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, i.action)
        assertEquals("image/jpeg", i.type)
        val uri = i.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI's authority is the package name plus .provider, and its last segment names a
        // non-empty file in the app's external Pictures folder.
        assertEquals(app.packageName + ".provider", uri.authority)
        assertTrue(File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.lastPathSegment!!).length() > 0)
    }

    @Test
    @Config(shadows = [PointGeocoder::class])
    fun stampGalleryPhoto() {
        // The picked file sits in the cache folder, outside the app's Pictures folder, and carries
        // EXIF GPS coordinates that the screen must read back.
        val picked = File(app.cacheDir, "picked.jpg")
        ExifInterface(jpeg(picked, 60, 40)).run { setLatLong(51.5007, -0.1246); saveAttributes() }
        // The picture reaches the screen as a file URI string in the imageUrl extra.
        val act = Robolectric.buildActivity(AddStampImagesActivity::class.java,
            Intent(app, AddStampImagesActivity::class.java).putExtra("imageUrl", Uri.fromFile(picked).toString())).setup().get()
        waitUntil { act.findViewById<ImageView>(R.id.ivImage).drawable != null }
        val info = act.findViewById<InfoView>(R.id.infoView)
        // The stamp shows the EXIF coordinates with six decimals through the lat_long_lable
        // format.
        assertEquals(app.getString(R.string.lat_long_lable, "51.500700", "-0.124600"), info.getLatLong())
        // Saving toasts photo_captured and finishes the screen. The single row stores the
        // coordinates as text and points at a new file in the app's Pictures folder.
        act.findViewById<View>(R.id.tvSave).performClick()
        waitUntil { act.isFinishing }
        assertEquals(app.getString(R.string.photo_captured), ShadowToast.getTextOfLatestToast())
        val row = dao.getAllPhoto().single()
        // PointGeocoder's address embeds the latitude, which ties the shown address to the stored
        // row.
        assertEquals("Street ${row.latitude},", info.getAddress())
        assertEquals(-0.1246, row.longitude!!.toDouble(), 1e-6)
        val file = File(row.imagePath!!)
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), file.parentFile)
        assertTrue(file.length() > 0)
    }

    @Test
    fun myPhotos() {
        // The first inserted row shows at position 0, so a is the photo a tap there opens.
        val a = photo(40, 30)
        photo(40, 30)
        val act = Robolectric.buildActivity(MyCapturePhotosScreen::class.java).setup().get()
        val rv = act.findViewById<RecyclerView>(R.id.recycler)
        // Waiting for position 1 means both rows are bound.
        waitUntil { rv.findViewHolderForAdapterPosition(1) != null }
        // A short tap opens ImagePreviewScreen with the Photo itself as the serializable "model"
        // extra.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(act).nextStartedActivity
        assertEquals(ImagePreviewScreen::class.java.name, open.component!!.className)
        assertEquals(a, open.getSerializableExtra("model"))

        // The copy made for sharing is written through MediaStore; registering the first insert's
        // URI (…/1) lets the test see its bytes.
        val copy = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build()
        val bytes = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(copy, bytes)
        val second = rv.findViewHolderForAdapterPosition(1)!!.itemView
        second.performLongClick()
        second.performLongClick() // deselected before its copy is saved: not shared
        // Waits until the background copy is cached; fileURIs stays empty because the item was
        // deselected in the meantime.
        waitUntil { act.uriCache.isNotEmpty() }
        assertTrue(act.fileURIs.isEmpty())
        // Selecting again adds one URI at once, with no wait, and shows the save label.
        second.performLongClick()
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.saveLbl).visibility)
        assertEquals(1, act.fileURIs.size)
        assertTrue(bytes.size() > 0)
        // Share starts an intent whose EXTRA_INTENT is an ACTION_SEND_MULTIPLE carrying just the
        // MediaStore copy.
        act.findViewById<View>(R.id.lblShare).performClick()
        val send = shadowOf(act).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(listOf(copy), send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))

        // Deleting the selected second photo after confirming leaves only a, hides the save label
        // and empties the share list.
        act.findViewById<View>(R.id.lblDelete).performClick()
        confirm()
        waitUntil { rv.adapter!!.itemCount == 1 }
        assertEquals(listOf(a.id), dao.getAllPhoto().map { it.id })
        assertEquals(View.GONE, act.findViewById<View>(R.id.saveLbl).visibility)
        assertTrue("a deleted photo is not shared", act.fileURIs.isEmpty())
    }

    @Test
    fun photoPreview() {
        // The preview gets the Photo as its model extra; after sharing, deleting and confirming,
        // it finishes with RESULT_OK and the table is empty.
        val p = photo(40, 30)
        val act = Robolectric.buildActivity(ImagePreviewScreen::class.java,
            Intent(app, ImagePreviewScreen::class.java).putExtra("model", p)).setup().get()
        waitUntil { act.findViewById<ImageView>(R.id.imageview).drawable != null }
        checkShare(act)
        act.findViewById<View>(R.id.btnDelete).performClick()
        confirm()
        waitUntil { act.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        assertTrue(dao.getAllPhoto().isEmpty())
    }

    @Test
    fun lastCapturePreview() {
        // The second capture is portrait (20×60) and the first landscape, so the drawable's shape
        // shows which one the screen loaded.
        val first = photo(40, 30)
        photo(20, 60)
        val act = Robolectric.buildActivity(ImagePreviewScreenCaptured::class.java).setup().get()
        val iv = act.findViewById<ImageView>(R.id.imageview)
        waitUntil { iv.drawable != null }
        assertTrue("the last, portrait photo", iv.drawable.intrinsicHeight > iv.drawable.intrinsicWidth)
        checkShare(act)
        act.findViewById<View>(R.id.btnDelete).performClick()
        confirm()
        waitUntil { act.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        // Delete removes only the shown last capture and keeps the first.
        assertEquals(listOf(first.id), dao.getAllPhoto().map { it.id })
    }

    /** isImageFile (case, .trashed, other types) and convert (EXIF rationals, hemisphere) as the map's gallery scan uses them; an odd GPS tag skips only its image. */
    @Test
    fun galleryScanReadsImagesWithGps() {
        // The scan's results come from this DCIM/Camera folder under external storage.
        val cam = File(Environment.getExternalStorageDirectory(), "DCIM/Camera").apply { mkdirs() }
        fun shot(name: String, lat: Double, lng: Double) =
            ExifInterface(jpeg(File(cam, name), 8, 8)).run { setLatLong(lat, lng); saveAttributes() }
        // Upper-case .JPG and .jpeg both count as images, and south and west come back as negative
        // values.
        shot("SYD.JPG", -33.8568, 151.2153)
        shot("RIO.jpeg", -22.9519, -43.2105)
        // A .trashed- name is skipped even with valid GPS tags.
        shot(".trashed-1-PAR.jpg", 48.8584, 2.2945)
        // A file named .mp4 is skipped even though it holds JPEG data with GPS tags.
        shot("clip.mp4", 1.0, 1.0)
        // A PNG without GPS tags yields no marker.
        jpeg(File(cam, "nogps.png"), 8, 8)
        // EXIF expects three rationals (degrees, minutes, seconds); this two-part latitude makes
        // the scan drop only odd.jpg and keep the others.
        ExifInterface(jpeg(File(cam, "odd.jpg"), 8, 8)).run {
            setAttribute(ExifInterface.TAG_GPS_LATITUDE, "40/1,26/1"); setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "3/1,0/1,0/1"); saveAttributes()
        }
        var items: List<MarkerItem>? = null
        // observeForever needs no lifecycle owner; the list arrives after the background scan, so
        // the test waits for it.
        GlobalViewModel(GlobalRepository(app)).getImagesFromGalleyOnlyLocation(app).observeForever { items = it }
        waitUntil { items != null }
        // Keys are file names, so the set check shows exactly which files were kept.
        val found = items!!.associate { File(it.path).name to it.position }
        assertEquals(setOf("SYD.JPG", "RIO.jpeg"), found.keys)
        assertEquals(-33.8568, found["SYD.JPG"]!!.latitude, 1e-4)
        assertEquals(151.2153, found["SYD.JPG"]!!.longitude, 1e-4)
        assertEquals(-22.9519, found["RIO.jpeg"]!!.latitude, 1e-4)
        assertEquals(-43.2105, found["RIO.jpeg"]!!.longitude, 1e-4)
    }
}
