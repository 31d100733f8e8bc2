/*
 * Sets up app-wide state when the process starts. PhUtils is initialized with the application, and
 * the instance is kept in a companion field so code can get a context statically. The saved
 * language choice is then applied as a locale.
 */
package com.telvotia.photo.location.timestamp.video.geotag

import android.app.Application
import android.content.Context
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant
import com.welnotix.colorphone.callscreen.calltheme.callerscreen.utils.PhUtils

class MyApp : Application() {


    override fun onCreate() {
        super.onCreate()
        PhUtils.initialize(this)

        mMyApp = this

        // Apply the language the user picked earlier
        when (AppConstant.getLanguage(this)) {
            // Each saved constant maps to a language code that is passed to setLocale, and
            // Indonesian uses "in". A stored value that matches no branch leaves the locale
            // unchanged, because the when has no else.
            AppConstant.ENGLISH -> {
                AppConstant.setLocale("en", this)
            }
            AppConstant.HINDI -> {
                AppConstant.setLocale("hi", this)
            }
            AppConstant.SPANISH -> {
                AppConstant.setLocale("es", this)
            }
            AppConstant.INDONESIAN -> {
                AppConstant.setLocale("in", this)
            }
            AppConstant.THAI -> {
                AppConstant.setLocale("th", this)
            }
            AppConstant.RUSSIA -> {
                AppConstant.setLocale("ru", this)
            }
            AppConstant.FRENCH -> {
                AppConstant.setLocale("fr", this)
            }
            AppConstant.PORTUGUESE -> {
                AppConstant.setLocale("pt", this)
            }
            AppConstant.VIETNAMESE -> {
                AppConstant.setLocale("vi", this)
            }
        }
    }

    companion object {
        private var mMyApp: MyApp? = null

        @JvmStatic
        fun context(): Context {
            // This can only be called after onCreate has run. Before that, mMyApp is null and the
            // !! throws a NullPointerException.
            return mMyApp!!.applicationContext
        }
    }


}
