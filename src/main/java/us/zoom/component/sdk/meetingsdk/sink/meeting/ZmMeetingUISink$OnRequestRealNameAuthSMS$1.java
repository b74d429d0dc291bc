/*
 * Captures a ConfInstInfo, a request ID string and an int result. It replays them into
 * onRequestRealNameAuthSMS of each MeetingEventSink it is applied to, in the constructor's
 * argument order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnRequestRealNameAuthSMS$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $requestID;
    final int $result;

    public ZmMeetingUISink$OnRequestRealNameAuthSMS$1(ConfInstInfo confInstInfo, String requestID, int result) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$requestID = requestID;
        this.$result = result;
    }

    /**
     * Nothing here checks the result code or a null request ID, so the sink receives both exactly
     * as captured.
     */
    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onRequestRealNameAuthSMS(this.$confInstInfo, this.$requestID, this.$result);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
