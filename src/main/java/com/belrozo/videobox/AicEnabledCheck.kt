/*
 * Boolean provider that asks the PtManager singleton whether it is enabled on each call.
 */
package com.belrozo.videobox

import us.zoom.aicplus.pt.mgr.PtManager

internal object AicEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return PtManager.getInstance().isEnabled
    }
}
