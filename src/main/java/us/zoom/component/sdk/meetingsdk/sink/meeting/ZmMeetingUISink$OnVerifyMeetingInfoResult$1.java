package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * type and result are both int and go to onVerifyMeetingInfoResult in that order. A swap would compile
 * without any warning.
 */
final class ZmMeetingUISink$OnVerifyMeetingInfoResult$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $type;
    final int $result;

    public ZmMeetingUISink$OnVerifyMeetingInfoResult$1(ConfInstInfo confInstInfo, int type, int result) {
        super(1);
        $confInstInfo = confInstInfo;
        $type = type;
        $result = result;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onVerifyMeetingInfoResult($confInstInfo, $type, $result);
    }

    /**
     * An argument of the wrong type fails the cast.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
