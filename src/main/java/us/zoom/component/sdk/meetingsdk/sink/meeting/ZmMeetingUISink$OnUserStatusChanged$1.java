package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * The five values go out in constructor order. cmd and userAction are both int, so mixing them up
 * would still compile.
 */
final class ZmMeetingUISink$OnUserStatusChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $cmd;
    final long $userID;
    final int $userAction;
    final boolean $isMyself;

    public ZmMeetingUISink$OnUserStatusChanged$1(ConfInstInfo confInstInfo, int cmd, long userID, int userAction, boolean isMyself) {
        super(1);
        $confInstInfo = confInstInfo;
        $cmd = cmd;
        $userID = userID;
        $userAction = userAction;
        $isMyself = isMyself;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.OnUserStatusChanged($confInstInfo, $cmd, $userID, $userAction, $isMyself);
    }

    /**
     * A null argument passes the cast and then throws at the typed call.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
