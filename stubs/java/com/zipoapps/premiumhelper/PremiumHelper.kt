// Stand-in for the SDK's entry point: keeps PhUtils' configuration, the saved intro flag and a purchase flag only tests set.
package com.zipoapps.premiumhelper

import android.app.Application
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

class PremiumHelper private constructor(application: Application, val configuration: PremiumHelperConfiguration) {
    private val prefs = application.getSharedPreferences("premium_helper", Context.MODE_PRIVATE)

    var isIntroComplete: Boolean
        get() = prefs.getBoolean("intro_complete", false)
        set(value) = prefs.edit().putBoolean("intro_complete", value).apply()

    /** Unpaid unless a test sets it. */
    @VisibleForTesting
    var hasActivePurchase = false

    fun skipNextActivityInterstitial() {}
    fun skipNextFragmentInterstitial() {}

    companion object {
        private var instance: PremiumHelper? = null

        fun initialize(application: Application, configuration: PremiumHelperConfiguration) {
            instance = PremiumHelper(application, configuration)
        }

        fun getInstance() = instance!!
    }
}
