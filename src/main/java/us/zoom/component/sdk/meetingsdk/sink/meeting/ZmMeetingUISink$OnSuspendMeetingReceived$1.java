package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Both longs are passed through as captured and in constructor order, with senderID first and
 * suspendFeatures second.
 */
final class ZmMeetingUISink$OnSuspendMeetingReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final long $senderID;
    final long $suspendFeatures;

    public ZmMeetingUISink$OnSuspendMeetingReceived$1(ConfInstInfo confInstInfo, long senderID, long suspendFeatures) {
        super(1);
        $confInstInfo = confInstInfo;
        $senderID = senderID;
        $suspendFeatures = suspendFeatures;
    }

    /**
     * Swapping the two longs would still compile, because both have the same type.
     */
    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingBoundsChanged($confInstInfo, $senderID, $suspendFeatures);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
