package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;
import unnamed.q86;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * The status int is forwarded to onMeetingSelected as captured, with nothing filtered or mapped.
 */
final class VideoFaceAttributeStatusChangedLambda extends lt2 implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $status;

    public VideoFaceAttributeStatusChangedLambda(ConfInstInfo confInstInfo, int status) {
        super(1);
        $confInstInfo = confInstInfo;
        $status = status;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingSelected($confInstInfo, $status);
    }

    /**
     * An argument of the wrong type throws ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return q86.a;
    }
}
