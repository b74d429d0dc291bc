/*
 * Enablement check for CciTabConfig that returns BusinessUtils.isCciEnabled afresh on every call.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

internal object CciEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return BusinessUtils.isCciEnabled()
    }
}
