/*
 * Captures a ConfInstInfo, timeout and agree flags and an int action. When applied to a
 * MeetingEventSink, it calls onMeetingFlagsUpdated with them in that order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReceiveSwitchAICResponseMsg$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final boolean $isTimeout;

    final boolean $isAgree;

    /**
     * Forwarded as a raw int with no range check here, so any value reaches the sink.
     */
    final int $switchAction;

    public ZmMeetingUISink$OnReceiveSwitchAICResponseMsg$1(ConfInstInfo confInstInfo, boolean isTimeout, boolean isAgree, int switchAction) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$isTimeout = isTimeout;
        this.$isAgree = isAgree;
        this.$switchAction = switchAction;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingFlagsUpdated(this.$confInstInfo, this.$isTimeout, this.$isAgree, this.$switchAction);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        // A non-sink argument throws ClassCastException here, and the sink is never called.
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
