package com.belrozo.videobox.conference.helper;

/**
 * Whether the meeting is on its way out of picture-in-picture: set when PiP ends and the meeting
 * screen is brought back, so that the screens that open meanwhile know it is a return from PiP and
 * not a new start.
 */
public final class ConfPipStateHelper {

    private static volatile boolean leavingPip = false;

    private ConfPipStateHelper() {
    }

    public static void setLeavingPip(boolean leaving) {
        leavingPip = leaving;
    }

    public static boolean isLeavingPip() {
        return leavingPip;
    }
}
