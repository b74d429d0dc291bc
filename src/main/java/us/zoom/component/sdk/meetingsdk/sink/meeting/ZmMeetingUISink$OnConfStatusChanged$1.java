/*
 * Forwards a conference status value, eStatus, with the conference info to the two-argument
 * OnConfStatusChanged overload on a MeetingEventSink. The $2 class uses the three-argument form
 * with a command and result instead.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnConfStatusChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $eStatus;

    public ZmMeetingUISink$OnConfStatusChanged$1(ConfInstInfo confInstInfo, int eStatus) {
        // Arity one: the function takes only the sink, and eStatus is never supplied at call time.
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$eStatus = eStatus;
    }

    public final void invoke(MeetingEventSink it) {
        it.OnConfStatusChanged(this.$confInstInfo, this.$eStatus);
    }

    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
