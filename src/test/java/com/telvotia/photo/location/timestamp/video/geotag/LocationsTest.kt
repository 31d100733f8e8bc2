/*
 * Robolectric tests cover the saved-locations list and the add-location screen, using the DAO and
 * helpers inherited from MapKit, with PointGeocoder turning coordinates into an address string.
 * savedLocations checks list order, adding through a returned result, long-press delete, and
 * picking a row to return it. addLocation moves the map camera and checks that the address and
 * six-decimal fields follow before saving. addLocationNeedsEveryField checks the error each empty
 * field gets when Done is pressed.
 */
package com.telvotia.photo.location.timestamp.video.geotag

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.telvotia.photo.location.timestamp.video.geotag.activitys.AddMapLocationScreen
import com.telvotia.photo.location.timestamp.video.geotag.activitys.MyLocationScreen
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Location
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs 19-20: saved locations and adding one; AddMapLocationScreen's checks of empty fields. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PointGeocoder::class])
class LocationsTest : MapKit() {

    @Before
    fun clear() {
        // Every stored location is removed so list positions and equality checks start from an
        // empty table.
        dao.deleteLocations(dao.getAllLocation())
    }

    /**
     * A view holder exists only once the list has laid out that position, so callers wait for it
     * first.
     */
    private fun row(rv: RecyclerView, i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun savedLocations() {
        // Ids come from the insert results so these objects equal the rows the DAO returns later.
        Location(null, "Home", "1 Main St", "48.1", "2.25", false).apply { id = dao.insertLocation(this).toInt() }
        val work = Location(null, "Work", "2 Side St", "40.5", "3.5", false).apply { id = dao.insertLocation(this).toInt() }
        val act = Robolectric.buildActivity(MyLocationScreen::class.java).setup().get()
        val rv = act.findViewById<RecyclerView>(R.id.rvMyLocation)
        waitUntil { rv.findViewHolderForAdapterPosition(1) != null }
        assertEquals("Home", row(rv, 0).findViewById<TextView>(R.id.txtLocationType).text.toString())
        assertEquals("1 Main St", row(rv, 0).findViewById<TextView>(R.id.txtLocation).text.toString())
        // Stored text coordinates are shown with six decimals: "48.1" becomes 48.100000.
        assertEquals("Lat: 48.100000, Long: 2.250000", row(rv, 0).findViewById<TextView>(R.id.txtLatLong).text.toString())

        // The add button starts AddMapLocationScreen for a result. Feeding back RESULT_OK with a
        // Location puts the new entry at position 0.
        act.findViewById<View>(R.id.fabAdd).performClick()
        val add = shadowOf(act).nextStartedActivityForResult.intent
        assertEquals(AddMapLocationScreen::class.java.name, add.component!!.className)
        shadowOf(act).receiveResult(add, Activity.RESULT_OK, Intent().putExtra("location", Location(9, "Gym", "3 Park", "1.0", "2.0", false)))
        waitUntil { rv.findViewHolderForAdapterPosition(2) != null }
        assertEquals("Gym", row(rv, 0).findViewById<TextView>(R.id.txtLocationType).text.toString())

        // Long-pressing Home selects it and shows delete; after confirming, only Work remains
        // stored and the button hides again.
        row(rv, 1).performLongClick()
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.btnDelete).visibility)
        act.findViewById<View>(R.id.btnDelete).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { rv.adapter!!.itemCount == 2 }
        assertEquals(listOf(work), dao.getAllLocation())
        assertEquals(View.GONE, act.findViewById<View>(R.id.btnDelete).visibility)

        // Started with a location extra, the list acts as a picker: a tap finishes with RESULT_OK
        // and returns the tapped Location.
        val pick = Robolectric.buildActivity(MyLocationScreen::class.java,
            Intent(app, MyLocationScreen::class.java).putExtra("location", work)).setup().get()
        val list = pick.findViewById<RecyclerView>(R.id.rvMyLocation)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        row(list, 0).performClick()
        assertTrue(pick.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        assertEquals(work, shadowOf(pick).resultIntent.getSerializableExtra("location"))
    }

    @Test
    fun addLocation() {
        // firstRun launches the screen at this LatLng, and the address and fields follow that
        // point.
        val act = firstRun(AddMapLocationScreen::class.java, LatLng(48.8566123, 2.3522456))
        val map = mapIn(act)
        // The fields round to six decimals (48.8566123 → 48.856612, 2.3522456 → 2.352246), while
        // the geocoded address keeps the full value.
        waitUntil { act.text(R.id.etLocationA) == "Street 48.8566123," }
        assertEquals("48.856612", act.text(R.id.etLatitude))
        assertEquals("2.352246", act.text(R.id.etLongitude))
        // The map opens at zoom 18 with one marker titled current_position.
        assertEquals(18f, map.cameraPosition.zoom)
        assertEquals(app.getString(R.string.current_position), map.markers.single().title)

        // Panning re-geocodes the new target and rewrites the fields: 12.345678912 → 12.345679 and
        // 98.7654321 → 98.765432.
        map.pan(12.345678912, 98.7654321, 18f)
        waitUntil { act.text(R.id.etLocationA) == "Street 12.345678912," }
        assertEquals("12.345679", act.text(R.id.etLatitude))
        assertEquals("98.765432", act.text(R.id.etLongitude))

        act.findViewById<EditText>(R.id.etHome).setText("Home")
        // Done saves the title, address and rounded texts, returns the same Location as the
        // result, and leaves it as the only stored row.
        act.findViewById<View>(R.id.btnDone).performClick()
        waitUntil { act.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        val saved = shadowOf(act).resultIntent.getSerializableExtra("location") as Location
        assertEquals(Location(saved.id, "Home", "Street 12.345678912,", "12.345679", "98.765432", false), saved)
        assertEquals(listOf(saved), dao.getAllLocation())
    }

    /** Done with empty fields: each empty one shows its own error, filled ones none, and nothing is saved. */
    @Test
    fun addLocationNeedsEveryField() {
        // The screen launches with no starting position, and mapIn(act) gets its map ready before
        // Done is pressed.
        val act = Robolectric.buildActivity(AddMapLocationScreen::class.java).setup().get()
        mapIn(act)
        fun error(id: Int) = act.findViewById<EditText>(id).error?.toString()
        // With every field empty, each one gets its own error message.
        act.findViewById<View>(R.id.btnDone).performClick()
        assertEquals(app.getString(R.string.please_enter_title), error(R.id.etHome))
        assertEquals(app.getString(R.string.please_enter_address), error(R.id.etLocationA))
        assertEquals(app.getString(R.string.latitude_is_required), error(R.id.etLatitude))
        assertEquals(app.getString(R.string.longitude_is_required), error(R.id.etLongitude))

        // With title and latitude filled, a second Done clears those two errors and keeps the
        // other two. The screen neither finishes nor saves.
        act.findViewById<EditText>(R.id.etHome).setText("Home")
        act.findViewById<EditText>(R.id.etLatitude).setText("1.0")
        act.findViewById<View>(R.id.btnDone).performClick()
        assertNull(error(R.id.etHome))
        assertNull(error(R.id.etLatitude))
        assertEquals(app.getString(R.string.please_enter_address), error(R.id.etLocationA))
        assertEquals(app.getString(R.string.longitude_is_required), error(R.id.etLongitude))
        assertFalse(act.isFinishing)
        assertTrue(dao.getAllLocation().isEmpty())
    }
}
