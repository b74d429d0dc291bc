/*
 * Lets a single onMeetingUnmuted call be deferred as a Kotlin function value. The constructor
 * captures the conference info, and applying the function to a MeetingEventSink makes the call.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Holds only ConfInstInfo. Whatever the sink does, the bridge invoke always returns Unit.INSTANCE.
 */
final class ZmMeetingUISink$OnMsgAppInit$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnMsgAppInit$1(ConfInstInfo confInstInfo) {
        // super(1) records arity one in the Lambda base, matching the single sink parameter.
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink child) {
        child.onMeetingUnmuted(this.$confInstInfo);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
