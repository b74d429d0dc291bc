package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Only confInstInfo is captured and passed to onMeetingOpened, so each dispatch sends the same
 * reference.
 */
final class ZmMeetingUISink$OnWaitingRoomPresetVideoStatusChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnWaitingRoomPresetVideoStatusChanged$1(ConfInstInfo confInstInfo) {
        super(1);
        $confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingOpened($confInstInfo);
    }

    /**
     * A null argument throws at the typed call.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
