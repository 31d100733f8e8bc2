/*
 * Drives the template settings screen and checks both the saved preferences, read back through
 * AppConstant, and what the preview card on that screen renders. The first test turns the five
 * stamp switches off and on again, enters author and note through dialogs, and picks background
 * colour, text colour and opacity from the style sheet, then waits and checks the card. The second
 * seeds preference codes before launch and checks that the switches and card blocks follow them,
 * even after the card is fed an empty Photo.
 */
package com.telvotia.photo.location.timestamp.video.geotag

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.telvotia.photo.location.timestamp.video.geotag.activitys.TemplateSettingActivity
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Photo
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.InfoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TemplateTest : StampKit() {
    /**
     * switches, blocks and codes() are index-aligned: the i-th switch drives the i-th card block
     * and the i-th stored code, and the assertions compare the lists position by position.
     */
    private val switches = listOf(R.id.svAddress, R.id.svWeather, R.id.svDateTime, R.id.svCompass, R.id.svLatLong)
    private val blocks = listOf(R.id.tvBottomAddress, R.id.llViewWeather, R.id.llDateView, R.id.llViewCompass, R.id.tvBottomLatLong)

    private fun codes() = listOf(AppConstant.getAddress(app), AppConstant.getWeather(app), AppConstant.getDate(app), AppConstant.getCompass(app), AppConstant.getLatLong(app))
    private fun Activity.checked() = switches.map { findViewById<CompoundButton>(it).isChecked }
    private fun View.shown(vararg ids: Int) = ids.map { findViewById<View>(it).visibility == View.VISIBLE }

    /** The colour a swatch cell draws, away from its check mark. */
    private fun RecyclerView.swatch(pos: Int) = findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.vvColor)
        .let { v -> Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }.getPixel(1, 1) }

    /**
     * Clicks a row to open its edit dialog, types into the given field and confirms with the Okay
     * label; it takes the latest dialog, so that must be the one this click opened.
     */
    private fun Activity.dialogOk(row: Int, field: Int, text: String) {
        findViewById<View>(row).performClick()
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(field).setText(text)
        d.findViewById<View>(R.id.lblOkay).performClick()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun templateSettings() {
        val a = launch(TemplateSettingActivity::class.java)
        val card = a.findViewById<View>(R.id.infoView)
        // All five switches start checked, so the first click pass turns each one off.
        assertEquals(List(5) { true }, a.checked())
        switches.forEach { a.findViewById<View>(it).performClick() }
        // Off stores 10 for every block, while on stores a value per block, 2 to 6 in switch
        // order, as the check after the second pass shows.
        assertEquals(List(5) { 10 }, codes())
        idle(1000)
        assertEquals(List(5) { false }, card.shown(*blocks.toIntArray()))
        switches.forEach { a.findViewById<View>(it).performClick() }
        assertEquals(listOf(2, 3, 4, 5, 6), codes())

        // The padded input shows the dialog trims spaces: "  Ann  " is stored and displayed as
        // "Ann".
        a.dialogOk(R.id.llAuthorView, R.id.etAuthor, "  Ann  ")
        a.dialogOk(R.id.llCustomNoteView, R.id.etDescription, " n1 ")
        assertEquals(listOf("Ann", "n1"), listOf(AppConstant.getAuthorName(app), AppConstant.getNote(app)))
        assertEquals(listOf("Ann", "n1"), listOf(a.text(R.id.llAuthorName), a.text(R.id.llCustomNoteName)))

        a.findViewById<View>(R.id.llCustomStyle).performClick()
        idle(100)
        val sheet = ShadowDialog.getLatestDialog()
        val bgGrid = sheet.findViewById<RecyclerView>(R.id.gvBackgroundColor)
        // Swatch 0 must draw #F98DA5 before it is picked, so the colour saved below is the one the
        // cell showed.
        assertEquals(Color.parseColor("#F98DA5"), bgGrid.swatch(0))
        bgGrid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        sheet.findViewById<View>(R.id.llTextView).performClick()
        idle(100)
        val textGrid = sheet.findViewById<RecyclerView>(R.id.gvTextColor)
        assertEquals(Color.parseColor("#D62D26"), textGrid.swatch(2))
        textGrid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The slider value 0.8 shows as "80%" in the label, is saved as 0.8 and later becomes the
        // background's alpha on the card.
        sheet.findViewById<Slider>(R.id.sliderOpacity).value = 0.8f
        assertEquals("80%", sheet.findViewById<TextView>(R.id.tvProgressBar).text.toString())
        assertEquals(listOf("#F98DA5", "#D62D26", "0.8"), listOf(AppConstant.getSaveBgColor(app), AppConstant.getSaveTextColor(app), AppConstant.getSaveBgValue(app).toString()))

        idle(1000)
        assertEquals(List(5) { true }, card.shown(*blocks.toIntArray()))
        // The card adds labels to the stored values: "Ann" appears as "Author: Ann" and "n1" as
        // "Note: n1".
        assertEquals(listOf("Author: Ann", "Note: n1"), listOf(a.text(R.id.llBottomAuthorName), a.text(R.id.tvBottomNote)))
        val bg = a.findViewById<View>(R.id.llCustomTemplate)
        // A delta of 0 makes this an exact float comparison.
        assertEquals(0.8f, bg.alpha, 0f)
        assertEquals(Color.parseColor("#F98DA5"), (bg.background as ColorDrawable).color)
        assertEquals(Color.parseColor("#D62D26"), a.findViewById<TextView>(R.id.tvBottomAddress).currentTextColor)
    }

    @Test
    fun switchCodesAndStampVisibility() {
        // Seeded codes against the on values 2 to 6: address 3≠2 is off, weather 3=3 is on, date
        // 10 is off, compass 0≠5 is off, lat/long 6=6 is on, which gives the expected list below.
        listOf(AppConstant::saveAddress, AppConstant::saveWeather, AppConstant::saveDate, AppConstant::saveCompass, AppConstant::saveLatLong)
            .zip(listOf(3, 3, 10, 0, 6)).forEach { (save, code) -> save(app, code) }
        // Only a note is set, so the card shows the note and hides the author line, hence the
        // trailing false, true.
        AppConstant.note(app, "x")
        val a = launch(TemplateSettingActivity::class.java)
        val expected = listOf(false, true, false, false, true)
        assertEquals(expected, a.checked())
        val info = a.findViewById<InfoView>(R.id.infoView)
        assertEquals(expected + listOf(false, true), info.shown(*blocks.toIntArray(), R.id.llBottomAuthorName, R.id.tvBottomNote))
        // Changing the layout and setting an empty Photo must leave the same blocks visible, so
        // visibility follows the saved codes and not the photo's data.
        info.setLayoutType(false)
        info.setData(Photo())
        assertEquals(expected + listOf(false, true), info.shown(*blocks.toIntArray(), R.id.llBottomAuthorName, R.id.tvBottomNote))
    }
}
