/*
 * Stores a ConfInstInfo, a long action and a boolean success flag. When applied to a
 * MeetingEventSink, it forwards them to the sink's OnReqDeleteAICompanionAssetsResuleReceived,
 * which must accept (ConfInstInfo, long, boolean).
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReqDeleteAICompanionAssetsResuleReceived$1 extends Lambda implements Function1 {
    /**
     * This action is declared long, unlike the int action fields of the other wrappers here, so
     * the sink method must take a long in this position.
     */
    final long $action;
    final ConfInstInfo $confInstInfo;
    final boolean $success;

    public ZmMeetingUISink$OnReqDeleteAICompanionAssetsResuleReceived$1(ConfInstInfo confInstInfo, long action, boolean success) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$action = action;
        this.$success = success;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.OnReqDeleteAICompanionAssetsResuleReceived(this.$confInstInfo, this.$action, this.$success);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
