/*
 * Enablement check for the apps tab, calling BusinessUtils.isZappEnabled on every invocation.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

internal object AppsEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return BusinessUtils.isZappEnabled()
    }
}
