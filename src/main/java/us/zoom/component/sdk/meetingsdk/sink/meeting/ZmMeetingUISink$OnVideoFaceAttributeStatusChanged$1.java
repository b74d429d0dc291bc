package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * The status int is forwarded to onMeetingSelected as captured, with nothing filtered or mapped.
 */
final class ZmMeetingUISink$OnVideoFaceAttributeStatusChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $status;

    public ZmMeetingUISink$OnVideoFaceAttributeStatusChanged$1(ConfInstInfo confInstInfo, int status) {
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
        return Unit.INSTANCE;
    }
}
