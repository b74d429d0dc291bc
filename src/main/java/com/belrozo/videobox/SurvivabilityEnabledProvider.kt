package com.belrozo.videobox

import kotlin.jvm.functions.Function0
import com.belrozo.videobox.survivability.SurvivabilityMgr

object SurvivabilityEnabledProvider : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        // The tab is enabled only while disaster mode is active.
        return SurvivabilityMgr.isDisasterMode()
    }
}
