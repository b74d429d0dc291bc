/*
 * Captures a ConfInstInfo, an int audio level and a mic flag. Applying the function to a
 * MeetingEventSink calls its OnMyAudioLevelChanged with them.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnMyAudioLevelChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $isMic;
    final int $level;

    public ZmMeetingUISink$OnMyAudioLevelChanged$1(ConfInstInfo confInstInfo, int level, boolean isMic) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$level = level;
        this.$isMic = isMic;
    }

    public final void invoke(MeetingEventSink child) {
        // The level comes before the flag, as in the constructor; with level 40 and isMic true the
        // sink receives (info, 40, true). The level is forwarded without scaling or clamping.
        child.OnMyAudioLevelChanged(this.$confInstInfo, this.$level, this.$isMic);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
