package com.belrozo.videobox

import com.belrozo.videobox.ptapp.ZmPTApp
import unnamed.lt2

// Whether the Today tab is shown.
internal object ConfigureTodayItemEnabled : lt2(0), Function0<Boolean> {

    override fun invoke(): Boolean {
        // Queried fresh on each call, with no caching here.
        return ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled()
    }
}
