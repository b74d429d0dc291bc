/*
 * Captures a ConfInstInfo and a byte array, then hands both unchanged to a MeetingEventSink's
 * onMeetingRawDataReceived when applied to that sink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnProctoringModeContextChanged$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    /**
     * Holds the same array reference passed to the constructor, so later writes to that array show
     * up in what the sink receives.
     */
    final byte[] $contextBytes;

    public ZmMeetingUISink$OnProctoringModeContextChanged$1(ConfInstInfo confInstInfo, byte[] contextBytes) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$contextBytes = contextBytes;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingRawDataReceived(this.$confInstInfo, this.$contextBytes);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
