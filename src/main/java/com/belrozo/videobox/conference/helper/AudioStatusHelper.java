package com.belrozo.videobox.conference.helper;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** The audio of the meeting's users, as the participant list shows it. */
public final class AudioStatusHelper {

    private AudioStatusHelper() {
    }

    /** The audio status (muted, audio type) of the user in the given meeting instance; null when there is no such user. */
    @Nullable
    public static ConfAppProtos.CmmAudioStatus getAudioStatus(int confInstType, long userId) {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
        CmmUser user = confInst == null ? null : confInst.getUserById(userId);
        return user == null ? null : user.getAudioStatusObj();
    }
}
