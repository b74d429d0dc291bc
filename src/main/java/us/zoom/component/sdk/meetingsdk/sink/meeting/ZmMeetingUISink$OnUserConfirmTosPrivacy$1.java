package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Title and description reach OnUserConfirmTosPrivacy unchanged and in that order. Nothing here
 * trims, checks or defaults them.
 */
final class ZmMeetingUISink$OnUserConfirmTosPrivacy$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $title;
    final String $description;

    public ZmMeetingUISink$OnUserConfirmTosPrivacy$1(ConfInstInfo confInstInfo, String title, String description) {
        super(1);
        $confInstInfo = confInstInfo;
        $title = title;
        $description = description;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.OnUserConfirmTosPrivacy($confInstInfo, $title, $description);
    }

    /**
     * An argument of the wrong type fails the cast.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
