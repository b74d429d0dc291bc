package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * The result code goes to onMeetingProgressChanged exactly as received. This class neither checks
 * it nor maps it.
 */
final class ZmMeetingUISink$OnUpgradeThisFreeMeeting$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $result;

    public ZmMeetingUISink$OnUpgradeThisFreeMeeting$1(ConfInstInfo confInstInfo, int result) {
        super(1);
        $confInstInfo = confInstInfo;
        $result = result;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingProgressChanged($confInstInfo, $result);
    }

    /**
     * Always returns Unit.INSTANCE and never the sink's outcome.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
