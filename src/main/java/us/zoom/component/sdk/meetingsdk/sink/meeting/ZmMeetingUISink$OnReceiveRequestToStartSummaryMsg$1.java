/*
 * Captures a ConfInstInfo, a request id and a sender id and, when applied to a MeetingEventSink,
 * hands them to onMeetingUrlChanged in that order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReceiveRequestToStartSummaryMsg$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final String $requestID;

    final long $senderID;

    public ZmMeetingUISink$OnReceiveRequestToStartSummaryMsg$1(ConfInstInfo confInstInfo, String requestID, long senderID) {
        // Arity 1 marks one parameter for Function1; the three captured values are fixed here and
        // read again on every application.
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$requestID = requestID;
        this.$senderID = senderID;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingUrlChanged(this.$confInstInfo, this.$requestID, this.$senderID);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
