/*
 * Forwards share events from the meeting SDK to RemoteControlViewModel as intents, but only for
 * share sources the view model accepts. Each callback first passes the instance type from
 * ConfInstInfo and the source id to isValidShareSource, which logs the verdict. Events for
 * rejected sources are dropped without any intent being sent.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.remotecontrol.listener

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareSink
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.remotecontrol.RemoteControlViewModel
import us.zoom.meeting.remotecontrol.intent.RemoteControlIntent

class RemoteControlShareListener(
    private val viewModel: RemoteControlViewModel
) : ShareSink {

    companion object {
        private const val LOG_TAG = "RemoteControlRelativedUiListener"
    }

    private fun isValidShareSource(instType: Int, shareSourceId: Long): Boolean {
        return viewModel.isValidShareSource(instType, shareSourceId).also {
            LogHelper.info(LOG_TAG, "[isValidShareSource] is valid:$it")
        }
    }

    /**
     * Unlike the other callbacks, this one picks between two intents: isSend true sends
     * StartSendShareSource and false sends StopSendShareSource.
     */
    override fun OnShareSourceSendStatusChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, isSend: Boolean) {
        if (isValidShareSource(confInstInfo.confInstType, shareSourceId)) {
            viewModel.sendIntent(
                if (isSend) RemoteControlIntent.StartSendShareSource else RemoteControlIntent.StopSendShareSource
            )
        }
    }

    override fun onShareSourceRemoved(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        // takeIf yields null for an invalid source, so sendIntent is skipped. The remaining
        // callbacks use the same pattern and differ only in the intent they send.
        viewModel.takeIf { isValidShareSource(confInstInfo.confInstType, shareSourceId) }
            ?.sendIntent(RemoteControlIntent.ShareSourceRemoved)
    }

    override fun onShareSessionEnded(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        viewModel.takeIf { isValidShareSource(confInstInfo.confInstType, shareSourceId) }
            ?.sendIntent(RemoteControlIntent.ShareSessionEnded)
    }

    override fun onShareRequested(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        viewModel.takeIf { isValidShareSource(confInstInfo.confInstType, shareSourceId) }
            ?.sendIntent(RemoteControlIntent.ShareRequested)
    }

    override fun onShareGranted(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        viewModel.takeIf { isValidShareSource(confInstInfo.confInstType, shareSourceId) }
            ?.sendIntent(RemoteControlIntent.ShareGranted)
    }
}
