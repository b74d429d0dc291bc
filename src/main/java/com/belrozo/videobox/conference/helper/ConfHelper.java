package com.belrozo.videobox.conference.helper;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Questions about the users of the running meeting that its screens ask. */
public final class ConfHelper {

    private ConfHelper() {
    }

    /** Whether the event is about this user, in the meeting instance the event came from. */
    public static boolean isMyself(@Nullable UserEvent event) {
        if (event == null) {
            return false;
        }
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(event.getConfInstType());
        IDefaultConfStatus status = confInst == null ? null : confInst.getConfStatusObj();
        return status != null && status.isMyself(event.getUserId());
    }
}
