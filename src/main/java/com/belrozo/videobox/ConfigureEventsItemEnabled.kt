package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

// Whether the Events tab is shown.
internal object ConfigureEventsItemEnabled : Function0<Boolean> {

    override fun invoke(): Boolean {
        // Same check as the Docs tab; the two cannot be toggled separately.
        return BusinessUtils.isUserProfileEnabled()
    }
}
