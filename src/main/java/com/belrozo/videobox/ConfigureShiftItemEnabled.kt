/*
 * True only when both front-line flags hold; the common app is not queried when AppHelper reports
 * front-line disabled.
 */
package com.belrozo.videobox

import com.belrozo.videobox.ptapp.ZmPTApp
import unnamed.AppHelper

// Whether the Shifts tab is shown.
internal object ConfigureShiftItemEnabled : Function0<Boolean> {

    override fun invoke(): Boolean {
        return AppHelper.isFrontLineEnabled() && ZmPTApp.getInstance().getCommonApp().isFrontLineShiftsTabEnabled()
    }
}
