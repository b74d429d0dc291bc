/*
 * Captures a ConfInstInfo and an int reason, and applying the function to a MeetingEventSink calls
 * its OnPTAskToLeave with both.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnPTAskToLeave$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $reason;

    public ZmMeetingUISink$OnPTAskToLeave$1(ConfInstInfo confInstInfo, int reason) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$reason = reason;
    }

    public final void invoke(MeetingEventSink child) {
        // The reason is passed as given, with no range check; a reason of 1 reaches the sink as
        // OnPTAskToLeave(info, 1).
        child.OnPTAskToLeave(this.$confInstInfo, this.$reason);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
