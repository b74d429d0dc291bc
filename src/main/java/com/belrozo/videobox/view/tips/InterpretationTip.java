package com.belrozo.videobox.view.tips;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

/**
 * The language interpretation tip (TipType.TIP_INTERPRETATION): it tells that interpretation is
 * available, and which kinds run (audio languages, sign languages).
 */
public class InterpretationTip {

    private InterpretationTip() {
    }

    /**
     * The tip can be shown on the screen of that fragment manager now: some interpretation runs in
     * the meeting (the meeting screen takes the tip down once none runs).
     */
    public static boolean canShowTip(@Nullable FragmentManager fragmentManager) {
        return fragmentManager != null && !fragmentManager.isStateSaved()
            && (getUpdateInterpretationUI() || getUpdateSignInterpretationUI());
    }

    /** Audio language interpretation runs in the meeting. */
    public static boolean getUpdateInterpretationUI() {
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        return MeetingHelper.isInterpretationStarted(confInst.getInterpretationObj());
    }

    /** Sign language interpretation runs in the meeting. */
    public static boolean getUpdateSignInterpretationUI() {
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        return MeetingHelper.isSignInterpretationStarted(confInst.getSignInterpretationObj());
    }
}
