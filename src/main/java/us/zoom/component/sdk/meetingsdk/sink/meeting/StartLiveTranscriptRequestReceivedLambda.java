package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;
import unnamed.q86;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Holds one event's arguments. Each invoke forwards the same final values to
 * onMeetingLeaseChanged.
 */
final class StartLiveTranscriptRequestReceivedLambda extends lt2 implements Function1 {
    final ConfInstInfo $confInstInfo;
    final long $fromUserID;
    final boolean $isAnonymous;

    public StartLiveTranscriptRequestReceivedLambda(ConfInstInfo confInstInfo, long fromUserID, boolean isAnonymous) {
        super(1);
        $confInstInfo = confInstInfo;
        $fromUserID = fromUserID;
        $isAnonymous = isAnonymous;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingLeaseChanged($confInstInfo, $fromUserID, $isAnonymous);
    }

    /**
     * A non-sink argument fails the cast, and a null one throws at the typed call.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return q86.a;
    }
}
