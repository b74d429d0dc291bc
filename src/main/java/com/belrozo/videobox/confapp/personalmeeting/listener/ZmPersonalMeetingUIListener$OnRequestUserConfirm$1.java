/*
 * Forwards a bare user-confirmation request to the controller. It captures no arguments, so a
 * single shared instance serves every event.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;

final class ZmPersonalMeetingUIListener$OnRequestUserConfirm$1 extends Lambda implements Function0 {
    /**
     * The listener reuses this one object for each OnRequestUserConfirm event instead of
     * allocating a new wrapper, which works only because the object holds no state.
     */
    public static final ZmPersonalMeetingUIListener$OnRequestUserConfirm$1 INSTANCE = new ZmPersonalMeetingUIListener$OnRequestUserConfirm$1();

    public ZmPersonalMeetingUIListener$OnRequestUserConfirm$1() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        ZmPersonalMeetingMgr.INSTANCE.getDiContainer().getCtrl().OnRequestUserConfirm();
    }
}
