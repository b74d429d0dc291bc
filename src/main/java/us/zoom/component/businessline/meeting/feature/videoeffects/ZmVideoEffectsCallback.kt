/*
 * Reacts to meeting events by asking VideoEffectsManager to recheck its state on certain user
 * status, video device and meeting step codes. Events arrive only between startObserving and
 * stopObserving, which register and unregister this same instance with the meeting event
 * observable.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.feature.videoeffects.VideoEffectsManager

internal class ZmVideoEffectsCallback(
    private val scope: CoroutineScope,
    private val meetingSdkApi: MeetingSdkApi
) : MeetingEventSink {
    companion object {
        private const val TAG = "ZmVideoEffectsCallback"
    }

    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        status: Int,
        userId: Long,
        flags: Int,
        proxyAs: Boolean
    ) {
        // Only proxied status changes with code 5 or 10 trigger the check. The result of
        // isVBEnabled is discarded, so only what the call itself does matters.
        if (proxyAs && (status == 5 || status == 10)) {
            VideoEffectsManager.instance.isVBEnabled()
        }
    }

    override fun onMyVideoDeviceRunStarted(
        confInstInfo: ConfInstInfo,
        handle: Long,
        result: Int,
        deviceId: String
    ) {
        // Every result except 2 runs the render check for the started device's handle, passing
        // false.
        if (result != 2) {
            VideoEffectsManager.instance.checkApplyVEOnRender(handle, false)
            // Re-check shortly after the device has started
            scope.async {
                delay(100L)
                VideoEffectsManager.instance.isVBEnabled()
            }
        }
    }

    override fun onMeetingStepChanged(
        confInstInfo: ConfInstInfo,
        step: Int
    ) {
        // Only step 3 triggers the check; other steps are ignored.
        if(step == 3) {
            VideoEffectsManager.instance.isVBEnabled()
        }
    }

    fun startObserving() {
        meetingSdkApi.container
            .meetingEventObservable
            .observe(this)
    }

    fun stopObserving() {
        meetingSdkApi
            .container
            .meetingEventObservable
            .unobserve(this)
    }
}
