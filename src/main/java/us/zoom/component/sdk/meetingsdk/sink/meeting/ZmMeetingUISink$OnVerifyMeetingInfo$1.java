package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Forwards the captured type to onVerifyMeetingInfo, and any int is accepted.
 */
final class ZmMeetingUISink$OnVerifyMeetingInfo$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $type;

    public ZmMeetingUISink$OnVerifyMeetingInfo$1(ConfInstInfo confInstInfo, int type) {
        super(1);
        $confInstInfo = confInstInfo;
        $type = type;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onVerifyMeetingInfo($confInstInfo, $type);
    }

    /**
     * Returns Unit.INSTANCE. A non-sink argument throws ClassCastException before any call is made.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
