package com.belrozo.videobox


// The Settings tab is always shown.
internal object ConfigureSettingsItemEnabled : Function0<Boolean> {

    override fun invoke(): Boolean {
        // Constant result; no feature flag or account state is checked.
        return true
    }
}
