/*
 * Carries a conference status code from the one-argument status callback. When invoked, it
 * forwards that code to the controller's onConfCommand.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;

final class ZmPersonalMeetingUIListener$OnConfStatusChanged$1 extends Lambda implements Function0 {
    final int $eStatus;

    public ZmPersonalMeetingUIListener$OnConfStatusChanged$1(int eStatus) {
        super(0);
        this.$eStatus = eStatus;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        // The status code goes to onConfCommand, not onConfStatusChanged; that handler is reached
        // only through the command-and-result lambda.
        ZmPersonalMeetingMgr.INSTANCE.getDiContainer().getCtrl().onConfCommand(this.$eStatus);
    }
}
