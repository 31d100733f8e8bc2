// Stand-in for the SDK's facade: no ads, no rate dialog; the offering is a plain screen; purchases as PremiumHelper says.
package com.zipoapps.premiumhelper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.zipoapps.ads.PhAdListener
import com.zipoapps.ads.PhFullScreenContentCallback
import com.zipoapps.ads.PhLoadAdError
import com.zipoapps.ads.PhOnUserEarnedRewardListener
import com.zipoapps.premiumhelper.ui.settings.Settings
import com.zipoapps.premiumhelper.ui.settings.SettingsFragment

object Premium {
    /**
     * False unless a test sets the flag, whereas the SDK reports the user's actual purchases.
     */
    fun hasActivePurchase() = PremiumHelper.getInstance().hasActivePurchase

    fun showPremiumOffering(activity: Activity, source: String) {
        activity.startActivity(Intent(activity, PhOfferActivity::class.java))
    }

    fun onHappyMoment(activity: AppCompatActivity, rateDialogLayout: Int, delay: Int) {}
    fun showHappyMomentOnNextActivity(activity: AppCompatActivity, delay: Int) {}
    fun showTermsAndConditions(activity: AppCompatActivity) {}
    fun ignoreNextAppStart() {}

    /** true: nothing is shown in between, the main screen closes. */
    fun onMainActivityBackPressed(activity: Activity) = true

    object analytics {
        fun sendEvent(event: String) {
            Log.i("Premium", "event $event")
        }
    }

    object settingsApi {
        fun buildSettingsFragment(config: Settings.Config) = SettingsFragment()
    }

    object Ads {
        fun showInterstitialAdOnNextActivity(activity: Activity) {}
        fun showInterstitialAd(activity: Activity, callback: PhFullScreenContentCallback?) {}
        fun showRewardedAd(activity: Activity, listener: PhOnUserEarnedRewardListener, callback: PhFullScreenContentCallback?) {}
        /**
         * Reports failure at once and loads nothing, unlike the SDK, which loads a rewarded ad and
         * calls onAdLoaded when it succeeds.
         */
        fun loadRewardedAd(activity: Activity, listener: PhAdListener) = listener.onAdFailedToLoad(PhLoadAdError("no ads"))
    }

    object Utils {
        fun setDayMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        fun sendEmail(activity: Activity, email: String, vipEmail: String) = createChooser(activity,
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + if (hasActivePurchase()) vipEmail else email)), "")

        fun shareMyApp(activity: Activity) = createChooser(activity, Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.applicationInfo.loadLabel(activity.packageManager).toString()), "")

        fun createChooser(context: Context, intent: Intent, text: String) =
            context.startActivity(Intent.createChooser(intent, text).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
