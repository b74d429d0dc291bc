/*
 * Captures a ConfInstInfo, a long sponsor user ID and an int action. It replays them into
 * onMeetingQuotaChanged of whichever MeetingEventSink the function is applied to.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnRecvMoveGRIndication$1 extends Lambda implements Function1 {
    final int $action;
    final ConfInstInfo $confInstInfo;
    final long $sponsorUserID;

    /**
     * The parameter order (info, sponsor ID, action) differs from the field declaration order.
     * invoke follows the constructor order, so the long and the int keep their positions.
     */
    public ZmMeetingUISink$OnRecvMoveGRIndication$1(ConfInstInfo confInstInfo, long sponsorUserID, int action) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$sponsorUserID = sponsorUserID;
        this.$action = action;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingQuotaChanged(this.$confInstInfo, this.$sponsorUserID, this.$action);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
