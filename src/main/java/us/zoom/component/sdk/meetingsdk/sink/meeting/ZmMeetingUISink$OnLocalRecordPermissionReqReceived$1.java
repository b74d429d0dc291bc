/*
 * Captures a ConfInstInfo, a request id string and a long sender id. It forwards them to
 * onLocalRecordPermissionReqReceived on the MeetingEventSink the function is applied to.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnLocalRecordPermissionReqReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $requestID;
    final long $senderID;

    public ZmMeetingUISink$OnLocalRecordPermissionReqReceived$1(ConfInstInfo confInstInfo, String requestID, long senderID) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$requestID = requestID;
        this.$senderID = senderID;
    }

    public final void invoke(MeetingEventSink child) {
        // The request id and sender id travel together in one call, so a sink receives both for
        // the same request; with "r1" and 9 it gets (info, "r1", 9L).
        child.onLocalRecordPermissionReqReceived(this.$confInstInfo, this.$requestID, this.$senderID);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
