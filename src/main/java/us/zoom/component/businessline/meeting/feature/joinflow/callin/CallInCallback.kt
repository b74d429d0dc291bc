/*
 * Registers itself as a MeetingEventSink on the meeting SDK's event observable on behalf of a
 * call-in listener. Each startObserving should be matched by stopObserving so the sink is not left
 * registered.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.callin

import us.zoom.component.features.joinflow.callin.api.CallInListener
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class CallInCallback(
    private val meetingSdk: MeetingSdkApi,
    private val listener: CallInListener,
) : MeetingEventSink {

    companion object {
        private const val TAG = "ZmCallInCallback"
    }

    fun startObserving() {
        meetingSdk.container.meetingEventObservable.observe(this)
    }

    fun stopObserving() {
        meetingSdk.container.meetingEventObservable.unobserve(this)
    }
}
