/*
 * Holds a ConfInstInfo, a request ID string and a long sender ID. Invoking it with a
 * MeetingEventSink calls the sink's onMeetingAliasChanged with those values, in the constructor's
 * order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnStartCMRRequestReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $requestID;
    final long $senderID;

    public ZmMeetingUISink$OnStartCMRRequestReceived$1(ConfInstInfo confInstInfo, String requestID, long senderID) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$requestID = requestID;
        this.$senderID = senderID;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        // The string ID and the long sender ID travel in separate typed positions, so the compiler
        // catches any reordering against the sink signature.
        meetingEventSink.onMeetingAliasChanged(this.$confInstInfo, this.$requestID, this.$senderID);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
