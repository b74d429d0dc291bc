/*
 * Captures seven values (context, timeout flag, answer text, timestamp, error text, error code and
 * request id) and, when applied to a MeetingEventSink, passes them all to onMeetingRecordUpdated
 * in that order. No value is checked or transformed, so a null in any String field reaches the
 * sink as it is.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnQueryRequestResponseReceived$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final boolean $isTimeOut;

    final String $answerContent;

    final long $timestamp;

    final String $errorMsg;

    final int $errorCode;

    final String $reqId;

    public ZmMeetingUISink$OnQueryRequestResponseReceived$1(ConfInstInfo confInstInfo, boolean isTimeOut, String answerContent, long timestamp, String errorMsg, int errorCode, String reqId) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$isTimeOut = isTimeOut;
        this.$answerContent = answerContent;
        this.$timestamp = timestamp;
        this.$errorMsg = errorMsg;
        this.$errorCode = errorCode;
        this.$reqId = reqId;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        // The three String arguments (answer, error text, request id) share a type, so swapping
        // any two would still compile; keep this order aligned with the constructor.
        meetingEventSink.onMeetingRecordUpdated(this.$confInstInfo, this.$isTimeOut, this.$answerContent, this.$timestamp, this.$errorMsg, this.$errorCode, this.$reqId);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
