/*
 * Carries one participant status change: a command code, the user ID, the user action and whether
 * the user is the local participant. On invoke, all four go to the controller's
 * onUserStatusChanged.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;

final class ZmPersonalMeetingUIListener$OnUserStatusChanged$1 extends Lambda implements Function0 {
    final int $userAction;
    final boolean $isMyself;
    final int $cmd;
    final long $userID;

    /**
     * The constructor order (cmd, userID, userAction, isMyself) matches the controller call. The
     * two ints have the same type, so swapping cmd and userAction would still compile.
     */
    public ZmPersonalMeetingUIListener$OnUserStatusChanged$1(int cmd, long userID, int userAction, boolean isMyself) {
        super(0);
        this.$cmd = cmd;
        this.$userID = userID;
        this.$userAction = userAction;
        this.$isMyself = isMyself;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        ZmPersonalMeetingMgr.INSTANCE.getDiContainer().getCtrl().onUserStatusChanged(this.$cmd, this.$userID, this.$userAction, this.$isMyself);
    }
}
