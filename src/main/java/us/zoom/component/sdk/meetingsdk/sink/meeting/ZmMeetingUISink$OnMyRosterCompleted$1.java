/*
 * Captures a ConfInstInfo and, when applied to a MeetingEventSink, calls its onMeetingCreated with
 * that info.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnMyRosterCompleted$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnMyRosterCompleted$1(ConfInstInfo confInstInfo) {
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink child) {
        child.onMeetingCreated(this.$confInstInfo);
    }

    @Override
    public Object invoke(Object sink) {
        // A null argument casts without error, but the typed invoke then throws a
        // NullPointerException when calling through the null sink.
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
