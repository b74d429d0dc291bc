/*
 * Stores a ConfInstInfo, a long user id and an int verify error. Calling invoke with a
 * MeetingEventSink forwards them to its onMeetingCounterChanged method.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnIdpVerifyResult$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final long $userID;
    final int $verifyError;

    /**
     * super(1) gives the Lambda base an arity of one, matching the single MeetingEventSink
     * parameter of invoke.
     */
    public ZmMeetingUISink$OnIdpVerifyResult$1(ConfInstInfo confInstInfo, long userID, int verifyError) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$userID = userID;
        this.$verifyError = verifyError;
    }

    public final void invoke(MeetingEventSink child) {
        child.onMeetingCounterChanged(this.$confInstInfo, this.$userID, this.$verifyError);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
