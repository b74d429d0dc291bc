package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * Questions about the current meeting, answered from the main conference's context and status.
 */
public class ConfHelper2 {

    private ConfHelper2() {
    }

    /** In the main meeting: its conference instance is connected. */
    public static boolean isInMeeting() {
        return ConfInstMgr.getInstance().getDefaultConfStatus().isConfConnected();
    }

    /**
     * The main meeting's instance serves the current conference: the main meeting is connected and
     * the user is not in a personal breakout room.
     */
    public static boolean shouldUseDefaultConfInst() {
        return isInMeeting() && !ConfPboHelper.isInPBOMeeting();
    }

    public static boolean isWebinar() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isWebinar();
    }

    /** The meeting keeps everyone on VoIP audio. */
    public static boolean isAlwaysAudioVO() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isAlwaysAudioVO();
    }
}
