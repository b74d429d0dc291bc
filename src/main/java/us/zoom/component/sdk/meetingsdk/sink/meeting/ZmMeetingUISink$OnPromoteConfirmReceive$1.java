/*
 * Packages a ConfInstInfo, a boolean and a user id into a one-argument function. Given a
 * MeetingEventSink, it calls onMeetingQueueChanged with those three values in constructor order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnPromoteConfirmReceive$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final boolean $agree;

    /**
     * Passed through unchanged; nothing here looks up or validates the id.
     */
    final long $userID;

    public ZmMeetingUISink$OnPromoteConfirmReceive$1(ConfInstInfo confInstInfo, boolean agree, long userID) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$agree = agree;
        this.$userID = userID;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingQueueChanged(this.$confInstInfo, this.$agree, this.$userID);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
