/*
 * Carries the outcome of a request to delete AI companion assets: a long action value and a
 * success flag. On invoke, both reach the controller's handler of the same name.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;

final class ZmPersonalMeetingUIListener$OnReqDeleteAICompanionAssetsResuleReceived$1 extends Lambda implements Function0 {
    final long $action;
    final boolean $success;

    public ZmPersonalMeetingUIListener$OnReqDeleteAICompanionAssetsResuleReceived$1(long action, boolean success) {
        super(0);
        this.$action = action;
        this.$success = success;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        // The handler name keeps the spelling Resule used throughout the listener and controller,
        // so renaming it here alone would break the call.
        ZmPersonalMeetingMgr.INSTANCE.getDiContainer().getCtrl().OnReqDeleteAICompanionAssetsResuleReceived(this.$action, this.$success);
    }
}
