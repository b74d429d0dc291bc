/*
 * Wraps one onMeetingTagReceived call as a Kotlin one-argument function. The constructor captures
 * a ConfInstInfo, a long sender id and a wallpaper id string, and applying the function to a
 * MeetingEventSink passes all three on.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnGalleryPlusWallpaperChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final long $senderId;
    final String $wallPaperId;

    public ZmMeetingUISink$OnGalleryPlusWallpaperChanged$1(ConfInstInfo confInstInfo, long senderId, String wallPaperId) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$senderId = senderId;
        this.$wallPaperId = wallPaperId;
    }

    public final void invoke(MeetingEventSink child) {
        // With info, 7L and "w1" captured, this calls sink.onMeetingTagReceived(info, 7L, "w1").
        child.onMeetingTagReceived(this.$confInstInfo, this.$senderId, this.$wallPaperId);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
