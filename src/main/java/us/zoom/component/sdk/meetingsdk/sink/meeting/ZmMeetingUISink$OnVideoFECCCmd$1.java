package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Seven values follow confInstInfo. commander, executive, receiver, cameraIndex and userInfo are
 * all long, so a swap still compiles and their order must match onMeetingSnapshotUpdated.
 */
final class ZmMeetingUISink$OnVideoFECCCmd$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $command;
    final long $commander;
    final long $executive;
    final long $receiver;
    final long $cameraIndex;
    final int $reason;
    final long $userInfo;

    public ZmMeetingUISink$OnVideoFECCCmd$1(ConfInstInfo confInstInfo, int command, long commander, long executive, long receiver, long cameraIndex, int reason, long userInfo) {
        super(1);
        $confInstInfo = confInstInfo;
        $command = command;
        $commander = commander;
        $executive = executive;
        $receiver = receiver;
        $cameraIndex = cameraIndex;
        $reason = reason;
        $userInfo = userInfo;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingSnapshotUpdated($confInstInfo, $command, $commander, $executive, $receiver, $cameraIndex, $reason, $userInfo);
    }

    /**
     * A non-sink argument fails the cast before anything is dispatched.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
