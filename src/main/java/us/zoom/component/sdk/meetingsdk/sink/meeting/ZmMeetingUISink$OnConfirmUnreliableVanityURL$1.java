/*
 * Captures only the conference info and, when applied to a MeetingEventSink, calls its
 * onConfirmUnreliableVanityURL with it. The event reaches whichever sink the holder chooses to
 * apply it to.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnConfirmUnreliableVanityURL$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnConfirmUnreliableVanityURL$1(ConfInstInfo confInstInfo) {
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink it) {
        it.onConfirmUnreliableVanityURL(this.$confInstInfo);
    }

    /**
     * Untyped Function1 form that delegates to the typed invoke and always returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
