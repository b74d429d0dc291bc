/*
 * Defers a call to onRequestWaitingForHost: the ConfInstInfo captured at construction is passed to
 * whichever MeetingEventSink the function receives.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnRequestWaitingForHost$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnRequestWaitingForHost$1(ConfInstInfo confInstInfo) {
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        // Since the field is final, repeated invocations against different sinks all see the same
        // ConfInstInfo reference.
        meetingEventSink.onRequestWaitingForHost(this.$confInstInfo);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
