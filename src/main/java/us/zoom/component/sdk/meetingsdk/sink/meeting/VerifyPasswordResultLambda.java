package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;
import unnamed.q86;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Forwards only the success flag to onMeetingVisibilityChanged. The captured values never change
 * after construction.
 */
final class VerifyPasswordResultLambda extends lt2 implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $success;

    public VerifyPasswordResultLambda(ConfInstInfo confInstInfo, boolean success) {
        super(1);
        $confInstInfo = confInstInfo;
        $success = success;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingVisibilityChanged($confInstInfo, $success);
    }

    /**
     * A non-sink argument fails the cast.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return q86.a;
    }
}
