package com.belrozo.videobox

import com.belrozo.videobox.ptapp.ZmPTApp
import unnamed.AppHelper
import unnamed.lt2

// Whether the Shifts tab is shown.
internal object ConfigureShiftItemEnabled : lt2(0), Function0<Boolean> {

    override fun invoke(): Boolean {
        // Both must hold; the common-app flag is read only when shifts are available.
        return AppHelper.isShiftsAvailable() && ZmPTApp.getInstance().getCommonApp().isFrontLineShiftsTabEnabled()
    }
}
