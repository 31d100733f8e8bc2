/*
 * Runs the app's launch sequence under Robolectric with native graphics and saves a PNG of the
 * screen left in front. Each launched activity is created and resumed with the intent that started
 * it. The main looper is drained so posted work runs, and any activity the app then started is
 * launched in turn until none is queued.
 */
package com.telvotia.photo.location.timestamp.video.geotag

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: the host's part only. Launches the manifest's launcher activity, follows the activities it starts, draws the shown one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var shown: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // An activity that finishes itself after forwarding is passed over, so the last one
            // still alive is drawn; if every activity finished, shown stays null and the !! below
            // throws.
            if (!activity.isFinishing) shown = activity
            intent = shadowOf(app).nextStartedActivity
        }
        val view = shown!!.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: ${shown.javaClass.name} -> target/start-screen.png")
    }
}
