/*
 * A one-argument function that calls onConnectingMMR on the MeetingEventSink it is given, passing
 * the conference info fixed at construction.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnConnectingMMR$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnConnectingMMR$1(ConfInstInfo confInstInfo) {
        // super(1) sets the function's arity to one, the sink.
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink it) {
        it.onConnectingMMR(this.$confInstInfo);
    }

    /**
     * A null sink passes the cast and then throws NullPointerException in the typed call.
     */
    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
