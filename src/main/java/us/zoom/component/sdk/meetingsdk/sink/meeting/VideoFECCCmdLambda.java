package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;
import unnamed.q86;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Seven values follow confInstInfo. commander, executive, receiver, cameraIndex and userInfo are
 * all long, so a swap still compiles and their order must match onVideoFECCCommand.
 */
final class VideoFECCCmdLambda extends lt2 implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $command;
    final long $commander;
    final long $executive;
    final long $receiver;
    final long $cameraIndex;
    final int $reason;
    final long $userInfo;

    public VideoFECCCmdLambda(ConfInstInfo confInstInfo, int command, long commander, long executive, long receiver, long cameraIndex, int reason, long userInfo) {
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
        meetingEventSink.onVideoFECCCommand($confInstInfo, $command, $commander, $executive, $receiver, $cameraIndex, $reason, $userInfo);
    }

    /**
     * A non-sink argument fails the cast before anything is dispatched.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return q86.a;
    }
}
