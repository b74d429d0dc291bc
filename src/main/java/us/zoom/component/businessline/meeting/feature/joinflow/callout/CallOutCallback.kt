/*
 * Registers itself as a MeetingEventSink on the meeting SDK's event observable on behalf of a
 * call-out listener. Each startObserving should be matched by stopObserving so the sink is not
 * left registered.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.callout

import us.zoom.component.features.joinflow.callout.api.CallOutListener
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class CallOutCallback(
    private val meetingSdk: MeetingSdkApi,
    private val listener: CallOutListener,
) : MeetingEventSink {

    companion object {
        private const val TAG = "ZmCallOutCallback"
    }

    fun startObserving() {
        meetingSdk.container.meetingEventObservable.observe(this)
    }

    fun stopObserving() {
        meetingSdk.container.meetingEventObservable.unobserve(this)
    }
}
