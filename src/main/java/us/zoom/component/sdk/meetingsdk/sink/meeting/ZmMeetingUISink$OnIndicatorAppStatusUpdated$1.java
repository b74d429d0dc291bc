/*
 * Carries a ConfInstInfo and a byte array into a one-argument function that calls
 * onMeetingImageReceived on the MeetingEventSink it is given.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnIndicatorAppStatusUpdated$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final byte[] $contentBytes;

    public ZmMeetingUISink$OnIndicatorAppStatusUpdated$1(ConfInstInfo confInstInfo, byte[] contentBytes) {
        super(1);
        this.$confInstInfo = confInstInfo;
        // The array reference is kept as passed, not copied, so writes the caller makes to it
        // before invoke runs reach the sink.
        this.$contentBytes = contentBytes;
    }

    public final void invoke(MeetingEventSink child) {
        child.onMeetingImageReceived(this.$confInstInfo, this.$contentBytes);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
