package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.conference.jni.confinst.ZmPBOConfInst;

/**
 * Personal breakout-room state: the user is in one while its conference instance is connected.
 */
public class ConfPboHelper {

    private ConfPboHelper() {
    }

    public static boolean isInPBOMeeting() {
        return ZmPBOConfInst.getInstance().getConfStatusObj().isConfConnected();
    }

    /** The meeting ended: its personal breakout room goes. */
    public static void release() {
        ZmPBOConfInst.getInstance().releaseConfResource();
    }
}
