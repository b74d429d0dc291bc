/*
 * Wraps the title and description of a terms-of-service and privacy confirmation. It delivers them
 * to the controller's OnUserConfirmTosPrivacy once the instance filter accepts the event.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;

final class ZmPersonalMeetingUIListener$OnUserConfirmTosPrivacy$1 extends Lambda implements Function0 {
    final String $description;
    final String $title;

    public ZmPersonalMeetingUIListener$OnUserConfirmTosPrivacy$1(String title, String description) {
        super(0);
        this.$title = title;
        this.$description = description;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        // The strings pass through exactly as received; any text handling is left to the
        // controller.
        ZmPersonalMeetingMgr.INSTANCE.getDiContainer().getCtrl().OnUserConfirmTosPrivacy(this.$title, this.$description);
    }
}
