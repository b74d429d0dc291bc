package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Passes type and then userID to onMeetingDelayChanged, and userID stays a long without narrowing.
 */
final class ZmMeetingUISink$OnVideoRenderEvent$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $type;
    final long $userID;

    public ZmMeetingUISink$OnVideoRenderEvent$1(ConfInstInfo confInstInfo, int type, long userID) {
        super(1);
        $confInstInfo = confInstInfo;
        $type = type;
        $userID = userID;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingDelayChanged($confInstInfo, $type, $userID);
    }

    /**
     * Non-sink arguments fail the cast.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
