/*
 * Holds the conference info and, when invoked with a MeetingEventSink, calls its
 * onCustom3DAvatarDataUpdated. No other data travels with this event.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnCustom3DAvatarDataUpdated$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnCustom3DAvatarDataUpdated$1(ConfInstInfo confInstInfo) {
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink it) {
        it.onCustom3DAvatarDataUpdated(this.$confInstInfo);
    }

    /**
     * Generic Function1 entry that casts the argument to the sink type and returns Unit.INSTANCE
     * after the typed call.
     */
    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
