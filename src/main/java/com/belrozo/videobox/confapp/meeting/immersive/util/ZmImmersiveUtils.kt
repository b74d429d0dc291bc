package com.belrozo.videobox.confapp.meeting.immersive.util

import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveMultiInstHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper

/**
 * The host's immersive view as the share code reads it.
 */
object ZmImmersiveUtils {

    /**
     * The share sources the immersive view places: those of the user whose share is shown, while
     * the host has the view on; none otherwise.
     */
    @JvmStatic
    fun getImmersiveShareSourceId(): List<Long> {
        if (!ImmersiveMultiInstHelper.isImmersiveEnabled()) {
            return emptyList()
        }
        val share = ZoomMeetingSDKShareHelper.getInstance()
        return share.getShareSourceIds(share.activeShareUserId).toList()
    }
}
