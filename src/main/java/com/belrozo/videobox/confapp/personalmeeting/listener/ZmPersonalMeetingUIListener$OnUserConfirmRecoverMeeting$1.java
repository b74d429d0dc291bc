/*
 * Holds the title and description for a prompt asking the user to confirm recovering a meeting.
 * When invoked, it passes both strings to the controller's matching handler.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;

final class ZmPersonalMeetingUIListener$OnUserConfirmRecoverMeeting$1 extends Lambda implements Function0 {
    final String $description;
    final String $title;

    /**
     * No null or empty check is made, so whatever strings the SDK supplies, null included, reach
     * the controller in title-then-description order.
     */
    public ZmPersonalMeetingUIListener$OnUserConfirmRecoverMeeting$1(String title, String description) {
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
        ZmPersonalMeetingMgr.INSTANCE.getDiContainer().getCtrl().OnUserConfirmRecoverMeeting(this.$title, this.$description);
    }
}
