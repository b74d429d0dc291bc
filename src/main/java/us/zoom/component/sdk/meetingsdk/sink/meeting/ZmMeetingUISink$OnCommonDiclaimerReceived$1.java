/*
 * Carries a disclaimer payload as raw bytes plus the conference info and delivers both to
 * MeetingEventSink.onCommonDiclaimerReceived when applied to a sink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnCommonDiclaimerReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final byte[] $contentBytes;

    public ZmMeetingUISink$OnCommonDiclaimerReceived$1(ConfInstInfo confInstInfo, byte[] contentBytes) {
        super(1);
        this.$confInstInfo = confInstInfo;
        // The array reference is stored as given, not copied, so changes the caller makes before
        // invoke runs reach the sink.
        this.$contentBytes = contentBytes;
    }

    public final void invoke(MeetingEventSink it) {
        it.onCommonDiclaimerReceived(this.$confInstInfo, this.$contentBytes);
    }

    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
