package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * The three booleans and userID are forwarded by position to onMeetingSessionUpdated.
 * isControlled, isAdded and isSuccess share a type, so reordering them compiles but changes the
 * meaning.
 */
final class ZmMeetingUISink$OnVideoFECCGroupChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $isControlled;
    final boolean $isAdded;
    final long $userID;
    final boolean $isSuccess;
    final int $error;

    public ZmMeetingUISink$OnVideoFECCGroupChanged$1(ConfInstInfo confInstInfo, boolean isControlled, boolean isAdded, long userID, boolean isSuccess, int error) {
        super(1);
        $confInstInfo = confInstInfo;
        $isControlled = isControlled;
        $isAdded = isAdded;
        $userID = userID;
        $isSuccess = isSuccess;
        $error = error;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingSessionUpdated($confInstInfo, $isControlled, $isAdded, $userID, $isSuccess, $error);
    }

    /**
     * A null argument reaches the typed call and throws there.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
