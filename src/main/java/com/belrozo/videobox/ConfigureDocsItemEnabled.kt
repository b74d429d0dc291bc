package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

// Whether the Docs tab is shown.
internal object ConfigureDocsItemEnabled : Function0<Boolean> {

    override fun invoke(): Boolean {
        // Shares this flag with the Events tab, so the two appear together.
        return BusinessUtils.isUserProfileEnabled()
    }
}
