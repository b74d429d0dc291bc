package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Both text fields have the same type, and a swap would still compile, so keep title before
 * description. Nulls are not rejected here.
 */
final class ZmMeetingUISink$OnUserConfirmStartArchive$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $title;
    final String $description;

    public ZmMeetingUISink$OnUserConfirmStartArchive$1(ConfInstInfo confInstInfo, String title, String description) {
        super(1);
        $confInstInfo = confInstInfo;
        $title = title;
        $description = description;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.OnUserConfirmStartArchive($confInstInfo, $title, $description);
    }

    /**
     * Bridge for untyped callers.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
