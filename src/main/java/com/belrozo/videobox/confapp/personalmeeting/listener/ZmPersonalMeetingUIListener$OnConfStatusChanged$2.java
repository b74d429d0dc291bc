/*
 * Wraps the command-and-result form of the conference status callback. It stores the command code
 * and its long result, then forwards both to the controller's onConfStatusChanged on invoke.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;

final class ZmPersonalMeetingUIListener$OnConfStatusChanged$2 extends Lambda implements Function0 {
    final int $cmd;
    /**
     * Kept as a long end to end, so the result value reaches the controller without narrowing.
     */
    final long $ret;

    public ZmPersonalMeetingUIListener$OnConfStatusChanged$2(int cmd, long ret) {
        super(0);
        this.$cmd = cmd;
        this.$ret = ret;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        ZmPersonalMeetingMgr.INSTANCE.getDiContainer().getCtrl().onConfStatusChanged(this.$cmd, this.$ret);
    }
}
