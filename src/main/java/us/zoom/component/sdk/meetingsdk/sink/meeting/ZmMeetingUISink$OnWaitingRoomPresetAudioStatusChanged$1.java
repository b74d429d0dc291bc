package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Carries only confInstInfo and forwards it to onMeetingDisconnected. One instance can be replayed
 * on many sinks.
 */
final class ZmMeetingUISink$OnWaitingRoomPresetAudioStatusChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnWaitingRoomPresetAudioStatusChanged$1(ConfInstInfo confInstInfo) {
        super(1);
        $confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingDisconnected($confInstInfo);
    }

    /**
     * An argument of the wrong type fails the cast.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
