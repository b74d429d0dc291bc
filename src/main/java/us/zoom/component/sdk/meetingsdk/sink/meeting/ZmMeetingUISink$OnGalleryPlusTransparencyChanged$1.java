/*
 * Carries a long sender ID and an int transparency value with the conference info. Applying it to
 * a sink hands them to MeetingEventSink.onGalleryPlusTransparencyChanged.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnGalleryPlusTransparencyChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final long $senderId;
    /**
     * No range is enforced here, so whatever int the caller supplied is what the sink receives.
     */
    final int $transparency;

    public ZmMeetingUISink$OnGalleryPlusTransparencyChanged$1(ConfInstInfo confInstInfo, long senderId, int transparency) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$senderId = senderId;
        this.$transparency = transparency;
    }

    public final void invoke(MeetingEventSink it) {
        it.onGalleryPlusTransparencyChanged(this.$confInstInfo, this.$senderId, this.$transparency);
    }

    /**
     * Casts the argument, delegates and returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
