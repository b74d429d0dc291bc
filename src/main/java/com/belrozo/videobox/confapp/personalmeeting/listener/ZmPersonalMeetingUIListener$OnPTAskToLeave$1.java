/*
 * Holds the reason code of a request for this participant to leave. It forwards the code to the
 * controller's onPtAskToLeave once the instance filter has accepted the event.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;

final class ZmPersonalMeetingUIListener$OnPTAskToLeave$1 extends Lambda implements Function0 {
    final int $reason;

    public ZmPersonalMeetingUIListener$OnPTAskToLeave$1(int reason) {
        super(0);
        this.$reason = reason;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        ZmPersonalMeetingMgr.INSTANCE.getDiContainer().getCtrl().onPtAskToLeave(this.$reason);
    }
}
