package com.belrozo.videobox.conference.helper;

/**
 * The meeting screen's state as other screens see it.
 */
public final class ConfUiHelper {

    /** True while the meeting screen is paused for a moment, before it either comes back or goes to the background. */
    private static volatile boolean hideConfUi = false;

    private ConfUiHelper() {
    }

    public static void setHideConfUi(boolean hide) {
        hideConfUi = hide;
    }
}
