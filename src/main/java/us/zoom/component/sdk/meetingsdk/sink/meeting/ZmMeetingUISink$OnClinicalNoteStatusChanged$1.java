/*
 * Packages a clinical note status change into a one-argument function that forwards it, in the
 * same order, to MeetingEventSink.onClinicalNoteStatusChanged. The change is the conference info,
 * instance ID, session and notice IDs, status and control reason.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnClinicalNoteStatusChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final long $instanceId;
    final String $sessionId;
    final String $noticeId;
    final int $status;
    final int $controlReason;

    public ZmMeetingUISink$OnClinicalNoteStatusChanged$1(ConfInstInfo confInstInfo, long instanceId, String sessionId, String noticeId, int status, int controlReason) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$instanceId = instanceId;
        this.$sessionId = sessionId;
        this.$noticeId = noticeId;
        this.$status = status;
        this.$controlReason = controlReason;
    }

    public final void invoke(MeetingEventSink it) {
        it.onClinicalNoteStatusChanged(this.$confInstInfo, this.$instanceId, this.$sessionId, this.$noticeId, this.$status, this.$controlReason);
    }

    /**
     * Function1 callers reach the sink through this untyped overload, which casts to
     * MeetingEventSink and returns Unit.INSTANCE as the function's result. A wrong argument type
     * throws ClassCastException at the cast.
     */
    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
