/*
 * Holds a ConfInstInfo and an int state, and when applied to a MeetingEventSink calls its
 * onMeetingLevelChanged with both, in that order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnGetPtUserZappStatus$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $state;

    public ZmMeetingUISink$OnGetPtUserZappStatus$1(ConfInstInfo confInstInfo, int state) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$state = state;
    }

    public final void invoke(MeetingEventSink child) {
        child.onMeetingLevelChanged(this.$confInstInfo, this.$state);
    }

    @Override
    public Object invoke(Object sink) {
        // A non-MeetingEventSink argument fails here with a ClassCastException, and a null one
        // fails in the typed invoke with a NullPointerException; otherwise the result is
        // Unit.INSTANCE.
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
