package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;
import unnamed.q86;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * type and result are both int and go to onMeetingGridChanged in that order. A swap would compile
 * without any warning.
 */
final class VerifyMeetingInfoResultLambda extends lt2 implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $type;
    final int $result;

    public VerifyMeetingInfoResultLambda(ConfInstInfo confInstInfo, int type, int result) {
        super(1);
        $confInstInfo = confInstInfo;
        $type = type;
        $result = result;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingGridChanged($confInstInfo, $type, $result);
    }

    /**
     * An argument of the wrong type fails the cast.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return q86.a;
    }
}
