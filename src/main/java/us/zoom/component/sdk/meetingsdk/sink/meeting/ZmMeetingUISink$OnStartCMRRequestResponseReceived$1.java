/*
 * Captures a ConfInstInfo and two boolean flags, isTimeout and isDecline. When applied to a
 * MeetingEventSink, it forwards them to the sink's onMeetingVideoChanged, with the timeout flag
 * first.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnStartCMRRequestResponseReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $isDecline;
    final boolean $isTimeout;

    /**
     * Both flags are booleans, so exchanging them here or in invoke would compile without error.
     * The constructor and invoke must keep the order timeout then decline.
     */
    public ZmMeetingUISink$OnStartCMRRequestResponseReceived$1(ConfInstInfo confInstInfo, boolean isTimeout, boolean isDecline) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$isTimeout = isTimeout;
        this.$isDecline = isDecline;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingVideoChanged(this.$confInstInfo, this.$isTimeout, this.$isDecline);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
