/*
 * Keeps the ConfInstInfo given to the constructor and, when applied to a MeetingEventSink, calls
 * the sink's onRequestPassword with it.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnRequestPassword$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnRequestPassword$1(ConfInstInfo confInstInfo) {
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onRequestPassword(this.$confInstInfo);
    }

    @Override
    public Object invoke(Object obj) {
        // Delegates to the typed overload and yields Unit.INSTANCE. A non-sink argument throws
        // ClassCastException.
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
