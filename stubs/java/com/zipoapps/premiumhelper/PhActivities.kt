// Stand-in for the SDK's start screen (the app's launcher) and premium offering screen.
package com.zipoapps.premiumhelper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Opens the configured intro screen until the intro is complete, then the main screen. */
class PhStartActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val helper = PremiumHelper.getInstance()
        val config = helper.configuration
        startActivity(Intent(this, if (helper.isIntroComplete) config.mainActivityClass else config.introActivityClass))
        finish()
    }
}

/** Shows the configured offering layout; back closes it. */
class PhOfferActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PremiumHelper.getInstance().configuration.startLikeProActivityLayout)
    }
}
