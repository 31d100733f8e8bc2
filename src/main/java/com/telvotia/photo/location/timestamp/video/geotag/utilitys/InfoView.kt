/*
 * Draws a stamp panel of photo details (address, coordinates, weather, compass heading, date and
 * time, author and note) in one of two layouts: vertical for portrait and horizontal for
 * landscape. Both layouts are inflated once at construction. setLayoutType records the orientation
 * and makes that layout's root the only child, and setData then fills just that attached layout
 * from a Photo and from values read through AppConstant. The getters read text back from whichever
 * layout is current, so they return what the last setData for that orientation left there. Call
 * setLayoutType before setData, since switching afterwards shows the other layout with its earlier
 * contents.
 */
package com.telvotia.photo.location.timestamp.video.geotag.utilitys

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.database.entity.Photo
import com.telvotia.photo.location.timestamp.video.geotag.databinding.InfoHorizontalBinding
import com.telvotia.photo.location.timestamp.video.geotag.databinding.InfoVerticalBinding

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The (Context, AttributeSet) constructor lets the view be declared in XML layouts, and the frame
 * holds only one of the two inflated roots at a time.
 */
class InfoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Visible outside the class, unlike the vertical binding, and assigned in init, so it exists
     * before any other method can run.
     */
    lateinit var infoHorizontalBinding: InfoHorizontalBinding
    /**
     * Defaults to true, so a newly built view shows the vertical layout until setLayoutType
     * changes it; every fill method and getter branches on it.
     */
    private   var isPortrait: Boolean = true
    private lateinit var infoVerticalBinding: InfoVerticalBinding

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so isPortrait is
     * already true here; moving the field below this block would leave it false during the first
     * setLayoutVisibility.
     */
    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        // Inflated with attachToRoot false, so neither root is a child yet and setLayoutVisibility
        // decides which one is added.
        infoVerticalBinding =
            InfoVerticalBinding.inflate(LayoutInflater.from(context), this, false)

        infoHorizontalBinding =
            InfoHorizontalBinding.inflate(LayoutInflater.from(context), this, false)
        // Must follow both assignments, because reading an unassigned lateinit field throws
        // UninitializedPropertyAccessException.
        setLayoutVisibility()
    }

    /**
     * Any exception from the normal FrameLayout measure is caught and replaced by a fallback size,
     * so the layout pass continues; the fallback still calls setMeasuredDimension, which Android
     * requires of every onMeasure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } catch (e: Exception) {
            // Measuring failed: fall back to the sizes given by the specs
            setMeasuredDimension(
                when (MeasureSpec.getMode(widthMeasureSpec)) {
                    // AT_MOST and EXACTLY both yield the spec size, so a width spec of AT_MOST
                    // 1080 gives 1080; only UNSPECIFIED reaches the else and gives 0.
                    MeasureSpec.AT_MOST -> {
                        MeasureSpec.getSize(widthMeasureSpec)
                    }
                    MeasureSpec.EXACTLY -> {
                        MeasureSpec.getSize(widthMeasureSpec)
                    }
                    else -> {
                        0
                    }
                },
                when (MeasureSpec.getMode(heightMeasureSpec)) {
                    // Height follows the same rule, so an UNSPECIFIED height, as a vertical
                    // ScrollView passes to its child, measures to 0.
                    MeasureSpec.AT_MOST -> {
                        MeasureSpec.getSize(heightMeasureSpec)
                    }
                    MeasureSpec.EXACTLY -> {
                        MeasureSpec.getSize(heightMeasureSpec)
                    }
                    else -> {
                        0
                    }
                })
        }
    }

    /**
     * Updates the flag and re-attaches the matching root immediately, but does not refill data;
     * call setData afterwards for the new orientation.
     */
    fun setLayoutType(isPortrait: Boolean) {
        this.isPortrait = isPortrait
        setLayoutVisibility()
    }

    private fun setLayoutVisibility() {
        // Clearing first keeps the frame from holding both layouts, and it lets the same root be
        // re-added, since addView throws if the child already has a parent.
        removeAllViews()
        if (isPortrait) {
            addView(infoVerticalBinding.root)
        } else {
            addView(infoHorizontalBinding.root)
        }

    }

    /**
     * Fills only the layout chosen by isPortrait; the detached layout keeps whatever it last
     * showed.
     */
    fun setData(data: Photo) {
        if (isPortrait) {
            setDataForPortraitMode(data)

        } else {
            setDataForLandMode(data)

        }
    }

    /**
     * Each getter returns whatever the current orientation's TextView shows, so before any setData
     * for that orientation it is the view's initial text.
     */
    fun getAddress():String{
        return if (isPortrait) {
            infoVerticalBinding.tvBottomAddress.text.toString()
        }else{
            infoHorizontalBinding.tvBottomAddress.text.toString()
        }
    }
    /**
     * Returns the formatted lat_long_lable text with six-decimal values, not the raw coordinates.
     */
    fun getLatLong():String{
        return if (isPortrait) {
            infoVerticalBinding.tvBottomLatLong.text.toString()
        }else{
            infoHorizontalBinding.tvBottomLatLong.text.toString()
        }
    }
    /**
     * Includes the trailing degree sign that the fill methods append.
     */
    fun getWeather():String{
        return if (isPortrait) {
            infoVerticalBinding.llBottomWeather.text.toString()
        }else{
            infoHorizontalBinding.llBottomWeather.text.toString()
        }
    }
    /**
     * Returns the degree_label text built from the heading and its direction.
     */
    fun getCompass():String{
        return if (isPortrait) {
            infoVerticalBinding.llBottomCompass.text.toString()
        }else{
            infoHorizontalBinding.llBottomCompass.text.toString()
        }
    }

    /**
     * Applies author and note, then colours, then section visibility, then clock labels, then
     * photo fields; each photo field is written only when non-empty, so an empty value leaves the
     * earlier text in place.
     */
    private fun setDataForPortraitMode(photo: Photo) {
        // A null or empty author hides the row; otherwise the text is the author string resource,
        // a space, then the name.
        if (AppConstant.getAuthorName(context) != null && AppConstant.getAuthorName(context) != "") {
            infoVerticalBinding.llBottomAuthorName.visibility = VISIBLE
            infoVerticalBinding.llBottomAuthorName.text=context.getString(R.string.author)+" "+AppConstant.getAuthorName(context)
        } else {
            infoVerticalBinding.llBottomAuthorName.visibility = GONE
        }
        if (AppConstant.getNote(context) != null && AppConstant.getNote(context) != "") {
            infoVerticalBinding.tvBottomNote.visibility = VISIBLE
            // notes_data receives the note label resource and the note value as its two format
            // arguments.
            infoVerticalBinding.tvBottomNote.text=context.getString(R.string.notes_data, resources.getText(R.string.note),AppConstant.getNote(context))
        } else {
            infoVerticalBinding.tvBottomNote.visibility = GONE
        }

        // Alpha on the container also fades its children, so text and icons share the background's
        // transparency.
        infoVerticalBinding.llCustomTemplate.alpha = AppConstant.getSaveBgValue(context)
        // Color.parseColor throws IllegalArgumentException if the stored value is not a colour
        // string such as "#RRGGBB".
        infoVerticalBinding.llCustomTemplate.setBackgroundColor(Color.parseColor(AppConstant.getSaveBgColor(context)))
        // All labels and both icon tints use the same text colour setting, so they always change
        // together.
        infoVerticalBinding.tvBottomAddress.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoVerticalBinding.tvBottomLatLong.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoVerticalBinding.txtDate.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoVerticalBinding.txtWeek.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoVerticalBinding.txtDateTime.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoVerticalBinding.txtYear.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoVerticalBinding.tvBottomNote.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoVerticalBinding.llBottomWeather.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoVerticalBinding.llBottomCompass.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoVerticalBinding.llBottomAuthorName.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        // Tinting keeps the drawable's shape while its colour follows the text colour.
        infoVerticalBinding.ivBottomWeatherIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(
            AppConstant.getSaveTextColor(context)
        ))
        infoVerticalBinding.ivBottomCompassIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(
            AppConstant.getSaveTextColor(context)
        ))

        val addressTemplate = AppConstant.getAddress(context)
        val weatherTemplate = AppConstant.getWeather(context)
        val dateTemplate = AppConstant.getDate(context)
        val compassTemplate = AppConstant.getCompass(context)
        val latLongTemplate = AppConstant.getLatLong(context)

        // A section is shown only when its stored value equals the matching TEMPLATE constant; any
        // other value, including null, makes it GONE, so it takes no space.
        if (addressTemplate == AppConstant.TEMPLATE_ADDRESS) {
            infoVerticalBinding.tvBottomAddress.visibility=VISIBLE
        }else{
            infoVerticalBinding.tvBottomAddress.visibility=GONE
        }
        if (weatherTemplate == AppConstant.TEMPLATE_WEATHER) {
            infoVerticalBinding.llViewWeather.visibility=VISIBLE
        }else{
            infoVerticalBinding.llViewWeather.visibility=GONE
        }
        if (dateTemplate == AppConstant.TEMPLATE_DATETIME) {
            infoVerticalBinding.llDateView.visibility=VISIBLE
        }else{
            infoVerticalBinding.llDateView.visibility=GONE
        }
        if (compassTemplate == AppConstant.TEMPLATE_COMPASS) {
            infoVerticalBinding.llViewCompass.visibility=VISIBLE
        }else{
            infoVerticalBinding.llViewCompass.visibility=GONE
        }
        if (latLongTemplate == AppConstant.TEMPLATE_LATLONG) {
            infoVerticalBinding.tvBottomLatLong.visibility=VISIBLE
        }else{
            infoVerticalBinding.tvBottomLatLong.visibility=GONE
        }
        // Each label is formatted from the same instant with its own pattern: day, "month year",
        // weekday and "time AM/PM", so a locale whose month or marker holds a space stays whole.
        val date = Date()
        // hh with the a marker turns 14:05 into "02:05 PM", and dd pads the day, so the 7th shows
        // as "07"; month and weekday names follow the default locale.
        infoVerticalBinding.txtDate.text=SimpleDateFormat("dd").format(date)
        infoVerticalBinding.txtYear.text=SimpleDateFormat("MMM yyyy").format(date)
        infoVerticalBinding.txtWeek.text=SimpleDateFormat("EEEE").format(date)
        infoVerticalBinding.txtDateTime.text=SimpleDateFormat("hh:mm a").format(date)

        if(!photo.latitude.isNullOrEmpty() && !photo.longitude.isNullOrEmpty()){
            // Coordinates are parsed to Double and printed with six decimals, so "12.3456789"
            // becomes "12.345679"; a non-numeric string throws NumberFormatException, and the
            // decimal separator follows the default locale.
            infoVerticalBinding.tvBottomLatLong.text=context.getString(R.string.lat_long_lable,String.format("%.6f",photo.latitude!!.toDouble()),String.format("%.6f",photo.longitude!!.toDouble()))
        }
        if(!photo.address.isNullOrEmpty()){
            infoVerticalBinding.tvBottomAddress.text=photo.address
        }
        if (!photo.degree.isNullOrEmpty()){
            // Only degree is checked; degreeDirection is passed to the format as it is.
            infoVerticalBinding.llBottomCompass.text=context.getString(R.string.degree_label,photo.degree,photo.degreeDirection)
        }
        if(!photo.tempreture.isNullOrEmpty()){
            // The temperature string gets a degree sign appended, so "28" shows as "28°".
            infoVerticalBinding.llBottomWeather.text=photo.tempreture+"°"
        }
    }


    /**
     * Applies the same colours, section visibility and clock labels as the portrait fill, but sets
     * author and note visibility after the sections and skips each text write when the shown text
     * already equals the new value.
     */
    private fun setDataForLandMode(photo: Photo) {
        infoHorizontalBinding.llCustomTemplate.alpha=AppConstant.getSaveBgValue(context)
        infoHorizontalBinding.llCustomTemplate.setBackgroundColor(Color.parseColor(AppConstant.getSaveBgColor(context)))
        infoHorizontalBinding.tvBottomAddress.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoHorizontalBinding.tvBottomLatLong.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoHorizontalBinding.txtDate.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoHorizontalBinding.txtWeek.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoHorizontalBinding.txtDateTime.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoHorizontalBinding.txtYear.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoHorizontalBinding.tvBottomNote.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoHorizontalBinding.llBottomWeather.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoHorizontalBinding.llBottomCompass.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoHorizontalBinding.llBottomAuthorName.setTextColor(Color.parseColor(AppConstant.getSaveTextColor(context)))
        infoHorizontalBinding.ivBottomWeatherIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(
            AppConstant.getSaveTextColor(context)
        ))
        infoHorizontalBinding.ivBottomCompassIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(
            AppConstant.getSaveTextColor(context)
        ))
        val addressTemplate = AppConstant.getAddress(context)
        val weatherTemplate = AppConstant.getWeather(context)
        val dateTemplate = AppConstant.getDate(context)
        val compassTemplate = AppConstant.getCompass(context)
        val latLongTemplate = AppConstant.getLatLong(context)

        if (addressTemplate == AppConstant.TEMPLATE_ADDRESS) {
            infoHorizontalBinding.tvBottomAddress.visibility=VISIBLE
        }else{
            infoHorizontalBinding.tvBottomAddress.visibility=GONE
        }
        if (weatherTemplate == AppConstant.TEMPLATE_WEATHER) {
            infoHorizontalBinding.llViewWeather.visibility=VISIBLE
        }else{
            infoHorizontalBinding.llViewWeather.visibility=GONE
        }
        if (dateTemplate == AppConstant.TEMPLATE_DATETIME) {
            infoHorizontalBinding.llDateView.visibility=VISIBLE
        }else{
            infoHorizontalBinding.llDateView.visibility=GONE
        }
        if (compassTemplate == AppConstant.TEMPLATE_COMPASS) {
            infoHorizontalBinding.llViewCompass.visibility=VISIBLE
        }else{
            infoHorizontalBinding.llViewCompass.visibility=GONE
        }
        if (latLongTemplate == AppConstant.TEMPLATE_LATLONG) {
            infoHorizontalBinding.tvBottomLatLong.visibility=VISIBLE
        }else{
            infoHorizontalBinding.tvBottomLatLong.visibility=GONE
        }


        // Only visibility is decided here; the author and note text are written at the end of the
        // method.
        if (AppConstant.getAuthorName(context) != null && AppConstant.getAuthorName(context) != "") {
            infoHorizontalBinding.llBottomAuthorName.visibility = VISIBLE
        } else {
            infoHorizontalBinding.llBottomAuthorName.visibility = GONE
        }
        if (AppConstant.getNote(context) != null && AppConstant.getNote(context) != "") {
            infoHorizontalBinding.tvBottomNote.visibility = VISIBLE
        } else {
            infoHorizontalBinding.tvBottomNote.visibility = GONE
        }

        val date = Date()
        infoHorizontalBinding.txtDate.text=SimpleDateFormat("dd").format(date)
        infoHorizontalBinding.txtYear.text=SimpleDateFormat("MMM yyyy").format(date)
        infoHorizontalBinding.txtWeek.text=SimpleDateFormat("EEEE").format(date)
        infoHorizontalBinding.txtDateTime.text=SimpleDateFormat("hh:mm a").format(date)


        if(!photo.latitude.isNullOrEmpty() && !photo.longitude.isNullOrEmpty()){
            val latLong=context.getString(R.string.lat_long_lable,String.format("%.6f",photo.latitude!!.toDouble()),String.format("%.6f",photo.longitude!!.toDouble()))
            // Compares as strings and assigns only on a difference, so an unchanged label is not
            // rewritten.
            if(infoHorizontalBinding.tvBottomLatLong.text.toString() !=latLong){
                infoHorizontalBinding.tvBottomLatLong.text=latLong
            }
        }
        // There is no emptiness check here, so any address that differs from the shown text, even
        // null or empty, replaces it.
        if(infoHorizontalBinding.tvBottomAddress.text.toString() != photo.address ){
            infoHorizontalBinding.tvBottomAddress.text=photo.address
        }
        if (!photo.degree.isNullOrEmpty()){
            // The compass label is rebuilt from degree_label and compared with the shown text
            // before being reassigned.
            if( infoHorizontalBinding.llBottomCompass.text!=context.getString(R.string.degree_label, photo.degree,photo.degreeDirection))
            {
                infoHorizontalBinding.llBottomCompass.text=context.getString(R.string.degree_label,photo.degree , photo.degreeDirection)
            }

        }
        if(!photo.tempreture.isNullOrEmpty()){
            // The comparison includes the appended degree sign, so "28" matches a shown "28°" and
            // is not rewritten.
            if(infoHorizontalBinding.llBottomWeather.text.toString() !=photo.tempreture+"°" )
            {
                infoHorizontalBinding.llBottomWeather.text=photo.tempreture+"°"
            }

        }
        // Builds the same author text as the portrait fill, written only when the name is
        // non-empty and differs from what is shown.
        if(!AppConstant.getAuthorName(context).isNullOrEmpty()){
            if( infoHorizontalBinding.llBottomAuthorName.text.toString()!=context.getString(R.string.author)+" "+AppConstant.getAuthorName(context))
            {
                infoHorizontalBinding.llBottomAuthorName.text=context.getString(R.string.author)+" "+AppConstant.getAuthorName(context)
            }
        }
        // Uses the same notes_data format as the portrait fill; an empty note leaves the old text,
        // though its row was already set GONE above.
        if(!AppConstant.getNote(context).isNullOrEmpty()){
            if( infoHorizontalBinding.tvBottomNote.text.toString()!=context.getString(R.string.notes_data, resources.getText(R.string.note),AppConstant.getNote(context)))
            {
                infoHorizontalBinding.tvBottomNote.text=context.getString(R.string.notes_data, resources.getText(R.string.note),AppConstant.getNote(context))
            }
        }

    }
}
