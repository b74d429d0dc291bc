/*
 * Captures a ConfInstInfo, a String id and an int action, and when applied to a MeetingEventSink
 * calls onMeetingTitleChanged with them in that order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnRecvCTAUpdateMessage$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final String $ctaID;

    final int $updateAction;

    public ZmMeetingUISink$OnRecvCTAUpdateMessage$1(ConfInstInfo confInstInfo, String ctaID, int updateAction) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$ctaID = ctaID;
        // Stored unchecked; any int, including zero or a negative value, reaches the sink.
        this.$updateAction = updateAction;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingTitleChanged(this.$confInstInfo, this.$ctaID, this.$updateAction);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        // A null argument passes the cast and fails with NullPointerException inside the typed
        // invoke.
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
