/*
 * Tests the saved-videos screen against real files written to the app-named folder under public
 * Pictures. The first test taps a video and checks the viewer intent and its FileProvider URI. It
 * then deletes a video through long press, the delete button and a confirm dialog. The second test
 * checks the empty state and which files the list keeps, in what order.
 */
package com.telvotia.photo.location.timestamp.video.geotag

import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.telvotia.photo.location.timestamp.video.geotag.activitys.MyCaptureVideosActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Job 15: my videos; and the list's filter and order. */
@RunWith(RobolectricTestRunner::class)
class VideosTest {
    private val app = ApplicationProvider.getApplicationContext<MyApp>()
    /**
     * The folder the screen scans, Pictures/<app name>; each test writes its files here before
     * opening the activity.
     */
    private val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name))

    /**
     * Creates the folder on demand and writes "v" into each file, so the content can be read back
     * through the provider.
     */
    private fun files(vararg names: String) = names.forEach { File(dir.apply { mkdirs() }, it).writeText("v") }

    /**
     * Each call builds a fresh activity and drains the main looper, so work the screen posts
     * during setup has run before any assertion.
     */
    private fun open(): MyCaptureVideosActivity =
        Robolectric.buildActivity(MyCaptureVideosActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Reads the names straight from the adapter's list, in display order.
     */
    private fun MyCaptureVideosActivity.shown(): List<String> =
        (findViewById<RecyclerView>(R.id.recycler).adapter as MyCaptureVideosActivity.VideoAdapter).list.map { File(it.videoPath!!).name }

    @Test
    fun myVideos() {
        // FileProvider caches its roots statically; each Robolectric test has its own data dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // As on a device, the public Pictures folder lies inside external storage.
        ShadowEnvironment.setExternalStorageDirectory(dir.parentFile!!.parentFile!!.toPath())
        // With newest name first, position 0 holds video_2000.mp4 and position 1 holds
        // video_1000.mp4.
        files("video_1000.mp4", "video_2000.mp4")
        val act = open()
        val rv = act.findViewById<RecyclerView>(R.id.recycler)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val view = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("video/mp4", view.type)
        // The URI must use the app's own provider authority and carry a read grant so another app
        // can open it; reading it back here yields the "v" written above.
        assertEquals(app.packageName + ".provider", view.data!!.authority)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(view.data!!.path!!.endsWith("/video_2000.mp4"))
        assertEquals("v", app.contentResolver.openInputStream(view.data!!)!!.use { it.reader().readText() })

        // A long press on video_1000.mp4 shows the delete button, which hides again once the
        // deletion is confirmed.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        val delete = act.findViewById<View>(R.id.btnDelete)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(File(dir, "video_1000.mp4").exists())
        assertEquals(listOf("video_2000.mp4"), act.shown())
        assertEquals(View.GONE, delete.visibility)
    }

    /** No folder shows the not-found text; the photos saved beside the videos stay out; newest name first. */
    @Test
    fun videoListFilterAndOrder() {
        // Before any file exists the folder is absent, so the not-found text shows.
        assertEquals(View.VISIBLE, open().findViewById<View>(R.id.tvNotFound).visibility)
        // The png is written alongside but left out of the list; the three videos, written out of
        // order, come back sorted by the number in the name, largest first.
        files("video_1700000000000.mp4", "video_1700000000002.mp4", "1700000000003.png", "video_1700000000001.mp4")
        val act = open()
        assertEquals(listOf("video_1700000000002.mp4", "video_1700000000001.mp4", "video_1700000000000.mp4"), act.shown())
        assertEquals(View.GONE, act.findViewById<View>(R.id.tvNotFound).visibility)
    }
}
