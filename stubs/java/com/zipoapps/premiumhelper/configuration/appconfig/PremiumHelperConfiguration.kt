// Stand-in for the SDK's configuration: keeps the intro and main screens and the offering layout; the rest is accepted and not used.
package com.zipoapps.premiumhelper.configuration.appconfig

import android.app.Activity
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.ui.rate.RateDialogConfiguration

class PremiumHelperConfiguration(
    val mainActivityClass: Class<out Activity>,
    val introActivityClass: Class<out Activity>,
    val startLikeProActivityLayout: Int,
) {
    class Builder(isDebugMode: Boolean) {
        private var main: Class<out Activity>? = null
        private var intro: Class<out Activity>? = null
        private var startLikePro = 0

        fun mainActivityClass(activityClass: Class<out Activity>) = apply { main = activityClass }
        fun introActivityClass(activityClass: Class<out Activity>) = apply { intro = activityClass }
        fun startLikeProActivityLayout(layout: Int) = apply { startLikePro = layout }
        fun configureMainOffer(sku: String) = this
        fun relaunchPremiumActivityLayout(layout: Int) = this
        fun relaunchOneTimeActivityLayout(layout: Int) = this
        fun rateDialogConfiguration(configuration: RateDialogConfiguration) = this
        fun adManagerConfiguration(adMobConfiguration: AdManagerConfiguration) = this
        fun showExitConfirmationAds(show: Boolean) = this
        fun setInterstitialCapping(seconds: Long) = this
        fun useTestAds(use: Boolean) = this
        fun setInterstitialMuted(muted: Boolean) = this
        fun setHappyMomentCapping(seconds: Long) = this
        fun preventAdFraud(prevent: Boolean) = this
        fun termsAndConditionsUrl(url: String) = this
        fun privacyPolicyUrl(url: String) = this
        fun build() = PremiumHelperConfiguration(main!!, intro!!, startLikePro)
    }
}
