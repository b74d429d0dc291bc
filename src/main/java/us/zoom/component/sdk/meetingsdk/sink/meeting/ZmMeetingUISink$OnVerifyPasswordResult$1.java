package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Forwards only the success flag to onVerifyPasswordResult. The captured values never change
 * after construction.
 */
final class ZmMeetingUISink$OnVerifyPasswordResult$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $success;

    public ZmMeetingUISink$OnVerifyPasswordResult$1(ConfInstInfo confInstInfo, boolean success) {
        super(1);
        $confInstInfo = confInstInfo;
        $success = success;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onVerifyPasswordResult($confInstInfo, $success);
    }

    /**
     * A non-sink argument fails the cast.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
