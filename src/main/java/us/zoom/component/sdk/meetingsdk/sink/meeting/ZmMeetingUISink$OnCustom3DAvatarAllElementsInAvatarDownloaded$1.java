/*
 * Records the result of downloading all elements in an avatar, a success flag plus type and index,
 * together with the conference info. Applying it to a sink passes these to
 * MeetingEventSink.onCustom3DAvatarAllElementsInAvatarDownloaded.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnCustom3DAvatarAllElementsInAvatarDownloaded$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    /**
     * The flag is forwarded even when false, so the sink, not this class, decides how a failed
     * download is handled.
     */
    final boolean $result;
    final int $type;
    final int $index;

    public ZmMeetingUISink$OnCustom3DAvatarAllElementsInAvatarDownloaded$1(ConfInstInfo confInstInfo, boolean result, int type, int index) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$result = result;
        this.$type = type;
        this.$index = index;
    }

    public final void invoke(MeetingEventSink it) {
        it.onCustom3DAvatarAllElementsInAvatarDownloaded(this.$confInstInfo, this.$result, this.$type, this.$index);
    }

    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
