/*
 * Captures a ConfInstInfo and a long sender id, then forwards both to onMeetingTimeoutChanged on
 * the MeetingEventSink the function is applied to.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnLeaveCompanionModeReqReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final long $senderID;

    public ZmMeetingUISink$OnLeaveCompanionModeReqReceived$1(ConfInstInfo confInstInfo, long senderID) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$senderID = senderID;
    }

    public final void invoke(MeetingEventSink child) {
        // With senderID 12 captured, this calls sink.onMeetingTimeoutChanged(info, 12L); the
        // fields are final, so a different id needs a new instance.
        child.onMeetingTimeoutChanged(this.$confInstInfo, this.$senderID);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
