/*
 * Captures a ConfInstInfo and an int type, and applying the function to a MeetingEventSink calls
 * its onMeetingSizeChanged with both.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnLoginSuccess$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $type;

    public ZmMeetingUISink$OnLoginSuccess$1(ConfInstInfo confInstInfo, int type) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$type = type;
    }

    public final void invoke(MeetingEventSink child) {
        // The type is passed through untouched with no range check, so any int, including 0 or a
        // negative value, reaches the sink.
        child.onMeetingSizeChanged(this.$confInstInfo, this.$type);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
