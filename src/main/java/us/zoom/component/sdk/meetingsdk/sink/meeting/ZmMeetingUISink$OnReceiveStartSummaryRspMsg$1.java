/*
 * Captures a ConfInstInfo plus timeout and decline flags, and when applied to a MeetingEventSink
 * calls onMeetingFeaturesChanged with them. No combination of flags is filtered out.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReceiveStartSummaryRspMsg$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final boolean $isTimeout;

    final boolean $isDecline;

    public ZmMeetingUISink$OnReceiveStartSummaryRspMsg$1(ConfInstInfo confInstInfo, boolean isTimeout, boolean isDecline) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$isTimeout = isTimeout;
        this.$isDecline = isDecline;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingFeaturesChanged(this.$confInstInfo, this.$isTimeout, this.$isDecline);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        // Unit.INSTANCE is the shared no-value result that Kotlin callers of this Function1 get
        // back.
        return Unit.INSTANCE;
    }
}
