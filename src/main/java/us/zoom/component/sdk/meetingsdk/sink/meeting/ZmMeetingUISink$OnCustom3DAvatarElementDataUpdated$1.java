/*
 * Holds the conference info and, when invoked with a MeetingEventSink, calls its
 * onCustom3DAvatarElementDataUpdated. Unlike the download events, it carries no result, type or
 * index.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnCustom3DAvatarElementDataUpdated$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnCustom3DAvatarElementDataUpdated$1(ConfInstInfo confInstInfo) {
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink it) {
        it.onCustom3DAvatarElementDataUpdated(this.$confInstInfo);
    }

    /**
     * A null argument passes the cast and then fails with NullPointerException at the sink call.
     */
    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
