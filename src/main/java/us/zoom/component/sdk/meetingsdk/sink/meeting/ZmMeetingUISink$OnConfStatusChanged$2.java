/*
 * Forwards a command code and its long result, with the conference info, to the three-argument
 * OnConfStatusChanged overload of MeetingEventSink. The argument count selects this overload over
 * the two-argument one used by the $1 class.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnConfStatusChanged$2 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $cmd;
    /**
     * Held as long here, unlike the int ret in the device status function, and passed on without
     * narrowing.
     */
    final long $ret;

    public ZmMeetingUISink$OnConfStatusChanged$2(ConfInstInfo confInstInfo, int cmd, long ret) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$cmd = cmd;
        this.$ret = ret;
    }

    public final void invoke(MeetingEventSink it) {
        it.OnConfStatusChanged(this.$confInstInfo, this.$cmd, this.$ret);
    }

    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
