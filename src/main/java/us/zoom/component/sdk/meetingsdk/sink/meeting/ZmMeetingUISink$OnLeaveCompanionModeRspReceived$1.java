/*
 * Captures a ConfInstInfo, an agree flag and a long sender id. When applied to a MeetingEventSink,
 * it calls onLeaveCompanionModeRspReceived with them in the constructor's order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnLeaveCompanionModeRspReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $isAgree;
    final long $senderID;

    public ZmMeetingUISink$OnLeaveCompanionModeRspReceived$1(ConfInstInfo confInstInfo, boolean isAgree, long senderID) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$isAgree = isAgree;
        this.$senderID = senderID;
    }

    public final void invoke(MeetingEventSink child) {
        // The flag comes before the sender id, matching the constructor; with isAgree true and
        // senderID 5 the sink gets (info, true, 5L).
        child.onLeaveCompanionModeRspReceived(this.$confInstInfo, this.$isAgree, this.$senderID);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
