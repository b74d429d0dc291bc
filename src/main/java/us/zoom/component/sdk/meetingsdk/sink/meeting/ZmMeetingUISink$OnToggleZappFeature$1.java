package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Forwards the captured int state to onMeetingWindowChanged. Nothing here checks its range, so any
 * int passes through.
 */
final class ZmMeetingUISink$OnToggleZappFeature$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $state;

    public ZmMeetingUISink$OnToggleZappFeature$1(ConfInstInfo confInstInfo, int state) {
        super(1);
        $confInstInfo = confInstInfo;
        $state = state;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingWindowChanged($confInstInfo, $state);
    }

    /**
     * A non-sink argument throws ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
