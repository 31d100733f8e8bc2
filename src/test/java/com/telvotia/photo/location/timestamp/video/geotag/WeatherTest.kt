/*
 * Checks that weather from a local server reaches the photo stamp and that the view model reports
 * each kind of answer. WeatherStandIn launches that server as a child JVM once, reads the address
 * it prints and publishes it as the weather.url system property. The @BeforeClass hook forces this
 * before any test runs. The tests then launch screens at fixed coordinates and wait for the stamp
 * text, or call the view model directly with Retrofit clients aimed at different URLs.
 */
package com.telvotia.photo.location.timestamp.video.geotag

import android.content.Intent
import android.os.Looper
import com.telvotia.photo.location.timestamp.video.geotag.activitys.ImageVideoScreen
import com.telvotia.photo.location.timestamp.video.geotag.activitys.TemplateSettingActivity
import com.telvotia.photo.location.timestamp.video.geotag.models.api.ApiBuilder
import com.telvotia.photo.location.timestamp.video.geotag.models.api.WeatherServiceApi
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalRepository
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel
import com.telvotia.photo.location.timestamp.video.geotag.models.model.WeatherResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * The weather replacement (stubs/weather) on loopback, started once per JVM and ended with it:
 * ApiBuilder reads the JVM-wide property weather.url once, so the server must outlive any one test class.
 */
internal object WeatherStandIn {
    val url: String by lazy {
        // Port 0 lets the server pick a free port; the real address comes back on its first output
        // line after "listening on ", and stderr is passed through so server errors reach the test
        // log.
        val p = ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/weather/WeatherServer.java", "0").redirectError(ProcessBuilder.Redirect.INHERIT).start()
        // Kills the child when this JVM exits, since nothing else stops it.
        Runtime.getRuntime().addShutdownHook(Thread(p::destroy))
        p.inputStream.bufferedReader().readLine().substringAfter("listening on ").also { System.setProperty("weather.url", it) }
    }
}

@RunWith(RobolectricTestRunner::class)
class WeatherTest : StampKit() {
    companion object {
        /**
         * Reading the lazy url starts the server and sets weather.url before any screen or client
         * in this class needs it.
         */
        @BeforeClass @JvmStatic fun weather() { WeatherStandIn.url }
    }

    private fun camera(lat: Double, lon: Double) =
        launch(ImageVideoScreen::class.java, Intent(app, ImageVideoScreen::class.java).putExtra("type", 1), at = fix(lat, lon))

    @Test
    @Config(shadows = [PointGeocoder::class])
    fun weatherOnStamp() {
        val cam = camera(48.85, 2.35)
        // Each place gets a different temperature, 16.4° here and 19.8° below, so each screen is
        // shown to use its own fix.
        waitUntil { cam.text(R.id.llBottomWeather) == "16.4°" }
        val template = launch(TemplateSettingActivity::class.java, at = fix(35.68, 139.65))
        waitUntil { template.text(R.id.llBottomWeather) == "19.8°" && template.text(R.id.tvBottomAddress) == "Street 35.68," }
        assertNotSame("geocoded off the main thread", Looper.getMainLooper().thread, PointGeocoder.thread)
    }

    @Test
    fun weatherAnswers() {
        val vm = GlobalViewModel(GlobalRepository(app))
        fun answer(api: WeatherServiceApi, lat: Double): Any? {
            // Unit marks "no answer yet", because null or any object may be a real answer.
            var got: Any? = Unit
            vm.callWeatherAPI(api, lat, -74.0).observeForever { got = it }
            waitUntil { got != Unit }
            return got
        }
        fun api(base: String) = Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create()).build().create(WeatherServiceApi::class.java)
        // Four outcomes: a parsed WeatherResponse, an error body as a String for latitude 100
        // (code 400), a 404 body from an unknown path, and an IOException when nothing listens on
        // port 1.
        val ok = answer(ApiBuilder.getRetrofit(), 40.71) as WeatherResponse
        assertEquals(17.3 to 230L, ok.main.temp to ok.wind.deg)
        assertTrue((answer(ApiBuilder.getRetrofit(), 100.0) as String).startsWith("{\"cod\":\"400\""))
        assertEquals("{\"cod\":\"404\",\"message\":\"not found\"}", answer(api(WeatherStandIn.url + "none/"), 40.71))
        assertTrue(answer(api("http://127.0.0.1:1/"), 40.71) is IOException)

        // An error answer on the camera screen: the stamp keeps its weather text and the screen stays.
        val base = ApiBuilder::class.java.getDeclaredField("BASE_URL").apply { isAccessible = true }
        base.set(null, WeatherStandIn.url + "none/")
        try {
            val cam = camera(40.71, -74.0)
            waitUntil { cam.text(R.id.tvBottomAddress) == "Unknown" }
            // Gives a late answer about a second, 50 rounds of idling and 20 ms, to arrive before
            // the empty weather text is asserted.
            repeat(50) { idle(); Thread.sleep(20) }
            assertEquals("", cam.text(R.id.llBottomWeather))
            assertEquals("Lat 40.710000 Long -74.000000", cam.text(R.id.tvBottomLatLong))
            assertFalse(cam.isFinishing)
        } finally {
            base.set(null, WeatherStandIn.url)
        }
    }
}
