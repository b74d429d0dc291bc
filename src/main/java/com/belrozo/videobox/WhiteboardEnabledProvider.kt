/*
 * Shows the whiteboard tab only while BusinessUtils reports cloud whiteboard as enabled on this
 * device.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

object WhiteboardEnabledProvider : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        return BusinessUtils.isCloudWhiteboardEnabledOnDevice()
    }
}
