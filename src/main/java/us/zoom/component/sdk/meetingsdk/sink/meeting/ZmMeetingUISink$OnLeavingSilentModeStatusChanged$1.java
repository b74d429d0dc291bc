/*
 * Captures a ConfInstInfo, a long user id and a leaving-silent-mode flag. Applying the function to
 * a MeetingEventSink calls its onMeetingAllowanceChanged with them.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnLeavingSilentModeStatusChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $isLeavingSilentMode;
    final long $userID;

    public ZmMeetingUISink$OnLeavingSilentModeStatusChanged$1(ConfInstInfo confInstInfo, long userID, boolean isLeavingSilentMode) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$userID = userID;
        this.$isLeavingSilentMode = isLeavingSilentMode;
    }

    public final void invoke(MeetingEventSink child) {
        // Arguments go in constructor order (user id, then flag), not field declaration order; for
        // user 3 with the flag true, the call is onMeetingAllowanceChanged(info, 3L, true).
        child.onMeetingAllowanceChanged(this.$confInstInfo, this.$userID, this.$isLeavingSilentMode);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
