package com.belrozo.videobox.confapp.meeting.userhelper;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * The user settings of each conference instance: the main meeting's, and those of the instance
 * the meeting scene shows now (a breakout room while the user is in one).
 */
public final class ZmCmmUserMultiHelper {

    private static final ZmCmmUserMultiHelper INSTANCE = new ZmCmmUserMultiHelper();

    /** The main meeting's instance type. */
    private static final int DEFAULT_CONF_INST_TYPE = 1;

    private ZmCmmUserMultiHelper() {
    }

    @NonNull
    public static ZmCmmUserMultiHelper getInstance() {
        return INSTANCE;
    }

    /** The users of the main meeting. */
    @NonNull
    public ZmUserInstSetting getDefaultInstUserSetting() {
        return new ZmUserInstSetting(ConfInstMgr.getInstance().getConfInst(DEFAULT_CONF_INST_TYPE));
    }

    /** The users of the instance the scene shows, which is the one the user is in now. */
    @NonNull
    public ZmUserInstSetting getSceneInstUserSetting() {
        return new ZmUserInstSetting(ConfInstMgr.getInstance().getCurrentConfInst());
    }

    /** Whether the main meeting has a host or co-host. */
    public boolean hasHostCoHostInMeeting() {
        return getDefaultInstUserSetting().hasHostCoHost();
    }

    /** Whether a host or co-host of the main meeting can control the AI companion. */
    public boolean hasSupportControlAICompanionHostCoHost() {
        return getDefaultInstUserSetting().hasSupportControlAICompanionHostCoHost();
    }
}
