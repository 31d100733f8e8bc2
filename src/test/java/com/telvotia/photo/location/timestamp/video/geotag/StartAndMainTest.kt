/*
 * Tests the launch route, the language picker, each language code's round trip, and the main
 * screen's tiles, picker result, pager and premium button. Locale state is global to the JVM and
 * to AppCompat, so restoreLocale resets both after every test, and languageCodes also calls it
 * inside its loop. launcherOpens resolves the launcher from the manifest and reads what it starts
 * from the application's queue. rows idles the looper, then binds RecyclerView children. The
 * h1000dp qualifier gives a tall screen, so childCount can reach all nine rows.
 */
package com.telvotia.photo.location.timestamp.video.geotag

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.LocaleList
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.telvotia.photo.location.timestamp.video.geotag.activitys.*
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ItemLanguageBinding
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppPermissionUtils
import com.welnotix.colorphone.callscreen.calltheme.callerscreen.utils.PhUtils
import com.zipoapps.premiumhelper.PhOfferActivity
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Locale

/** Jobs 1-3: start, language picker, main screen; and the language codes MyApp, the picker and settings share. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class StartAndMainTest {
    private val app = ApplicationProvider.getApplicationContext<MyApp>()
    /**
     * Captured when the test instance is built, before any test changes the locale.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() {
        Locale.setDefault(locale)
        LocaleList.setDefault(LocaleList(locale))
        // An empty list makes AppCompat follow the system again.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /**
     * Null when no app locale is set.
     */
    private fun appLanguage() = AppCompatDelegate.getApplicationLocales()[0]?.language

    private fun started(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className

    /** Starts the manifest's launcher activity; returns the class it opens. */
    private fun launcherOpens(): String? {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // The launcher activity must finish itself straight after setup.
        assertTrue(Robolectric.buildActivity(cls, intent).setup().get().isFinishing)
        // The started screen is read from the application's queue, not the activity's.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    private fun rows(a: Activity): List<ItemLanguageBinding> {
        // Idling lets the adapter bind its rows before the children are read.
        shadowOf(Looper.getMainLooper()).idle()
        val rv = a.findViewById<RecyclerView>(R.id.rvLanguage)
        return (0 until rv.childCount).map { ItemLanguageBinding.bind(rv.getChildAt(it)) }
    }

    private fun checked(a: Activity) = rows(a).filter { it.ivCheck.visibility == View.VISIBLE }.map { it.tvContent.text.toString() }

    @Test
    fun start() {
        AppConstant.saveLanguage(app, AppConstant.SPANISH)
        // The saved SPANISH code is applied by onCreate, both to the JVM default and to AppCompat.
        app.onCreate()
        assertEquals("es", Locale.getDefault().language)
        assertEquals("es", appLanguage())
        assertEquals(LanguageScreenActivity::class.java.name, launcherOpens())
        // Until the intro is marked complete, the launcher opens the picker. After that, it opens
        // the main screen.
        PhUtils.setIntroCompleted()
        assertEquals(MainScreenActivity::class.java.name, launcherOpens())
    }

    @Test
    fun pickLanguage() {
        AppConstant.saveLanguage(app, AppConstant.FRENCH)
        val a = Robolectric.buildActivity(LanguageScreenActivity::class.java).setup().get()
        assertEquals(9, rows(a).size)
        assertTrue(rows(a).all { it.imgFlag.drawable != null })
        // Each row shows its language's own name, so French reads "French" and Spanish reads
        // "español".
        assertEquals(listOf("French"), checked(a))
        rows(a).first { it.tvContent.text == "español" }.root.performClick()
        // Tapping a row saves it at once, but the intro flag and the app locale change only on
        // Next.
        assertEquals(AppConstant.SPANISH, AppConstant.getLanguage(app))
        assertEquals(listOf("español"), checked(a))
        assertFalse(PhUtils.isIntroCompleted())
        a.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("es", appLanguage())
        assertTrue(PhUtils.isIntroCompleted())
        val next = shadowOf(a).nextStartedActivity
        assertEquals(MainScreenActivity::class.java.name, next.component!!.className)
        // The flags must be exactly NEW_TASK and CLEAR_TASK, which drops the picker from the back
        // stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(a.isFinishing)
    }

    /** Each picker row's code: Next applies its locale, MyApp applies it again at start, settings shows the row's name; no code follows the system. */
    @Test
    fun languageCodes() {
        // Tags follow the picker's row order.
        val tags = listOf("en", "in", "es", "hi", "th", "ru", "fr", "pt", "vi")
        for (i in tags.indices) {
            val picker = Robolectric.buildActivity(LanguageScreenActivity::class.java).setup().get()
            val row = rows(picker)[i]
            val name = row.tvContent.text.toString()
            row.root.performClick()
            picker.findViewById<View>(R.id.btnNext).performClick()
            // Passing the tag through Locale uses the JVM's own normalisation of a legacy code
            // such as "in", so both sides compare alike.
            val want = Locale(tags[i]).language
            assertEquals(want, appLanguage())
            // Clears the picker's locale first, so the next checks see MyApp re-applying the saved
            // code at start.
            restoreLocale()
            app.onCreate()
            assertEquals(want, Locale.getDefault().language)
            assertEquals(want, appLanguage())
            val settings = Robolectric.buildActivity(AppSettingScreen::class.java).setup().get()
            assertEquals(name, settings.findViewById<TextView>(R.id.language).text.toString())
        }
        AppConstant.setLocale(null, app) // no language: the app follows the system
        assertNull(appLanguage())
    }

    @Test
    fun mainScreen() {
        val controller = Robolectric.buildActivity(MainScreenActivity::class.java).setup()
        val a = controller.get()
        val looper = shadowOf(Looper.getMainLooper())
        a.findViewById<View>(R.id.llSettings).performClick()
        assertEquals(AppSettingScreen::class.java.name, started(a))
        // The settings tile starts exactly one screen.
        assertNull(shadowOf(a).nextStartedActivity)

        // With every permission granted, each tile opens its screen directly, without a request.
        shadowOf(app).grantPermissions(*AppPermissionUtils.getPermissions())
        val tiles = listOf(
            Triple(R.id.llPhotoCamera, ImageVideoScreen::class.java, 1), Triple(R.id.llVideoCamera, ImageVideoScreen::class.java, 2),
            Triple(R.id.llViewMap, MyMapScreen::class.java, -1), Triple(R.id.llLocation, MyLocationScreen::class.java, -1),
            Triple(R.id.llSaveImage, MyCapturePhotosScreen::class.java, -1), Triple(R.id.llSaveVideo, MyCaptureVideosActivity::class.java, -1),
            Triple(R.id.llTemplate, TemplateSettingActivity::class.java, -1),
        )
        for ((id, cls, type) in tiles) {
            a.findViewById<View>(id).performClick()
            val intent = shadowOf(a).nextStartedActivity
            assertEquals(cls.name, intent.component!!.className)
            // Tiles without a "type" extra read back as -1.
            assertEquals(type, intent.getIntExtra("type", -1))
        }
        a.findViewById<View>(R.id.llSelectPhoto).performClick()
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", pick.action to pick.type)
        // The picked content URI is forwarded as the "imageUrl" string.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/1")))
        val stamp = shadowOf(a).nextStartedActivity
        assertEquals(AddStampImagesActivity::class.java.name to "content://media/1", stamp.component!!.className to stamp.getStringExtra("imageUrl"))

        val pager = a.findViewById<ViewPager>(R.id.viewPager)
        looper.idle()
        // The pager has six pages. After 7 s it has moved to page 1, and after a further 36 s it
        // has wrapped back to page 0.
        assertEquals(6 to 0, pager.adapter!!.count to pager.currentItem)
        looper.idleFor(Duration.ofSeconds(7))
        assertEquals(1, pager.currentItem)
        looper.idleFor(Duration.ofSeconds(36))
        assertEquals(0, pager.currentItem)

        val premium = a.findViewById<View>(R.id.ivPremium)
        assertTrue(premium.isShown)
        premium.performClick()
        assertEquals(PhOfferActivity::class.java.name, started(a))
        controller.pause()
        // While paused the pager does not advance: 14 s pass and it stays on page 0.
        looper.idleFor(Duration.ofSeconds(14))
        assertEquals(0, pager.currentItem)
        // Once an active purchase is flagged, resuming hides the premium button.
        PremiumHelper.getInstance().hasActivePurchase = true
        controller.resume()
        assertFalse(premium.isShown)

        // Back finishes the main screen.
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
