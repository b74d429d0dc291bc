/*
 * Captures a ConfInstInfo, an operator user id, a bound user id and a bound flag. Applying the
 * function to a MeetingEventSink replays them as one onHostBindTelNotification call.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnHostBindTelNotification$1 extends Lambda implements Function1 {
    final long $boundUserID;
    final ConfInstInfo $confInstInfo;
    final boolean $isBound;
    final long $operatorUserID;

    public ZmMeetingUISink$OnHostBindTelNotification$1(ConfInstInfo confInstInfo, long operatorUserID, long boundUserID, boolean isBound) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$operatorUserID = operatorUserID;
        this.$boundUserID = boundUserID;
        this.$isBound = isBound;
    }

    public final void invoke(MeetingEventSink child) {
        // Both ids are longs, so the order must stay operator then bound; swapping them still
        // compiles but hands the sink the ids reversed.
        child.onHostBindTelNotification(this.$confInstInfo, this.$operatorUserID, this.$boundUserID, this.$isBound);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
