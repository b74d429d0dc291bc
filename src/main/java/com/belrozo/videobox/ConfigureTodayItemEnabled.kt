package com.belrozo.videobox

import com.belrozo.videobox.ptapp.ZmPTApp

// Whether the Today tab is shown.
internal object ConfigureTodayItemEnabled : Function0<Boolean> {

    override fun invoke(): Boolean {
        // Queried fresh on each call, with no caching here.
        return ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled()
    }
}
