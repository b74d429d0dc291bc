package com.belrozo.videobox

import unnamed.lt2

// The Meetings tab is always shown.
internal object ConfigureMeetingsItemEnabled : lt2(0), Function0<Boolean> {

    override fun invoke(): Boolean {
        // No feature flag is consulted, unlike most other tab providers.
        return true
    }
}
