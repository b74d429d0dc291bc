package com.belrozo.videobox


// The Meetings tab is always shown.
internal object ConfigureMeetingsItemEnabled : Function0<Boolean> {

    override fun invoke(): Boolean {
        // No feature flag is consulted, unlike most other tab providers.
        return true
    }
}
