// Stand-in for the SDK's settings screen: an empty fragment.
package com.zipoapps.premiumhelper.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

object Settings {
    class Config {
        class Builder(supportEmail: String, supportEmailVip: String) {
            fun build() = Config()
        }
    }
}

class SettingsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
