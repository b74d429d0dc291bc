/*
 * Reuses the single-user conf command handling for share views, passing the same proxy and a tag
 * to the base class. The only addition is a handler that refreshes the video background when
 * settings change.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.singleshare.listener

import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.listener.SingleUserConfCommandListenerImpl
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.proxy.RenderViewProxy
import com.belrozo.videobox.utils.meeting.BacksplashUtils
import us.zoom.core.helper.LogHelper

class SingleShareViewConfCommandListenerImpl(
    private val proxy: RenderViewProxy<ZmUserShareView>
) : SingleUserConfCommandListenerImpl<ZmUserShareView>(proxy, "SingleShareViewConfCommandListenerImpl"),
    SingleShareViewConfCommandListener {

    companion object {
        private const val LOG_TAG = "SingleShareViewConfCommandListenerImpl"
    }

    override fun onSettingStatusChanged() {
        LogHelper.debug(LOG_TAG, "[onSettingStatusChanged]")
        // This handler does not touch the proxy; it only calls BacksplashUtils with the fixed
        // arguments 0L and true.
        BacksplashUtils.refreshVideoBackground(0L, true)
    }
}
