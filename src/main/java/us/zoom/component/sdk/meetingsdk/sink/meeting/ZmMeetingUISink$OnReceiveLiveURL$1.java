/*
 * Captures a ConfInstInfo and a String and, when applied to a MeetingEventSink, forwards both to
 * onMeetingLabelChanged.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReceiveLiveURL$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    /**
     * Not parsed or checked here; a null value reaches the sink unchanged.
     */
    final String $liveURL;

    public ZmMeetingUISink$OnReceiveLiveURL$1(ConfInstInfo confInstInfo, String liveURL) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$liveURL = liveURL;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingLabelChanged(this.$confInstInfo, this.$liveURL);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        // Returning Unit.INSTANCE satisfies Function1's Object result while carrying no value.
        return Unit.INSTANCE;
    }
}
