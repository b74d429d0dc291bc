/*
 * Carries only the conference info and a success flag. Applying it to a MeetingEventSink calls
 * onCustom3DAvatarAllElementsInDefaultComponentDownloaded with both, with no type or index as in
 * the per-avatar variant.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnCustom3DAvatarAllElementsInDefaultComponentDownloaded$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $result;

    public ZmMeetingUISink$OnCustom3DAvatarAllElementsInDefaultComponentDownloaded$1(ConfInstInfo confInstInfo, boolean result) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$result = result;
    }

    public final void invoke(MeetingEventSink it) {
        it.onCustom3DAvatarAllElementsInDefaultComponentDownloaded(this.$confInstInfo, this.$result);
    }

    /**
     * The cast to MeetingEventSink makes a wrong argument type fail here with ClassCastException
     * before any callback runs. The typed call returns nothing, which is mapped to Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
