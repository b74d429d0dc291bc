/*
 * Defers a change in the local user's audio level. It records the level and whether it comes from
 * the microphone, and on invoke passes both to the controller's updateVoiceLevel.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;

final class ZmPersonalMeetingUIListener$OnMyAudioLevelChanged$1 extends Lambda implements Function0 {
    final boolean $isMic;
    final int $level;

    /**
     * The parameter order (level, isMic) is the same one updateVoiceLevel receives; the fields are
     * declared in the other order, which has no effect.
     */
    public ZmPersonalMeetingUIListener$OnMyAudioLevelChanged$1(int level, boolean isMic) {
        super(0);
        this.$level = level;
        this.$isMic = isMic;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        ZmPersonalMeetingMgr.INSTANCE.getDiContainer().getCtrl().updateVoiceLevel(this.$level, this.$isMic);
    }
}
