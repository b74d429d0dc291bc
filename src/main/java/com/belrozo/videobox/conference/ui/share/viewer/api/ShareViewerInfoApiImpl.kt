/*
 * Adapts the share-viewer interface to the meeting share session. It reads a share buffer and
 * parses it into a layout proto, forwards viewer updates to the session's unlinkShare, and closes
 * the remote-control view of the front activity.
 */
package com.belrozo.videobox.conference.ui.share.viewer.api

import com.belrozo.videobox.confapp.ConfAppProtos
import unnamed.AppHelper
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareviewer.api.ShareViewerInfoApi
import us.zoom.meeting.remotecontrol.RemoteControlViewModel
import us.zoom.meeting.remotecontrol.intent.RemoteControlIntent
import us.zoom.uicommon.activity.ZMActivity

class ShareViewerInfoApiImpl : ShareViewerInfoApi {

    companion object {
        private const val TAG = "ShareViewerInfoApiImpl"
        const val DEFAULT_MODE = 0
    }

    /**
     * Returns null both when there is no buffer for the source and when the bytes fail to parse. A
     * parse failure is only logged, so callers cannot tell the two cases apart.
     */
    override fun getPresentLayout(confInstType: Int, sourceId: Long): ConfAppProtos.PresentLayoutProto? {
        meetingApi.getShareBuffer(ConfInstBundles.createConfInst(confInstType), sourceId)?.let {
            try {
                val info = ConfAppProtos.PresentLayoutProto.parseFrom(it)
                return info
            } catch (e: InvalidProtocolBufferException) {
                LogHelper.error(TAG, "[getPresenterLayout] error:$e")
            }

        }
        return null
    }

    override fun updateViewer(confInstType: Int, userId: Long, sourceId: Long): Boolean {
        return meetingApi.unlinkShare(ConfInstBundles.createConfInst(confInstType), userId, sourceId)
    }

    /**
     * Does nothing when there is no front activity or when it yields no RemoteControlViewModel.
     */
    override fun closeViewer() {
        ZMActivity.getFrontActivity()?.let {
            RemoteControlViewModel.from(it)?.sendIntent(RemoteControlIntent.Close)
        }
    }

    /**
     * There is no backing field, so the session lookup is repeated on every access instead of
     * being stored.
     */
    private val meetingApi
        get() = AppHelper.getShareSession(MeetingSdkMgr.INSTANCE)
}
