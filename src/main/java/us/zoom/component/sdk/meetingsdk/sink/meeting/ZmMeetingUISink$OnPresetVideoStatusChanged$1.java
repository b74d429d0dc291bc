/*
 * Holds a ConfInstInfo captured at construction and, once applied to a MeetingEventSink, calls
 * onMeetingJoinRequested with it; the caller gets back only Unit.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnPresetVideoStatusChanged$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnPresetVideoStatusChanged$1(ConfInstInfo confInstInfo) {
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingJoinRequested(this.$confInstInfo);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        // A non-sink argument fails here with ClassCastException before any sink method runs.
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
