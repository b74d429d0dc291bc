/*
 * Wraps the bytes of a deleted notice and the conference info as a one-argument function whose
 * typed invoke calls MeetingEventSink.onCommonNoticeDeleted with them.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnCommonNoticeDeleted$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final byte[] $contentBytes;

    public ZmMeetingUISink$OnCommonNoticeDeleted$1(ConfInstInfo confInstInfo, byte[] contentBytes) {
        super(1);
        this.$confInstInfo = confInstInfo;
        // No copy is taken here, so every sink the function is applied to receives this very array
        // object. A change one sink makes to it is visible to sinks invoked after it.
        this.$contentBytes = contentBytes;
    }

    public final void invoke(MeetingEventSink it) {
        it.onCommonNoticeDeleted(this.$confInstInfo, this.$contentBytes);
    }

    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
