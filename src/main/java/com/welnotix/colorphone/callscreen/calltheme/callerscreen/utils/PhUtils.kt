/*
 * Gathers the app's calls into the PremiumHelper library in one object: setup, purchase checks,
 * interstitial, rewarded and happy-moment ads, the rate dialog, analytics events, support email
 * and the settings screen. initialize must run first with the Application, because every other
 * method reaches the configured library through PremiumHelper.getInstance() or the Premium facade.
 * The interstitial and rewarded ad methods first call hasActivePurchase and do nothing for paying
 * users. The happy-moment and premium-offering calls have no such check here. Event names for
 * sendEvent are kept as constants at the end.
 */
package com.welnotix.colorphone.callscreen.calltheme.callerscreen.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.activitys.LanguageScreenActivity
import com.telvotia.photo.location.timestamp.video.geotag.activitys.MainScreenActivity
import com.zipoapps.ads.PhAdListener
import com.zipoapps.ads.PhFullScreenContentCallback
import com.zipoapps.ads.PhLoadAdError
import com.zipoapps.ads.PhOnUserEarnedRewardListener
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.Premium
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.Configuration
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.ui.rate.RateDialogConfiguration
import com.zipoapps.premiumhelper.ui.rate.RateHelper
import com.zipoapps.premiumhelper.ui.settings.Settings
import com.zipoapps.premiumhelper.ui.settings.SettingsFragment

import timber.log.Timber

object PhUtils {

    fun initialize(application: Application) {
        // The builder links the library to MainScreenActivity as the main screen and
        // LanguageScreenActivity as the intro, turns off debug mode and test ads, and sets
        // interstitial capping to 180 and happy-moment capping to 120.
        PremiumHelper.initialize(
            application = application,
            configuration = PremiumHelperConfiguration.Builder(isDebugMode = false)
                .mainActivityClass(MainScreenActivity::class.java)
                .introActivityClass(LanguageScreenActivity::class.java)
                .configureMainOffer(application.getString(R.string.ph_main_sku))
                .startLikeProActivityLayout(R.layout.activity_start_like_pro_x_to_close)
                .relaunchPremiumActivityLayout(R.layout.activity_relaunch_premium)
                .relaunchOneTimeActivityLayout(R.layout.activity_relaunch_premium_one_time)
                .rateDialogConfiguration(getRateConfig(application))
                .adManagerConfiguration(adMobConfiguration = getAdMobConfig(application))
                .showExitConfirmationAds(false)
                .setInterstitialCapping(180L)
                .useTestAds(false)
                .setInterstitialMuted(false)
                .setHappyMomentCapping(120L)
                .preventAdFraud(true)
                .termsAndConditionsUrl(application.getString(R.string.ph_terms_link))
                .privacyPolicyUrl(application.getString(R.string.ph_privacy_policy_link))
                .build()
        )
        // Forces the day theme once setup is done.
        Premium.Utils.setDayMode()
    }

    fun sendEvent(event: String) {
        Premium.analytics.sendEvent(event)
    }

    fun setIntroCompleted() {
        // The flag lives on the PremiumHelper instance, so initialize must already have run before
        // this call or isIntroCompleted.
        PremiumHelper.getInstance().isIntroComplete = true
    }

    fun isIntroCompleted(): Boolean {
        return PremiumHelper.getInstance().isIntroComplete
    }

    /**
     * One call skips the interstitial for both the next activity and the next fragment;
     * ignoreNextFragmentInterstitial alone leaves the activity interstitial in place.
     */
    fun ignoreNextActivityInterstitial() {
        PremiumHelper.getInstance().skipNextActivityInterstitial()
        ignoreNextFragmentInterstitial()
    }

    fun ignoreNextFragmentInterstitial() {
        PremiumHelper.getInstance().skipNextFragmentInterstitial()
    }

    private fun getRateConfig(context: Context): RateDialogConfiguration {
        // Star-style dialog in VALIDATE_INTENT mode, offered from the first session; both support
        // email strings come from the library's own resources, not the app's.
        return RateDialogConfiguration.Builder()
            .dialogType(Configuration.RateDialogType.STARS)
            .dialogMode(RateHelper.RateMode.VALIDATE_INTENT)
            .dialogStyle(
                RateDialogConfiguration.RateBarDialogStyle.Builder()
                    .buttonColor(R.color.ph_cta_color)
                    .build()
            )
            .rateSessionStart(1)
            .supportEmail(context.getString(com.zipoapps.premiumhelper.R.string.ph_support_email))
            .supportEmailVip(context.getString(com.zipoapps.premiumhelper.R.string.ph_support_email_vip))
            .build()
    }

    private fun getAdMobConfig(context: Context): AdManagerConfiguration {
        // Each ad format gets its own unit ID from the app's string resources.
        return AdManagerConfiguration.Builder()
            .bannerAd(context.getString(R.string.ph_banner_ad_id))
            .interstitialAd(context.getString(R.string.ph_interstitial_ad_id))
            .rewardedAd(context.getString(R.string.ph_rewarded_ad_id))
            .nativeAd(context.getString(R.string.ph_native_ad_id))
            .exitBannerAd(context.getString(R.string.ph_exit_banner_ad_id))
            .exitNativeAd(context.getString(R.string.ph_exit_native_ad_id))
            .build()
    }

    fun hasActivePurchase(): Boolean {
        return Premium.hasActivePurchase()
    }

    fun showInterstitialAdOnNextActivity(activity: Activity) {
        // The log line runs even for paying users, so the log records the request when no ad is
        // shown.
        Timber.d("InterstitialAd: showInterstitialAdOnNextActivity(): Activity=%s",
            activity.javaClass.simpleName)

        if (!hasActivePurchase()) {
            Premium.Ads.showInterstitialAdOnNextActivity(activity)
        }

    }

    fun showInterstitialAd(activity: Activity) {
        Timber.d("InterstitialAd: showInterstitialAd(): Activity=%s",
            activity.javaClass.simpleName)

        if (!hasActivePurchase()) {
            // A null callback is passed, so the caller is not told when the ad closes or fails.
            Premium.Ads.showInterstitialAd(activity, null)
        }

    }

    fun showPremiumOffering(activity: Activity, source: String = "") {
        Timber.d(
            "ShowPremiumOffering: showPremiumOffering: Activity=%s",
            activity.javaClass.simpleName
        )

        // No purchase check is made here; source defaults to an empty string and is passed on
        // unchanged.
        Premium.showPremiumOffering(activity, source)
    }

    fun onHappyMoment(appCompatActivity: AppCompatActivity, delay: Int = 500) {
        Timber.d("onHappyMoment: Activity=%s", appCompatActivity.javaClass.simpleName)
        
        // The -1 and the delay, which defaults to 500, are forwarded to the library as given.
        Premium.onHappyMoment(appCompatActivity, -1, delay)
    }

    fun showHappyMomentOnNextActivity(appCompatActivity: AppCompatActivity, delay: Int = 500) {
        Premium.showHappyMomentOnNextActivity(appCompatActivity, delay = delay)
    }

    fun showTermsAndConditions(appCompatActivity: AppCompatActivity) {
        Premium.showTermsAndConditions(appCompatActivity)
    }

    fun sendEmail(activity: Activity) {
        // Both values are the library's regular and VIP support email strings, the same pair used
        // by getRateConfig and getSettingsFragment.
        val emailSupportSubject = activity.getString(com.zipoapps.premiumhelper.R.string.ph_support_email)
        val emailSupportSubjectVip = activity.getString(com.zipoapps.premiumhelper.R.string.ph_support_email_vip)
        Premium.Utils.sendEmail(activity, emailSupportSubject, emailSupportSubjectVip)
    }

    fun shareMyApp(activity: Activity) {
        Premium.Utils.shareMyApp(activity)
    }

    fun ignoreNextAppStart() {
        Premium.ignoreNextAppStart()
    }

    fun createChooser(context: Context, intent: Intent, text: String) {
        Premium.Utils.createChooser(context, intent, text)
    }

    fun onMainActivityBackPressed(activity: Activity): Boolean {
        // Returns the library's own result for the back press without changing it.
        return Premium.onMainActivityBackPressed(activity)
    }

    fun showRewardedAd(activity: Activity, rewardedAdCallback: PhOnUserEarnedRewardListener?, fullScreenContentCallback: PhFullScreenContentCallback?) {
        Timber.d("InterstitialAd: showRewardedAd(): Activity=%s", activity.javaClass.simpleName)
        // For paying users no ad is shown and neither callback is called.
        if (!hasActivePurchase()) {
            Premium.Ads.showRewardedAd(activity, rewardedAdCallback!!, fullScreenContentCallback)
        }
    }

    fun getSettingsFragment(context: Context) : SettingsFragment {
        // The settings screen gets the same support email strings as sendEmail.
        val emailSupportSubject = context.getString(com.zipoapps.premiumhelper.R.string.ph_support_email)
        val emailSupportSubjectVip = context.getString(com.zipoapps.premiumhelper.R.string.ph_support_email_vip)
        return Premium.settingsApi.buildSettingsFragment(
            Settings.Config.Builder(emailSupportSubject, emailSupportSubjectVip).build()
        )
    }

    fun loadRewardAd(activity: Activity, onSuccess: () -> Unit, onFail: ((PhLoadAdError) -> Unit)) {
        // For paying users this returns at once and neither onSuccess nor onFail is called, so a
        // caller that waits for one of them gets no answer.
        if (hasActivePurchase())
            return
        // The listener passes the library's load result on to the two lambdas, onSuccess with no
        // data and onFail with the load error.
        Premium.Ads.loadRewardedAd(activity, object : PhAdListener() {
            override fun onAdLoaded() {
                onSuccess.invoke()
            }

            override fun onAdFailedToLoad(error: PhLoadAdError) {
                onFail.invoke(error)
            }
        })
    }

    /**
     * Names passed to sendEvent for the main screen opening and for photos and videos being
     * captured or saved.
     */
    const val EVENT_MAIN_SCREEN_OPENED = "main_screen"
    const val EVENT_PHOTO_CAPTURED = "photo_captured"
    const val EVENT_VIDEO_CAPTURED = "video_captured"
    const val EVENT_PHOTO_SAVED = "photo_saved"
}
