package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

// Whether the Notes tab is shown.
internal object ConfigureNotesItemEnabled : Function0<Boolean> {

    override fun invoke(): Boolean {
        // Uses its own entry flag, not the profile flag shared by Docs and Events.
        return BusinessUtils.isZoomNotesEntryEnabled()
    }
}
