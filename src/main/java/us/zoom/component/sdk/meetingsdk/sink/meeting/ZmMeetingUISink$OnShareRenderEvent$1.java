/*
 * Captures a ConfInstInfo, an int type and a long source ID. When applied to a MeetingEventSink,
 * it calls the sink's onMeetingTimerChanged in the order (info, type, source ID).
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnShareRenderEvent$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final long $sourceId;
    final int $type;

    /**
     * Argument order is type then sourceId, and invoke keeps that order; swapping the int and the
     * long would not compile against the sink signature.
     */
    public ZmMeetingUISink$OnShareRenderEvent$1(ConfInstInfo confInstInfo, int type, long sourceId) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$type = type;
        this.$sourceId = sourceId;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingTimerChanged(this.$confInstInfo, this.$type, this.$sourceId);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
