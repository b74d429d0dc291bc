/*
 * Captures a ConfInstInfo and, when applied to a MeetingEventSink, forwards it to that sink's
 * onMeetingSharing. The same instance can be applied to several sinks, and each gets the same
 * captured object.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnPresetAudioStatusChanged$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnPresetAudioStatusChanged$1(ConfInstInfo confInstInfo) {
        // Arity 1 matches the single sink parameter of Function1.
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingSharing(this.$confInstInfo);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        // Function1 must return an object, so the no-value result is Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
