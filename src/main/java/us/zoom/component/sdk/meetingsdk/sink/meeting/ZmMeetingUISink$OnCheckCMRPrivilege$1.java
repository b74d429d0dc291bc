/*
 * Captures one privilege check result together with the conference info and later replays it onto
 * a MeetingEventSink by calling its onCheckCMRPrivilege with all seven values in constructor
 * order. As a one-argument Kotlin function object, it can be passed wherever a (MeetingEventSink)
 * -> Unit is expected. The fields are final, so applying it to several sinks gives each the same
 * values.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnCheckCMRPrivilege$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $result;
    final boolean $hasCMREdit;
    final String $detailLink;
    final boolean $isOverUsed;
    final long $latestOverusedDate;
    final long $gracePeriodDate;

    public ZmMeetingUISink$OnCheckCMRPrivilege$1(ConfInstInfo confInstInfo, int result, boolean hasCMREdit, String detailLink, boolean isOverUsed, long latestOverusedDate, long gracePeriodDate) {
        // super(1) declares an arity of one, matching the single sink parameter of invoke.
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$result = result;
        this.$hasCMREdit = hasCMREdit;
        this.$detailLink = detailLink;
        this.$isOverUsed = isOverUsed;
        this.$latestOverusedDate = latestOverusedDate;
        this.$gracePeriodDate = gracePeriodDate;
    }

    public final void invoke(MeetingEventSink it) {
        it.onCheckCMRPrivilege(this.$confInstInfo, this.$result, this.$hasCMREdit, this.$detailLink, this.$isOverUsed, this.$latestOverusedDate, this.$gracePeriodDate);
    }

    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
