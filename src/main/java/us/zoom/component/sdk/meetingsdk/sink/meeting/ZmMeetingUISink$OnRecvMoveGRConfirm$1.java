/*
 * Holds a ConfInstInfo, an int action and a boolean isOK from construction. When invoked with a
 * MeetingEventSink, it calls the sink's onMeetingModeToggled with those three values, in the order
 * the constructor took them.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnRecvMoveGRConfirm$1 extends Lambda implements Function1 {
    final int $action;
    final ConfInstInfo $confInstInfo;
    final boolean $isOK;

    public ZmMeetingUISink$OnRecvMoveGRConfirm$1(ConfInstInfo confInstInfo, int action, boolean isOK) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$action = action;
        this.$isOK = isOK;
    }

    /**
     * The fields are final, so every sink this instance is applied to receives identical values. A
     * null sink throws NullPointerException here.
     */
    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingModeToggled(this.$confInstInfo, this.$action, this.$isOK);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
