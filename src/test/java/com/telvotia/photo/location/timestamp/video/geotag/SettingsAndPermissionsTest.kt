/*
 * Tests how MainScreenActivity's camera tiles go through the permission flow, AppSettingScreen,
 * and AppConstant's defaults when nothing is saved. Permission requests are answered through the
 * activity-result path, using the platform's request-permissions extras, so each test chooses
 * which permissions are denied. starts drains the started-activity queue and leaves out permission
 * requests, so assertions see only screens the app opened. Dialogs are read from the latest
 * AlertDialog shadow and confirmed by clicking the positive button, then idling the looper.
 */
package com.telvotia.photo.location.timestamp.video.geotag

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.telvotia.photo.location.timestamp.video.geotag.activitys.AppSettingScreen
import com.telvotia.photo.location.timestamp.video.geotag.activitys.ImageVideoScreen
import com.telvotia.photo.location.timestamp.video.geotag.activitys.LanguageScreenActivity
import com.telvotia.photo.location.timestamp.video.geotag.activitys.MainScreenActivity
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppPermissionUtils
import com.zipoapps.premiumhelper.ui.settings.SettingsFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Locale

/** Jobs 5 and 21: the permission helper as the main screen uses it, app settings; AppConstant's defaults. */
@RunWith(RobolectricTestRunner::class)
class SettingsAndPermissionsTest {
    private val app = ApplicationProvider.getApplicationContext<MyApp>()
    /**
     * answer builds results in this array's order, so the names and results it returns stay paired
     * by position.
     */
    private val perms = AppPermissionUtils.getPermissions()

    private fun main() = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()

    /** Answers the pending permission request the way Android does: granted unless named in [denied]. */
    private fun answer(a: Activity, vararg denied: String) {
        // The pending request is taken from the for-result queue, and this throws if nothing was
        // requested.
        val request = shadowOf(a).nextStartedActivityForResult
        val results = perms.map { if (it in denied) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED }
        // Carries the extra keys that the request-permissions activity-result contract reads, with
        // RESULT_OK.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", perms)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results.toIntArray()))
    }

    /** The screens started since the last call (permission requests left out). */
    private fun starts(a: Activity) = generateSequence { shadowOf(a).nextStartedActivity }
        .filter { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }.toList().reversed()

    private fun press(d: AlertDialog) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs work that the click posted, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null when no alert dialog has been shown in this test.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?

    private fun text(d: AlertDialog, id: Int) = d.findViewById<TextView>(id).text.toString()

    @Test
    fun permissions() {
        val a = main()
        // With a rationale due for CAMERA, denying it brings up the rationale dialog rather than
        // the settings dialog.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        a.findViewById<View>(R.id.llPhotoCamera).performClick()
        answer(a, Manifest.permission.CAMERA)
        assertEquals(emptyList<Intent>(), starts(a))
        val rationale = dialog()!!
        assertEquals(app.getString(R.string.rationale_permission), text(rationale, android.R.id.message))
        // The positive button asks again. The second answer grants everything, so the photo tile
        // opens ImageVideoScreen with type 1.
        press(rationale)
        answer(a)
        val camera = starts(a).single()
        assertEquals(ImageVideoScreen::class.java.name to 1, camera.component!!.className to camera.getIntExtra("type", 0))
    }

    /** Cancelled request, the latest action only, a first permanent denial silent, a repeated one the open-settings dialog. */
    @Test
    fun permissionBranches() {
        val a = main()
        a.findViewById<View>(R.id.llPhotoCamera).performClick()
        // A cancelled result with null data must neither open a screen nor show a dialog.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(emptyList<Intent>(), starts(a))
        assertNull(dialog())

        a.findViewById<View>(R.id.llPhotoCamera).performClick()
        // Two taps before one answer: only the video tile's type 2 opens.
        a.findViewById<View>(R.id.llVideoCamera).performClick()
        answer(a)
        assertEquals(listOf(2), starts(a).map { it.getIntExtra("type", 0) })

        // A fresh screen, so the count of RECORD_AUDIO denials starts from zero here. No rationale
        // flag is set for that permission.
        val b = main()
        b.findViewById<View>(R.id.llPhotoCamera).performClick()
        answer(b, Manifest.permission.RECORD_AUDIO)
        assertNull(dialog())
        b.findViewById<View>(R.id.llPhotoCamera).performClick()
        answer(b, Manifest.permission.RECORD_AUDIO)
        assertEquals(emptyList<Intent>(), starts(b))
        val settings = dialog()!!
        assertEquals(app.getString(R.string.permission_settings_message), text(settings, android.R.id.message))
        press(settings)
        val open = starts(b).single()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.action)
        // The settings intent targets this app's package: URI.
        assertEquals(Uri.fromParts("package", app.packageName, null), open.data)
    }

    @Test
    fun appSettings() {
        AppConstant.saveLanguage(app, AppConstant.RUSSIA)
        AppConstant.saveSoundStatus(app, false)
        val a = Robolectric.buildActivity(AppSettingScreen::class.java).setup().get()
        // The saved RUSSIA code is shown by name.
        assertEquals("Russian", a.findViewById<TextView>(R.id.language).text.toString())
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.ph_settings_fragment_container) is SettingsFragment)
        a.findViewById<View>(R.id.menuLanguage).performClick()
        assertEquals(LanguageScreenActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        val sound = a.findViewById<SwitchCompat>(R.id.menuSound)
        assertFalse(sound.isChecked)
        // Each click flips the switch and saves the new sound status at once.
        sound.performClick()
        assertTrue(AppConstant.getSoundStatus(app))
        sound.performClick()
        assertFalse(AppConstant.getSoundStatus(app))
        a.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(a.isFinishing)
    }

    /** Nothing saved: no language applied, sound on, every stamp part on, the default style. */
    @Test
    fun appConstantDefaults() {
        val before = Locale.getDefault()
        // With no saved language, onCreate leaves the default locale unchanged.
        app.onCreate()
        assertEquals(before, Locale.getDefault())
        // The stored value lies outside the span from ENGLISH to VIETNAMESE, so it matches no
        // picker code.
        assertTrue(AppConstant.getLanguage(app) !in AppConstant.ENGLISH..AppConstant.VIETNAMESE)
        val settings = Robolectric.buildActivity(AppSettingScreen::class.java).setup().get()
        assertTrue(settings.findViewById<SwitchCompat>(R.id.menuSound).isChecked)
        // Each stamp-part getter has its own default: 2, 3, 4, 5 and 6 in this order.
        assertEquals(listOf(2, 3, 4, 5, 6), listOf(AppConstant.getAddress(app), AppConstant.getWeather(app),
            AppConstant.getDate(app), AppConstant.getCompass(app), AppConstant.getLatLong(app)))
        // Colours are hex strings. Author name and note default to empty.
        assertEquals(listOf("#252424", "#FFFFFF", "", ""), listOf(AppConstant.getSaveBgColor(app), AppConstant.getSaveTextColor(app),
            AppConstant.getAuthorName(app), AppConstant.getNote(app)))
        assertEquals(0.5f, AppConstant.getSaveBgValue(app))
    }
}
