/*
 * Wraps a ConfInstInfo and a boolean as a one-argument function; applying it to a MeetingEventSink
 * calls onMeetingConnected on that sink with both values.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnZoomStreamingServiceSwitchChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    /**
     * Forwarded as the second argument of onMeetingConnected; being final, it is the same for
     * every sink this function is applied to.
     */
    final boolean $isNewSwitch;

    public ZmMeetingUISink$OnZoomStreamingServiceSwitchChanged$1(ConfInstInfo confInstInfo, boolean isNewSwitch) {
        // The arity 1 given to Lambda matches the one sink parameter that invoke takes.
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$isNewSwitch = isNewSwitch;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingConnected(this.$confInstInfo, this.$isNewSwitch);
    }

    @Override
    public Object invoke(Object o) {
        // A wrong argument type throws ClassCastException before any sink method runs. The
        // returned value is always Unit.INSTANCE, never the sink's.
        invoke((MeetingEventSink) o);
        return Unit.INSTANCE;
    }
}
