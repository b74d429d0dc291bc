/*
 * Wraps a ConfInstInfo as a one-argument function; applying it to a MeetingEventSink calls
 * onMeetingResumed on that sink with the captured info.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnWebinarNeedInputScreenName$1 extends Lambda implements Function1 {
    /**
     * Set once in the constructor and handed to every sink this function is applied to.
     */
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnWebinarNeedInputScreenName$1(ConfInstInfo confInstInfo) {
        // The arity 1 given to Lambda matches the single sink parameter of invoke.
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingResumed(this.$confInstInfo);
    }

    @Override
    public Object invoke(Object o) {
        // A non-sink argument throws ClassCastException. The result is always
        // Unit.INSTANCE.
        invoke((MeetingEventSink) o);
        return Unit.INSTANCE;
    }
}
