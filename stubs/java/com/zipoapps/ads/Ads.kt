// Stand-in for the ad SDK's ad types: no ad is ever loaded or shown.
package com.zipoapps.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class PhAdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: PhLoadAdError) {}
}

abstract class PhFullScreenContentCallback

interface PhOnUserEarnedRewardListener

class PhLoadAdError(val message: String)

/** Marks an activity before which no interstitial is shown automatically. */
interface NoAutoInterstitialActivity

/** The banner slot of the layouts: an empty frame, so it takes no room. */
class PhShimmerBannerAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
