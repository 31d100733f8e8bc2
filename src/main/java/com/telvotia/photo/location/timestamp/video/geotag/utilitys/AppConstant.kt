/*
 * Persists user choices such as template ids, language, colours, sound, author name and note in
 * the single SharedPreferences file "pref_user", and applies a chosen language as the app locale.
 * It also keeps a memory-bounded bitmap cache and draws map marker bitmaps. A marker is built in
 * one pass: createMarkerBitmap inflates and measures the marker layout, resizeBitmap scales the
 * photo to fit inside it, getRoundedCornerBitmap clips its corners, and createBadge adds a count
 * badge for clusters. The shared state is the preferences file and the companion-level LruCache;
 * the cache is empty until saveBitmapToCache is called.
 */
package com.telvotia.photo.location.timestamp.video.geotag.utilitys

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.collection.LruCache
import androidx.core.os.LocaleListCompat

import com.telvotia.photo.location.timestamp.video.geotag.R

import java.io.ByteArrayOutputStream
import java.util.Locale

class AppConstant {
    companion object {
        const val PREF_USER = "pref_user"
        /**
         * Same value as Context.MODE_PRIVATE, so only this app can read the preferences file.
         */
        private const val PRIVATE_MODE = 0
        const val weatherAPIKey = "YOUR_WEATHER_API_KEY"
        /**
         * Default for getLanguage when nothing was saved; it matches none of the named language
         * constants from 7 to 15.
         */
        private const val LANGUAGE = 16

        const val PORTUGUESE = 14
        const val RUSSIA = 12
        const val THAI = 11
        const val INDONESIAN = 10
        const val SPANISH = 9
        const val HINDI = 8
        const val ENGLISH = 7
        const val VIETNAMESE = 15
        const val FRENCH = 13
        private const val AUTHOR_NAME = "author_name"
        private const val BG_COLOR = "bg_color"
        private const val TEXT_COLOR = "text_color"
        private const val BG_VALUE = "bg_value"
        private const val KEY_LANGUAGE = "key_language"
        private const val KEY_ADDRESS = "key_address"
        private const val KEY_WEATHER = "key_weather"
        private const val KEY_DATE = "key_date"
        private const val KEY_COMPASS = "key_compass"
        private const val KEY_LATLNG = "key_latlng"
        /**
         * Each getter for a template key below falls back to its own TEMPLATE_ id, so a fresh
         * install reads 2 for address, 3 for weather, 4 for date, 5 for compass and 6 for
         * lat/long; no getter defaults to TEMPLATE_MAP or TEMPLATE_EXTRA.
         */
        const val TEMPLATE_MAP = 1
        const val TEMPLATE_ADDRESS = 2
        const val TEMPLATE_WEATHER = 3
        const val TEMPLATE_DATETIME = 4
        const val TEMPLATE_COMPASS = 5
        const val TEMPLATE_LATLONG = 6
        const val TEMPLATE_EXTRA = 10
        private const val SINGLE_TIME = "single_time"
        private const val PERMISSION = "permission"
        private const val KEY_SOUND = "key_sound"


        /**
         * Every save method uses apply(), which updates the in-memory preferences at once and
         * writes to disk in the background, so a get right after a save already sees the new
         * value.
         */
        fun saveSingleTime(context: Context, singleTime: Boolean) {
            context.getSharedPreferences(PREF_USER, PRIVATE_MODE).edit().putBoolean(
                SINGLE_TIME,
                singleTime
            ).apply()
        }

        /**
         * Reads false until saveSingleTime(true) has been called; getPermission works the same
         * way.
         */
        fun getSingleTime(context: Context): Boolean {
            return context.getSharedPreferences(PREF_USER, PRIVATE_MODE).getBoolean(SINGLE_TIME, false)
        }

        fun savePermission(context: Context, permission: Boolean) {
            context.getSharedPreferences(PREF_USER, PRIVATE_MODE).edit().putBoolean(
                PERMISSION,
                permission
            ).apply()
        }

        fun getPermission(context: Context): Boolean {
            return context.getSharedPreferences(PREF_USER, PRIVATE_MODE).getBoolean(PERMISSION, false)
        }

        fun saveLanguage(context: Context, language: Int) {
            context.getSharedPreferences(PREF_USER, PRIVATE_MODE).edit().putInt(
                KEY_LANGUAGE,
                language
            ).apply()
        }

        fun getLanguage(context: Context): Int {
            return context.getSharedPreferences(PREF_USER, PRIVATE_MODE).getInt(KEY_LANGUAGE, LANGUAGE)
        }

        fun saveAddress(context: Context, template: Int) {
            context.getSharedPreferences(PREF_USER, PRIVATE_MODE).edit().putInt(
                KEY_ADDRESS,
                template
            ).apply()
        }

        fun getAddress(context: Context): Int {
            return context.getSharedPreferences(PREF_USER, PRIVATE_MODE).getInt(KEY_ADDRESS, TEMPLATE_ADDRESS)
        }

        fun saveWeather(context: Context, template: Int) {
            context.getSharedPreferences(PREF_USER, PRIVATE_MODE).edit().putInt(
                KEY_WEATHER,
                template
            ).apply()
        }

        fun getWeather(context: Context): Int {
            return context.getSharedPreferences(PREF_USER, PRIVATE_MODE).getInt(KEY_WEATHER, TEMPLATE_WEATHER)
        }

        fun saveDate(context: Context, template: Int) {
            context.getSharedPreferences(PREF_USER, PRIVATE_MODE).edit().putInt(
                KEY_DATE,
                template
            ).apply()
        }

        fun getDate(context: Context): Int {
            return context.getSharedPreferences(PREF_USER, PRIVATE_MODE).getInt(KEY_DATE, TEMPLATE_DATETIME)
        }

        fun saveCompass(context: Context, template: Int) {
            context.getSharedPreferences(PREF_USER, PRIVATE_MODE).edit().putInt(
                KEY_COMPASS,
                template
            ).apply()
        }

        fun getCompass(context: Context): Int {
            return context.getSharedPreferences(PREF_USER, PRIVATE_MODE).getInt(KEY_COMPASS, TEMPLATE_COMPASS)
        }

        fun saveLatLong(context: Context, template: Int) {
            context.getSharedPreferences(PREF_USER, PRIVATE_MODE).edit().putInt(
                KEY_LATLNG,
                template
            ).apply()
        }

        fun getLatLong(context: Context): Int {
            return context.getSharedPreferences(PREF_USER, PRIVATE_MODE).getInt(KEY_LATLNG, TEMPLATE_LATLONG)
        }

        fun saveSoundStatus(context: Context, soundStatus: Boolean) {
            context.getSharedPreferences(PREF_USER, PRIVATE_MODE).edit().putBoolean(
                KEY_SOUND,
                soundStatus
            ).apply()
        }

        /**
         * Unlike the other boolean settings, sound defaults to on when it was never saved.
         */
        fun getSoundStatus(context: Context): Boolean {
            return context.getSharedPreferences(PREF_USER, PRIVATE_MODE).getBoolean(KEY_SOUND, true)
        }

        fun saveBgColor(context: Context, bgColor: String) {
            context.getSharedPreferences(PREF_USER, PRIVATE_MODE).edit().putString(
                BG_COLOR,
                bgColor
            ).apply()
        }

        /**
         * Returns "#252424" when unset; the type is nullable only because getString is declared
         * that way, and the text colour getter below follows the same pattern with "#FFFFFF".
         */
        fun getSaveBgColor(context: Context): String? {
            return context.getSharedPreferences(PREF_USER, PRIVATE_MODE).getString(
                BG_COLOR,
                "#252424"
            )
        }

        fun saveTextColor(context: Context, textColor: String) {
            context.getSharedPreferences(PREF_USER, PRIVATE_MODE).edit().putString(
                TEXT_COLOR,
                textColor
            ).apply()
        }

        fun getSaveTextColor(context: Context): String? {
            return context.getSharedPreferences(PREF_USER, PRIVATE_MODE).getString(
                TEXT_COLOR,
                "#FFFFFF"
            )
        }

        fun saveBgValue(context: Context, bgValue: Float) {
            context.getSharedPreferences(PREF_USER, PRIVATE_MODE).edit().putFloat(
                BG_VALUE,
                bgValue
            ).apply()
        }

        fun getSaveBgValue(context: Context): Float {
            return context.getSharedPreferences(PREF_USER, PRIVATE_MODE).getFloat(BG_VALUE, 0.5f)
        }

        fun authorName(context: Context, authorName: String) {
            context.getSharedPreferences(PREF_USER, PRIVATE_MODE).edit().putString(
                AUTHOR_NAME,
                authorName
            ).apply()
        }

        /**
         * Returns an empty string when no author was saved; getNote does the same.
         */
        fun getAuthorName(context: Context): String? {
            return context.getSharedPreferences(PREF_USER, PRIVATE_MODE).getString(
                AUTHOR_NAME,
                ""
            )
        }

        private const val NOTE = "note"

        fun note(context: Context, note: String) {
            context.getSharedPreferences(PREF_USER, PRIVATE_MODE).edit().putString(
                NOTE,
                note
            ).apply()
        }

        fun getNote(context: Context): String? {
            return context.getSharedPreferences(PREF_USER, PRIVATE_MODE).getString(
                NOTE,
                ""
            )
        }

        /**
         * A null language gives a null locale: the default-locale step below is skipped and the
         * current default locale list is kept.
         */
        fun setLocale(language: String?, context: Context) {
            val locale = if (language != null) Locale(language) else null
            // Makes the tag the JVM default locale so locale-sensitive formatting follows the
            // chosen language even before the configuration is applied.
            language?.let { Locale.forLanguageTag(it)?.let { Locale.setDefault(it) } }
            val config = Configuration()
            try {
                config.setLocale(locale)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With a locale the list holds just that one language, for example "hi" gives [hi];
            // with a null language the current default list is reused unchanged.
            val localeList = if (locale != null) LocaleList(locale) else LocaleList.getDefault()
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            context.createConfigurationContext(config)
            // Only API 34 and above go through AppCompatDelegate, which stores per-app locales;
            // API 33 and below instead overwrite the configuration of this context's resources
            // directly.
            if (Build.VERSION.SDK_INT > 33) {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(locale?.language))
            } else {
                context.resources.updateConfiguration(config, context.resources.displayMetrics)
            }
        }

        /**
         * Truncates toward zero, so 4dp at density 2.625 gives 10 px, not 11.
         */
        private fun dpToPx(context: Context, dp: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dp * scale).toInt()
        }

        fun showToast(context: Context, msg: String) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

        /**
         * Sized from one-eighth of Runtime.maxMemory(), in bytes, each bitmap counting its byte
         * size. This is taken once, when the companion is first initialised.
         */
        private val cacheSize: Int = (Runtime.getRuntime().maxMemory() / 8).toInt()
        /**
         * When the summed byte counts exceed cacheSize, the least recently used entries are
         * evicted; for example a 256 MB heap gives a 32 MB cache, and a 100x100 ARGB_8888 bitmap
         * counts as 40,000 bytes.
         */
        private val bitmapCache = object : LruCache<String, Bitmap>(cacheSize) {
            // Measuring entries in bytes keeps the same unit as cacheSize, so the limit is a
            // memory budget rather than a count of bitmaps.
            override fun sizeOf(key: String, value: Bitmap) = value.byteCount
        }

        // Save a Bitmap in the cache with a specific key
        fun saveBitmapToCache(key: String, bitmap: Bitmap) {
            bitmapCache.put(key, bitmap)
        }

        // Retrieve a Bitmap from the cache using a key
        fun getBitmapFromCache(key: String): Bitmap? {
            return bitmapCache.get(key)
        }

        // Apply a rounded corner to a Bitmap
        private fun getRoundedCornerBitmap(bitmap: Bitmap, roundPixelSize: Int): Bitmap {
            val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)

            val paint = Paint()
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val rectF = RectF(rect)

            paint.isAntiAlias = true
            // The corner radius is in raw pixels, not dp, so corners look smaller on denser
            // screens.
            canvas.drawRoundRect(rectF, roundPixelSize.toFloat(), roundPixelSize.toFloat(), paint)

            // SRC_IN keeps the photo's pixels only where the rounded rectangle already drew opaque
            // pixels, so the corners outside it stay transparent.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)

            return output
        }

        // Decode the image at the path and scale it to the given size
        private fun resizeBitmap(path: String, width: Float, height: Float): Bitmap {
            // If the file cannot be decoded, decodeFile returns null and a blank bitmap of the
            // size takes the photo's place.
            val bitmap = BitmapFactory.decodeFile(path)
                ?: return Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
            val matrix = Matrix()

            // FILL scales each axis on its own and does not keep the aspect ratio; a 400x300 photo
            // fitted to 100x50 is scaled by 0.25 horizontally and about 0.167 vertically.
            matrix.setRectToRect(
                RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                RectF(0f, 0f, width, height),
                Matrix.ScaleToFit.FILL
            )

            val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            bitmap.recycle()

            val outputStream = ByteArrayOutputStream()
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream)
            return resizedBitmap
        }

        // Create a marker bitmap with an optional badge for clustering
        fun createMarkerBitmap(context: Context, path: String, isCluster: Boolean, count: String): Bitmap {
            // The view has no parent, so it is measured and laid out by hand below before it can
            // be drawn into a bitmap.
            val markerView = LayoutInflater.from(context).inflate(R.layout.item_marker_layout, null, false)
            // UNSPECIFIED for both width and height lets the layout report its natural size from
            // its own dimensions.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            markerView.measure(widthSpec, widthSpec)

            val width = markerView.measuredWidth
            val height = markerView.measuredHeight

            markerView.layout(0, 0, width, height)

            // The photo area is the marker size minus 4dp wide and 11dp high; drawn at a 2dp
            // offset, this leaves 2dp on the left, right and top and 9dp below. At density 2 that
            // is 8 px and 22 px removed.
            val widthPx = width - dpToPx(context, 4f)
            val heightPx = height - dpToPx(context, 11f)

            val resizedBitmap = resizeBitmap(path, widthPx.toFloat(), heightPx.toFloat())
            val roundedBitmap = getRoundedCornerBitmap(resizedBitmap, 20)

            var badgeWidth = 0
            var badgeHeight = 0
            var badgeX = 0
            var badgeY = 0

            // Non-cluster markers keep all badge values at zero, so the bitmap is exactly the
            // marker's size and no badge is drawn.
            if (isCluster) {
                badgeWidth = dpToPx(context, 25f)
                badgeHeight = dpToPx(context, 25f)
                // The bitmap grows by five-sixths of the badge size; at density 2 a 25dp badge is
                // 50 px and the margin is 41 px (50 / 1.2 = 41.67, truncated).
                badgeX = (badgeWidth / 1.2).toInt()
                badgeY = (badgeHeight / 1.2).toInt()
            }

            // The extra badgeX and badgeY space on the right and bottom holds the badge, which
            // overlaps the marker's lower-right corner.
            val bitmap = Bitmap.createBitmap(markerView.width + badgeX, height + badgeY, Bitmap.Config.ARGB_8888)
            // Fills the bitmap with fully transparent pixels, so the area outside the marker and
            // badge shows the map.
            bitmap.eraseColor(0)

            val tempCanvas = Canvas(bitmap)
            markerView.draw(tempCanvas)

            val canvas = Canvas(bitmap)
            canvas.drawBitmap(bitmap, Matrix(), null)
            // The rounded photo is drawn after the inflated view, so it covers the view's content
            // within its area.
            canvas.drawBitmap(roundedBitmap, dpToPx(context, 2f).toFloat(), dpToPx(context, 2f).toFloat(), null)

            if (isCluster) {
                // With the numbers above, the 50 px badge starts 41 px inside the marker's right
                // and bottom edges and extends 9 px past them into the added margin.
                canvas.drawBitmap(
                    createBadge(context, badgeWidth, badgeHeight, count),
                    (width - badgeX).toFloat(),
                    (height - badgeY).toFloat(),
                    null
                )
            }
            return bitmap
        }

        // Create a badge bitmap with text
        private fun createBadge(context: Context, width: Int, height: Int, name: String): Bitmap {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val paint = Paint()
            paint.color = Color.RED
            // The oval fills the whole bitmap, so equal width and height give a circle.
            canvas.drawOval(0f, 0f, width.toFloat(), height.toFloat(), paint)

            val textPaint = Paint()
            textPaint.color = Color.WHITE
            textPaint.textSize = dpToPx(context, 10f).toFloat()
            textPaint.textAlign = Paint.Align.CENTER

            val x = canvas.width / 2
            // Ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down and centres the text vertically; CENTER alignment already centres it
            // horizontally on x.
            val y = (canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2)

            canvas.drawText(name, x.toFloat(), y, textPaint)

            return bitmap
        }

    }
}
