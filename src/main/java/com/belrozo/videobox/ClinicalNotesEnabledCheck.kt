/*
 * Enablement check for ClinicalNotesTabConfig. Each call evaluates
 * BusinessUtils.isEnableClinicalNotesEntry again instead of caching the result.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

internal object ClinicalNotesEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return BusinessUtils.isEnableClinicalNotesEntry()
    }
}
