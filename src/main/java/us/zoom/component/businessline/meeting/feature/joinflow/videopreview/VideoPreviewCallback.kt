/*
 * Forwards meeting SDK events and a GPU-info render event to a join-flow video preview listener.
 * startObserving subscribes to both the SDK observable and the CustomEventNotifier singleton, and
 * stopObserving removes both. The two calls must be paired, or either subscription can be left
 * behind after the preview is gone.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.videopreview

import us.zoom.common.render.CustomEventNotifier
import us.zoom.component.features.joinflow.videopreview.api.JoinFlowVideoPreviewListener
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class VideoPreviewCallback(
    private val meetingSdk: MeetingSdkApi,
    private val listener: JoinFlowVideoPreviewListener,
) : MeetingEventSink {

    companion object {
        private const val TAG = "ZmVideoPreviewCallback"
    }

    fun startObserving() {
        meetingSdk.container.meetingEventObservable.observe(this)
        CustomEventNotifier.getInstance().subscribeCustomEvent(renderListener)
    }

    fun stopObserving() {
        meetingSdk.container.meetingEventObservable.unobserve(this)
        CustomEventNotifier.getInstance().unsubscribeCustomEvent(renderListener)
    }

    /**
     * Any GPU info notification is reported to the listener as a video error; no other custom
     * event is overridden.
     */
    private val renderListener = object : CustomEventNotifier.CustomEventAdapter() {
        override fun onGPUInfoObtained() {
            listener.onVideoError()
        }
    }

    //region MeetingsSdk Callback

    override fun onMeetingStepChanged(confInstInfo: ConfInstInfo, status: Int) {
        listener.onPreviewStateChanged(status)
    }

    override fun onMeetingJoinRequested(confInstInfo: ConfInstInfo) {
        listener.onVideoStopped()
    }

    override fun onMeetingCodeChanged(confInstInfo: ConfInstInfo, downLoadStatus: Int) {
        listener.onDownLoadTempVBStatus(downLoadStatus)
    }

    override fun onMeetingSharing(confInstInfo: ConfInstInfo) {
        listener.onVideoStarted()
    }

    /**
     * Only the exact pair groupId 3 and name 3 reports the preview as ready. Every other pair is
     * ignored; for example, (3, 2) does nothing.
     */
    override fun onMeetingCodesChanged(confInstInfo: ConfInstInfo, groupId: Int, name: Int) {
        when {
            groupId == 3 && name == 3 -> {
                listener.onPreviewReady()
            }
        }
    }

    //endregion
}
