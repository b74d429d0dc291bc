/*
 * Carries a ConfInstInfo and a raw byte array to onMeetingAttachmentReceived on the
 * MeetingEventSink it is applied to. The bytes are passed through without any parsing.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnRequestLocalLiveStreamPrivilegeReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final byte[] $paramBytes;

    public ZmMeetingUISink$OnRequestLocalLiveStreamPrivilegeReceived$1(ConfInstInfo confInstInfo, byte[] paramBytes) {
        super(1);
        this.$confInstInfo = confInstInfo;
        // The array is stored by reference, not copied, so any writes the caller makes to it
        // before invoke runs also reach the sink.
        this.$paramBytes = paramBytes;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingAttachmentReceived(this.$confInstInfo, this.$paramBytes);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
