/*
 * Carries the type, index and category of an avatar element thumbnail download together with the
 * conference info. Applying it to a sink passes them to
 * MeetingEventSink.onCustom3DAvatarElementThumbDownloaded. Unlike the element download function,
 * it has no success flag.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnCustom3DAvatarElementThumbDownloaded$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $type;
    final int $index;
    final int $category;

    public ZmMeetingUISink$OnCustom3DAvatarElementThumbDownloaded$1(ConfInstInfo confInstInfo, int type, int index, int category) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$type = type;
        this.$index = index;
        this.$category = category;
    }

    public final void invoke(MeetingEventSink it) {
        it.onCustom3DAvatarElementThumbDownloaded(this.$confInstInfo, this.$type, this.$index, this.$category);
    }

    /**
     * Returns Unit.INSTANCE after delegating, so callers using it as a function see no value.
     */
    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
