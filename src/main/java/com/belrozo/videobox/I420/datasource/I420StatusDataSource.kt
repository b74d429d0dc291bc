/*
 * Reads two status flags: whether Gallery Plus wallpaper is on in the conference context, and
 * whether the local video has started.
 */
package com.belrozo.videobox.I420.datasource

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import us.zoom.core.helper.LogHelper

class I420StatusDataSource {
    companion object {
        private const val TAG = "I420StatusDataSource"
    }

    /**
     * 获取当前是否开启了Gallery Plus壁纸
     */
    fun isGalleryPlusWallpaperEnabled(): Boolean {
        // A missing conference context counts as wallpaper disabled instead of throwing.
        return ConfInstMgr.getInstance().getConfContext()
            ?.isGalleryPlusWallpaperEnabled ?: false
    }

    /**
     * 是否正在发送自己的视频
     */
    fun isSendingVideo(): Boolean {
        val isSending = ZmVideoMultiInstHelper.isVideoStarted()
        LogHelper.info(TAG, "[isSendingVideo] isSending:$isSending")
        return isSending
    }
}
