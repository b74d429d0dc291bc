package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * The byte array reference is stored without a copy, so later writes by the caller show up in
 * every dispatch.
 */
final class ZmMeetingUISink$OnToastStatusUpdated$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final byte[] $contentBytes;

    public ZmMeetingUISink$OnToastStatusUpdated$1(ConfInstInfo confInstInfo, byte[] contentBytes) {
        super(1);
        $confInstInfo = confInstInfo;
        $contentBytes = contentBytes;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingPayloadUpdated($confInstInfo, $contentBytes);
    }

    /**
     * Bridge for callers that only know Function1.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
