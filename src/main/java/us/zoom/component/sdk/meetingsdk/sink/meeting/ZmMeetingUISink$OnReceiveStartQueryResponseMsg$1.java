/*
 * Captures a ConfInstInfo and two flags, a timeout flag and an agree flag. When applied to a
 * MeetingEventSink, it calls onMeetingOptionsChanged with them.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReceiveStartQueryResponseMsg$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final boolean $timeout;

    final boolean $agree;

    public ZmMeetingUISink$OnReceiveStartQueryResponseMsg$1(ConfInstInfo confInstInfo, boolean timeout, boolean agree) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$timeout = timeout;
        this.$agree = agree;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        // Both flags are booleans, so their order here must be kept in step with the constructor
        // by hand; swapping them still compiles.
        meetingEventSink.onMeetingOptionsChanged(this.$confInstInfo, this.$timeout, this.$agree);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
