package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.activity.ZMActivity;

/** The meeting's picture-in-picture state. */
public final class PipHelper {

    private PipHelper() {
    }

    /** Marks the meeting as shown in (true) or out of (false) picture-in-picture, for the activity in front. */
    public static void setPipMode(boolean pipMode) {
        ConfInstMgr.getInstance().getConfStatus().setPipMode(ZMActivity.getFrontActivity(), pipMode);
    }
}
