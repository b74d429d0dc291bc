package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;
import unnamed.q86;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Passes type and then userID to onVideoRenderEvent, and userID stays a long without narrowing.
 */
final class VideoRenderEventLambda extends lt2 implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $type;
    final long $userID;

    public VideoRenderEventLambda(ConfInstInfo confInstInfo, int type, long userID) {
        super(1);
        $confInstInfo = confInstInfo;
        $type = type;
        $userID = userID;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onVideoRenderEvent($confInstInfo, $type, $userID);
    }

    /**
     * Non-sink arguments fail the cast.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return q86.a;
    }
}
