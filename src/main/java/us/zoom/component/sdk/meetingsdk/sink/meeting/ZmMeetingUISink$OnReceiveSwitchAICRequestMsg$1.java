/*
 * Captures five values (context, request id, sender id, option value and an int action) and, when
 * applied to a MeetingEventSink, passes all of them to onMeetingHistoryUpdated in that order.
 * Nothing is checked or converted, so each captured value reaches the sink as given.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReceiveSwitchAICRequestMsg$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final String $requestID;

    final long $senderID;

    final long $aicOption;

    final int $switchAction;

    public ZmMeetingUISink$OnReceiveSwitchAICRequestMsg$1(ConfInstInfo confInstInfo, String requestID, long senderID, long aicOption, int switchAction) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$requestID = requestID;
        this.$senderID = senderID;
        this.$aicOption = aicOption;
        this.$switchAction = switchAction;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        // $senderID and $aicOption are both long; swapping them would still compile, so keep this
        // order aligned with the constructor.
        meetingEventSink.onMeetingHistoryUpdated(this.$confInstInfo, this.$requestID, this.$senderID, this.$aicOption, this.$switchAction);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
