/*
 * Captures a ConfInstInfo, a long render info, an int run type and a device id string. Applying
 * the function to a MeetingEventSink calls its onMyVideoDeviceRunStarted with all four.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnMyVideoDeviceRunStarted$1 extends Lambda implements Function1 {
    final String $deviceID;
    final int $eRunType;
    final ConfInstInfo $confInstInfo;
    final long $renderInfo;

    public ZmMeetingUISink$OnMyVideoDeviceRunStarted$1(ConfInstInfo confInstInfo, long renderInfo, int eRunType, String deviceID) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$renderInfo = renderInfo;
        this.$eRunType = eRunType;
        this.$deviceID = deviceID;
    }

    public final void invoke(MeetingEventSink child) {
        // Arguments follow constructor order (render info, run type, device id) rather than field
        // declaration order; with 100L, 2 and "cam0" the sink gets (info, 100L, 2, "cam0").
        child.onMyVideoDeviceRunStarted(this.$confInstInfo, this.$renderInfo, this.$eRunType, this.$deviceID);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
