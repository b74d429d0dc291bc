/*
 * Turns the video alpha mask on or off for the current conference instance. The instance type
 * comes from ListUtils.getConfInstType and is used to look up the video session manager. The call
 * is skipped when the device reports no VB support, and each outcome is logged.
 */
package com.belrozo.videobox.I420.datasource

import com.belrozo.videobox.confapp.VideoSessionMgr
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import unnamed.ListUtils
import us.zoom.component.blbase.blcore.utils.DeviceCapabilityUtils
import us.zoom.core.helper.LogHelper

class I420InfoDataSource {
    companion object {
        private const val TAG = "I420InfoDataSource"
    }

    private fun getVideoMgr(): VideoSessionMgr? {
        return ZmVideoMultiInstHelper.getVideoSessionMgr(getInstanceType())
    }

    private fun isVbSupported(): Boolean {
        return DeviceCapabilityUtils.instance.isSupportVB()
    }

    /**
     * 更新视频Alpha Mask的开关状态
     */
    fun updateVideoAlphaMaskStatus(enable: Boolean) {
        // Checked before the manager lookup, so on unsupported devices enableVideoAlphaMask is
        // never reached.
        if (!isVbSupported()) {
            LogHelper.warn(
                TAG, "[updateVideoAlphaMaskStatus] Not support vb, can not enable alpha mask."
            )
            return
        }
        LogHelper.info(
            TAG,
            "[updateVideoAlphaMaskStatus] enable:$enable, instance:${getInstanceType()}"
        )
        // The error branch runs whenever this run block yields null, which includes a null manager
        // for the instance type; the request is then lost, not retried.
        getVideoMgr()?.run {
            enableVideoAlphaMask(enable)
        } ?: run {
            LogHelper.error(
                TAG, "[updateVideoAlphaMaskStatus] videoMgr is null"
            )
        }
    }

    private fun getInstanceType(): Int {
        return ListUtils.getConfInstType()
    }
}
