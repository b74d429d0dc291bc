/*
 * Forwards a device status change, as an int command and an int result, together with the
 * conference info, to MeetingEventSink.onDeviceStatusChanged when the function is applied to a
 * sink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnDeviceStatusChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $cmd;
    /**
     * An int here, while the conference status function carries its result as long. The two go to
     * separate sink methods.
     */
    final int $ret;

    public ZmMeetingUISink$OnDeviceStatusChanged$1(ConfInstInfo confInstInfo, int cmd, int ret) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$cmd = cmd;
        this.$ret = ret;
    }

    public final void invoke(MeetingEventSink it) {
        it.onDeviceStatusChanged(this.$confInstInfo, this.$cmd, this.$ret);
    }

    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
