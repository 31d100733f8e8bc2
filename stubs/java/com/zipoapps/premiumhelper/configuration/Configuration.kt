// Stand-in for the SDK's configuration constants.
package com.zipoapps.premiumhelper.configuration

object Configuration {
    enum class RateDialogType { STARS }
}
