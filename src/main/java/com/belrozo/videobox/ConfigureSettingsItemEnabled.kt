package com.belrozo.videobox

import unnamed.lt2

// The Settings tab is always shown.
internal object ConfigureSettingsItemEnabled : lt2(0), Function0<Boolean> {

    override fun invoke(): Boolean {
        // Constant result; no feature flag or account state is checked.
        return true
    }
}
