/*
 * Captures a ConfInstInfo and an enable flag and, when applied to a MeetingEventSink, calls
 * onMeetingRoleChanged with both; true and false are forwarded alike with no branching.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnQuerySwitchStatusChanged$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final boolean $enable;

    public ZmMeetingUISink$OnQuerySwitchStatusChanged$1(ConfInstInfo confInstInfo, boolean enable) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$enable = enable;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingRoleChanged(this.$confInstInfo, this.$enable);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        // A null argument passes the cast and then fails with NullPointerException at the sink
        // call.
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
