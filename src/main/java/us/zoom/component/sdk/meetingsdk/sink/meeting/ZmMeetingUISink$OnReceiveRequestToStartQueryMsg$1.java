/*
 * Captures a ConfInstInfo, a String request id and a sender id, and when applied to a
 * MeetingEventSink calls onMeetingTargetChanged with them. The fields are final, so each
 * application delivers identical values.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReceiveRequestToStartQueryMsg$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    /**
     * Passed as given; nothing here checks it for null or matches it against earlier requests.
     */
    final String $reqId;

    final long $senderID;

    public ZmMeetingUISink$OnReceiveRequestToStartQueryMsg$1(ConfInstInfo confInstInfo, String reqId, long senderID) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$reqId = reqId;
        this.$senderID = senderID;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingTargetChanged(this.$confInstInfo, this.$reqId, this.$senderID);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
