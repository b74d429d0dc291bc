package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Captures a ConfInstInfo and the needApproval flag and passes both unchanged to
 * onWebinarNeedRegister on every sink it is invoked with.
 */
final class ZmMeetingUISink$OnWebinarNeedRegister$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $needApproval;

    public ZmMeetingUISink$OnWebinarNeedRegister$1(ConfInstInfo confInstInfo, boolean needApproval) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$needApproval = needApproval;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onWebinarNeedRegister(this.$confInstInfo, this.$needApproval);
    }

    @Override
    public Object invoke(Object o) {
        // Only a MeetingEventSink works here: anything else fails the cast, and null fails at the
        // sink call. Always returns Unit.INSTANCE.
        invoke((MeetingEventSink) o);
        return Unit.INSTANCE;
    }
}
