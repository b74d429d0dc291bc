package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Holds one event's arguments. Each invoke forwards the same final values to
 * onMeetingLeaseChanged.
 */
final class ZmMeetingUISink$OnStartLiveTranscriptRequestReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final long $fromUserID;
    final boolean $isAnonymous;

    public ZmMeetingUISink$OnStartLiveTranscriptRequestReceived$1(ConfInstInfo confInstInfo, long fromUserID, boolean isAnonymous) {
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
        return Unit.INSTANCE;
    }
}
