/*
 * Enables the survivability tab only while SurvivabilityMgr reports disaster mode, checked on each
 * call.
 */
package com.belrozo.videobox

import com.belrozo.videobox.survivability.SurvivabilityMgr

object SurvivabilityEnabledProvider : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        return SurvivabilityMgr.isDisasterMode()
    }
}
