/*
 * Relays whiteboard events from the meeting SDK's data sink to a WebWbStateListener. State
 * changes, exported file data and share attempts are passed on only when isMeetingContextValid
 * accepts the event's conference instance. startListening and stopListening attach and detach the
 * same sink object, so they are meant to be called in pairs.
 */
package com.belrozo.videobox.webwb.api

import us.zoom.component.businessline.meeting.utils.WebWbUtils
import us.zoom.component.features.webwhiteboard.api.WebWbStateListener
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardDataSink
import us.zoom.core.helper.LogHelper

internal class WebWbCallback(
    private val meetingApi: MeetingSdkApi,
    private val whiteboardApi: WebWbStateListener,
) {

    companion object {
        private const val TAG = "ZmWebWbCallback"
    }
    /**
     * Kept in a single field so that unobserve in stopListening receives the same instance that
     * observe was given in startListening.
     */
    private val sink = object : WhiteboardDataSink{
        override fun onWbStateChanged(confInstInfo: ConfInstInfo, state: Int, url: String?, pageId: Long) {
            LogHelper.debug(TAG, "notifyWebWBStateChanged")

            // Events from a conference instance that fails this check are logged but dropped. The
            // same filter guards the other two callbacks.
            if (WebWbUtils.INSTANCE.isMeetingContextValid(confInstInfo)) {
                whiteboardApi.onWbStateChanged(state, url, pageId)
            }
        }

        override fun onExportFile(confInstInfo: ConfInstInfo, strUrl: String?, pData: ByteArray?) {
            LogHelper.debug(TAG, "ExportFile")

            if (WebWbUtils.INSTANCE.isMeetingContextValid(confInstInfo)) {
                whiteboardApi.onWbDataReceived(strUrl, pData)
            }
        }

        override fun onTrySharePTWhiteboard(confInstInfo: ConfInstInfo) {
            LogHelper.debug(TAG, "OnTrySharePTWhiteboard")

            if (WebWbUtils.INSTANCE.isMeetingContextValid(confInstInfo)) {
                whiteboardApi.onWbStarted()
            }
        }
    }

    fun startListening() {
        LogHelper.debug(TAG, "startListening")

        meetingApi.getContainer().webWhiteboardSink.observe(sink)
    }

    fun stopListening() {
        LogHelper.debug(TAG, "stopListening")

        meetingApi.getContainer().webWhiteboardSink.unobserve(sink)
    }
}
