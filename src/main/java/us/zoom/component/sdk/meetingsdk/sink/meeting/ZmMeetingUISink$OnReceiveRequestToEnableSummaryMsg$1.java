/*
 * Captures a ConfInstInfo and a sender id and forwards them to onMeetingDurationChanged on
 * whatever MeetingEventSink the function is applied to.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReceiveRequestToEnableSummaryMsg$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final long $senderID;

    public ZmMeetingUISink$OnReceiveRequestToEnableSummaryMsg$1(ConfInstInfo confInstInfo, long senderID) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$senderID = senderID;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingDurationChanged(this.$confInstInfo, this.$senderID);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        // A non-sink argument surfaces as ClassCastException here; a null argument gets past the
        // cast and fails at the sink call.
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
