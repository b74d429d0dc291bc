/*
 * Captures only a ConfInstInfo; applying the function to a MeetingEventSink calls its
 * onMeetingMuted with it and yields Unit.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnNeedPromptBiometricDisclaimer$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnNeedPromptBiometricDisclaimer$1(ConfInstInfo confInstInfo) {
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink child) {
        child.onMeetingMuted(this.$confInstInfo);
    }

    @Override
    public Object invoke(Object sink) {
        // The bridge casts the argument to MeetingEventSink, so any other type fails with a
        // ClassCastException before onMeetingMuted is reached.
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
