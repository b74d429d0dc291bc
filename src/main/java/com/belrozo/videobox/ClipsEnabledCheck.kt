/*
 * Enablement check for ClipsTabConfig that calls BusinessUtils.isZClipsEnabled on every
 * invocation.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

internal object ClipsEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return BusinessUtils.isZClipsEnabled()
    }
}
