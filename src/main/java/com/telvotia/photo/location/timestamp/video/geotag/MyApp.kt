package com.telvotia.photo.location.timestamp.video.geotag

import android.app.Application
import android.content.Context
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant
import com.welnotix.colorphone.callscreen.calltheme.callerscreen.utils.PhUtils

class MyApp : Application() {


    override fun onCreate() {
        super.onCreate()
        PhUtils.initialize(this)

        // context() reads this field, so calling it before onCreate has reached this line throws
        // through the !! there.
        mMyApp = this

        // Apply the language the user picked earlier
        when (AppConstant.getLanguage(this)) {
            // Only codes 7 to 15 are handled. Any other stored value applies no locale and leaves
            // the system default in place.
            7 -> {
                AppConstant.setLocale("en", this)
            }
            8 -> {
                AppConstant.setLocale("hi", this)
            }
            9 -> {
                AppConstant.setLocale("es", this)
            }
            10 -> {
                AppConstant.setLocale("in", this)
            }
            11 -> {
                AppConstant.setLocale("th", this)
            }
            12 -> {
                AppConstant.setLocale("ru", this)
            }
            13 -> {
                AppConstant.setLocale("fr", this)
            }
            14 -> {
                AppConstant.setLocale("pt", this)
            }
            15 -> {
                AppConstant.setLocale("vi", this)
            }
        }
    }

    companion object {
        private var mMyApp: MyApp? = null

        @JvmStatic
        fun context(): Context {
            return mMyApp!!.applicationContext
        }
    }


}
