package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;
import unnamed.q86;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Captures only confInstInfo and calls onMeetingEnded with it on each sink it is given.
 */
final class WebinarLiteRegRequiredLambda extends lt2 implements Function1 {
    final ConfInstInfo $confInstInfo;

    public WebinarLiteRegRequiredLambda(ConfInstInfo confInstInfo) {
        super(1);
        $confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingEnded($confInstInfo);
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
