/*
 * Holds the outcome of a session membership check and hands it to a MeetingEventSink's
 * onCheckIfMeBelongsToSession when invoked with that sink. The outcome is the conference info, the
 * isBelongTo and isNewSession flags and the session ID. The values are fixed at construction, so
 * the same object can be applied repeatedly.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnCheckIfMeBelongsToSession$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $isBelongTo;
    final String $sessionID;
    final boolean $isNewSession;

    public ZmMeetingUISink$OnCheckIfMeBelongsToSession$1(ConfInstInfo confInstInfo, boolean isBelongTo, String sessionID, boolean isNewSession) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$isBelongTo = isBelongTo;
        this.$sessionID = sessionID;
        this.$isNewSession = isNewSession;
    }

    public final void invoke(MeetingEventSink it) {
        it.onCheckIfMeBelongsToSession(this.$confInstInfo, this.$isBelongTo, this.$sessionID, this.$isNewSession);
    }

    /**
     * A null argument survives the cast but fails with NullPointerException in the typed invoke.
     */
    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
