/*
 * Pairs a ConfInstInfo with a boolean success and, when applied to a MeetingEventSink, forwards
 * both to the sink's onMeetingEnabledChanged.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnSetSessionBrandingAppearanceResult$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $success;

    public ZmMeetingUISink$OnSetSessionBrandingAppearanceResult$1(ConfInstInfo confInstInfo, boolean success) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$success = success;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        // The typed entry point. The generic invoke below casts its argument and routes here, then
        // returns Unit.INSTANCE.
        meetingEventSink.onMeetingEnabledChanged(this.$confInstInfo, this.$success);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
