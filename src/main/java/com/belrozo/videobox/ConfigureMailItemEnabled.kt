package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

// Whether the Mail tab is shown.
internal object ConfigureMailItemEnabled : Function0<Boolean> {

    override fun invoke(): Boolean {
        // Gated by the mail feature flag, independent of the profile flag used by Docs.
        return BusinessUtils.isMailFeatureEnabled()
    }
}
