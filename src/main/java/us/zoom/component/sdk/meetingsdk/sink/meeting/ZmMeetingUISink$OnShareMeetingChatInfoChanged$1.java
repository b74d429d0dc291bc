/*
 * Keeps one ConfInstInfo and, given a MeetingEventSink, calls the sink's onMeetingPaused with it.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnShareMeetingChatInfoChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnShareMeetingChatInfoChanged$1(ConfInstInfo confInstInfo) {
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingPaused(this.$confInstInfo);
    }

    @Override
    public Object invoke(Object obj) {
        // Casting fails for anything that is not a MeetingEventSink. The Unit result exists only
        // to satisfy Function1.
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
