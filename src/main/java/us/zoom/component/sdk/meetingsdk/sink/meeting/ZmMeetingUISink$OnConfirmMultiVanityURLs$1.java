/*
 * Defers a call to MeetingEventSink.onConfirmMultiVanityURLs for one conference. The conference
 * info is the only captured value, and applying the function to a sink makes the call.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnConfirmMultiVanityURLs$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnConfirmMultiVanityURLs$1(ConfInstInfo confInstInfo) {
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink it) {
        it.onConfirmMultiVanityURLs(this.$confInstInfo);
    }

    /**
     * The cast rejects non-sink arguments with ClassCastException, and the Unit.INSTANCE result
     * carries no data.
     */
    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
