package com.belrozo.videobox.conference.helper;

import us.zoom.internal.BOController;

/**
 * Questions about the meeting's breakout rooms.
 */
public class BOHelper {

    private BOHelper() {
    }

    /** Seconds left before the breakout rooms close on their own; 0 or less without a timer. */
    public static int getRemainingSeconds() {
        return BOController.getInstance().getBORemainingSeconds();
    }
}
