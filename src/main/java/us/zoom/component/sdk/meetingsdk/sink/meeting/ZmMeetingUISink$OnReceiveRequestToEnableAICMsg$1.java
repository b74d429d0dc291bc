/*
 * Captures a ConfInstInfo and two longs, a sender id and an option value. When applied to a
 * MeetingEventSink, it calls onMeetingRangeChanged with them in that order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReceiveRequestToEnableAICMsg$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final long $senderID;

    final long $aicOption;

    public ZmMeetingUISink$OnReceiveRequestToEnableAICMsg$1(ConfInstInfo confInstInfo, long senderID, long aicOption) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$senderID = senderID;
        this.$aicOption = aicOption;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        // Both longs share a type, so exchanging $senderID and $aicOption here would compile but
        // hand the sink swapped values.
        meetingEventSink.onMeetingRangeChanged(this.$confInstInfo, this.$senderID, this.$aicOption);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
