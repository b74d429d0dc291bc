/*
 * Captures a ConfInstInfo and a sender id and, when applied to a MeetingEventSink, calls
 * onMeetingSequenceChanged with both.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReceiveRequestToEnableQueryMsg$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final long $senderID;

    public ZmMeetingUISink$OnReceiveRequestToEnableQueryMsg$1(ConfInstInfo confInstInfo, long senderID) {
        // Arity 1 means the function takes the sink as its one argument; the captured values come
        // from this constructor, not from the call.
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$senderID = senderID;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingSequenceChanged(this.$confInstInfo, this.$senderID);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
