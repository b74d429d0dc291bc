package com.belrozo.videobox.confapp.meeting.moreactionhelper;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.internal.BOController;

/**
 * Which panels and entries the meeting screen's more-actions sheet offers, from the main
 * conference's state.
 */
public class ZmMoreActionMultiInstHelper {

    private static final ZmMoreActionMultiInstHelper INSTANCE = new ZmMoreActionMultiInstHelper();

    private ZmMoreActionMultiInstHelper() {
    }

    public static ZmMoreActionMultiInstHelper getInstance() {
        return INSTANCE;
    }

    /** Sharing a camera (as a share source) is on for the meeting. */
    public boolean isShareCameraOn() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isShareCameraOn();
    }

    /** The end-all-rooms entry: breakout rooms are running and the user is the host or a co-host. */
    public boolean isCanShowEndAllBOPanel() {
        if (BOController.getInstance().getBOStatus() != BOController.BO_STATUS_STARTED) {
            return false;
        }
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.isHostCoHost();
    }
}
