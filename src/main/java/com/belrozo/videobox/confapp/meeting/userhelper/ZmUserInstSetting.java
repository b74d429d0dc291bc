package com.belrozo.videobox.confapp.meeting.userhelper;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;

/**
 * The users of one conference instance, as ZmCmmUserMultiHelper hands them out.
 */
public final class ZmUserInstSetting {

    @NonNull
    private final IConfInst confInst;

    ZmUserInstSetting(@NonNull IConfInst confInst) {
        this.confInst = confInst;
    }

    /** Whether the local user is the host or a co-host; false while not in the instance. */
    public boolean isHostCoHost() {
        CmmUser myself = confInst.getMyself();
        return myself != null && myself.isHostCoHost();
    }

    @NonNull
    public CmmUserList getUserList() {
        return confInst.getUserList();
    }
}
