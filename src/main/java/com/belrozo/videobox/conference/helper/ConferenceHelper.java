package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * Actions on the current meeting, carried out by the main conference instance.
 */
public class ConferenceHelper {

    private ConferenceHelper() {
    }

    /** Starts the simulive webinar, so the prerecorded webinar goes live; true when it was taken. */
    public static boolean startSimuliveWebinar() {
        return ConfInstMgr.getInstance().getDefaultConfInst().startSimuliveWebinar();
    }
}
