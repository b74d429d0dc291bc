/*
 * Captures a ConfInstInfo and a byte array, and when applied to a MeetingEventSink forwards both
 * to onMeetingBlobUpdated.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnIndicatorTabReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final byte[] $contentBytes;

    public ZmMeetingUISink$OnIndicatorTabReceived$1(ConfInstInfo confInstInfo, byte[] contentBytes) {
        super(1);
        this.$confInstInfo = confInstInfo;
        // Only the reference is stored; a null array is kept and passed through as null, since the
        // code here checks neither argument.
        this.$contentBytes = contentBytes;
    }

    public final void invoke(MeetingEventSink child) {
        child.onMeetingBlobUpdated(this.$confInstInfo, this.$contentBytes);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
