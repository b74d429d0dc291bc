package com.belrozo.videobox.confapp.meeting.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * The audio session of each conference instance (the main meeting, a breakout room, ...), and of
 * the instance the user is in now.
 */
public final class ZmAudioMultiInstHelper {

    private static final ZmAudioMultiInstHelper INSTANCE = new ZmAudioMultiInstHelper();

    private ZmAudioMultiInstHelper() {
    }

    @NonNull
    public static ZmAudioMultiInstHelper getInstance() {
        return INSTANCE;
    }

    /** The type of the conference instance the user is in now. */
    public int getCurrentConfInstType() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getConfInstType();
    }

    /** The audio session of the given conference instance type. */
    @Nullable
    public AudioSessionMgr getAudioObj(int confInstType) {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
        return confInst == null ? null : confInst.getAudioObj();
    }

    /** The audio session of the conference instance the user is in now. */
    @Nullable
    public AudioSessionMgr getCurrentAudioObj() {
        return getAudioObj(getCurrentConfInstType());
    }

    /** The audio session of the main meeting. */
    @Nullable
    public AudioSessionMgr getDefaultAudioObj() {
        return ConfInstMgr.getInstance().getBaseDefaultConfInst().getAudioObj();
    }
}
