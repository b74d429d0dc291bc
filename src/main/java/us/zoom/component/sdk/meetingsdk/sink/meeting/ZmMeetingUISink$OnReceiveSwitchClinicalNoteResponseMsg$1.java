/*
 * Captures a ConfInstInfo, timeout and decline flags and an int action, and when applied to a
 * MeetingEventSink calls onMeetingRetryChanged with them.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReceiveSwitchClinicalNoteResponseMsg$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final boolean $isTimeOut;

    final boolean $isDecline;

    final int $switchAction;

    public ZmMeetingUISink$OnReceiveSwitchClinicalNoteResponseMsg$1(ConfInstInfo confInstInfo, boolean isTimeOut, boolean isDecline, int switchAction) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$isTimeOut = isTimeOut;
        this.$isDecline = isDecline;
        this.$switchAction = switchAction;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        // The two booleans share a type, so swapping $isTimeOut and $isDecline here would compile
        // silently; keep their order matched to the constructor.
        meetingEventSink.onMeetingRetryChanged(this.$confInstInfo, this.$isTimeOut, this.$isDecline, this.$switchAction);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
