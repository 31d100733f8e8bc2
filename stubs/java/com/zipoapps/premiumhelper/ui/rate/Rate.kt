// Stand-in for the SDK's rating dialog settings: accepted and not used (no rate dialog is shown).
package com.zipoapps.premiumhelper.ui.rate

import com.zipoapps.premiumhelper.configuration.Configuration

class RateDialogConfiguration {
    class Builder {
        fun dialogType(type: Configuration.RateDialogType) = this
        fun dialogMode(mode: RateHelper.RateMode) = this
        fun dialogStyle(style: RateBarDialogStyle) = this
        fun rateSessionStart(session: Int) = this
        fun supportEmail(email: String) = this
        fun supportEmailVip(email: String) = this
        fun build() = RateDialogConfiguration()
    }

    class RateBarDialogStyle {
        class Builder {
            fun buttonColor(color: Int) = this
            fun build() = RateBarDialogStyle()
        }
    }
}

object RateHelper {
    enum class RateMode { VALIDATE_INTENT }
}
