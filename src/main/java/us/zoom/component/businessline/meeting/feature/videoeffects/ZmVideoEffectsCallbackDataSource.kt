/*
 * Relays meeting SDK events to the registered VideoEffectsCallback listeners of the video-effects
 * feature. registerVECallback and unregisterVECallback keep a set of listeners and attach this
 * object to the meeting event observable only while that set is non-empty. Each overridden sink
 * method calls dispatchToCallbacks, which drops events from other conference instance types and
 * invokes the matching callback method on a copy of the set.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.api.CallbackDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsCallback

class ZmVideoEffectsCallbackDataSource(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val meetingEventHandler: MeetingEventHandlerApi,
    private val meetingSdkApi: MeetingSdkApi,
) : MeetingEventSink, CallbackDataSource {

    companion object {
        private const val LOG_TAG = "ZmVideoEffectsCallbackDataSource"
    }

    /**
     * mutableSetOf keeps insertion order, so dispatch reaches callbacks in the order they
     * registered. Adding a callback that is already present changes nothing.
     */
    private val callbacks = mutableSetOf<VideoEffectsCallback>()

    // meeting events are observed only while at least one callback is registered
    private fun startObserving() {
        meetingSdkApi.container.meetingEventObservable.observe(this)
    }

    private fun stopObserving() {
        meetingSdkApi.container.meetingEventObservable.unobserve(this)
    }

    override fun registerVECallback(callback: VideoEffectsCallback) {
        // Comparing sizes around the add means a repeated registration leaves the size unchanged.
        // Only the change from 0 to 1 calls observe, so repeated registrations don't attach this
        // sink again.
        val oldSize = callbacks.size
        callbacks.add(callback)
        val newSize = callbacks.size
        LogHelper.log(
            LOG_TAG,
            "registerVECallback called, size changes from $oldSize to $newSize, callback=$callback"
        )
        if (oldSize == 0 && newSize == 1) {
            startObserving()
        }
    }

    override fun unregisterVECallback(callback: VideoEffectsCallback) {
        // Removing a callback that was never added leaves the size unchanged. Only the step from 1
        // to 0 detaches this sink, so observation ends with the last removal.
        val oldSize = callbacks.size
        callbacks.remove(callback)
        val newSize = callbacks.size
        LogHelper.log(
            LOG_TAG,
            "unregisterVECallback called, size changes from $oldSize to $newSize, callback=$callback"
        )
        if (oldSize == 1 && newSize == 0) {
            stopObserving()
        }
    }

    override fun onCustom3DAvatarElementDownloaded(
        meetingInfo: ConfInstInfo,
        result: Boolean,
        type: Int,
        index: Int,
        category: Int
    ) {
        dispatchToCallbacks(meetingInfo) {
            it.onCustom3DAvatarElementDownloaded(result, type, index, category)
        }
    }

    override fun onCustom3DAvatarAllElementsInDefaultComponentDownloaded(meetingInfo: ConfInstInfo, result: Boolean) {
        dispatchToCallbacks(meetingInfo) { it.onCustom3DAvatarAllElementsInDefaultComponentDownloaded(result) }
    }

    /**
     * A mute event is forwarded as a prompt to show the biometric disclaimer.
     */
    override fun onMeetingMuted(meetingInfo: ConfInstInfo) {
        dispatchToCallbacks(meetingInfo) { it.onNeedPromptBiometricDisclaimer() }
    }

    /**
     * The status from the selection event is passed on unchanged as the face-attribute status.
     */
    override fun onMeetingSelected(meetingInfo: ConfInstInfo, status: Int) {
        dispatchToCallbacks(meetingInfo) { it.onVideoFaceAttributeStatusChanged(status) }
    }

    override fun onCustom3DAvatarAllElementsInAvatarDownloaded(
        meetingInfo: ConfInstInfo,
        result: Boolean,
        type: Int,
        index: Int
    ) {
        dispatchToCallbacks(meetingInfo) { it.onCustom3DAvatarAllElementsInAvatarDownloaded(result, type, index) }
    }

    override fun onFaceMakeupDataDownloaded(
        meetingInfo: ConfInstInfo,
        result: Boolean,
        type: Int,
        index: Int,
        category: Int
    ) {
        dispatchToCallbacks(meetingInfo) {
            it.onFaceMakeupDataDownloaded(result, type, index, category)
        }
    }

    override fun onDeviceStatusChanged(meetingInfo: ConfInstInfo, cmd: Int, value: Int) {
        dispatchToCallbacks(meetingInfo) {
            // Only cmd 3 is forwarded, and value is not passed on. The check sits inside the
            // block, so it runs once for each callback.
            if (cmd == 3)
                it.onDeviceStatusChanged()
        }
    }

    private fun dispatchToCallbacks(
        meetingInfo: ConfInstInfo,
        block: (VideoEffectsCallback) -> Unit
    ) {
        // events of other conference instance types are ignored
        if (meetingInfo.confInstType == 1) {
            // Iterating a copy means a callback that registers or unregisters during dispatch does
            // not change the set being iterated. Changing that set mid-iteration would otherwise
            // throw ConcurrentModificationException.
            callbacks.toList().forEach(block)
        }
    }
}
