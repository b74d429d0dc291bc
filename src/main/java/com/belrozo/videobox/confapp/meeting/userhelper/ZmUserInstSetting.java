package com.belrozo.videobox.confapp.meeting.userhelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.scene.meeting.ConfInstInfoImpl;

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

    /** The conference instance whose users these are. */
    @NonNull
    public IConfInst getConfInst() {
        return confInst;
    }

    /** The local user in this instance; null while not in it. */
    @Nullable
    public CmmUser getMyself() {
        return confInst.getMyself();
    }

    /** The user with that id in this instance; null when none is. */
    @Nullable
    public CmmUser getUserById(long userId) {
        return confInst.getUserById(userId);
    }

    @NonNull
    public CmmUserList getUserList() {
        return confInst.getUserList();
    }

    /** Whether a host or co-host in this instance can control the AI companion. */
    public boolean hasSupportControlAICompanionHostCoHost() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserQueryService()
                .hasSupportControlAICompanionHostCoHost(new ConfInstInfoImpl(confInst.getConfInstType(), 65535));
    }

    /** Whether any user of this instance is the host or a co-host. */
    public boolean hasHostCoHost() {
        CmmUserList userList = confInst.getUserList();
        for (int i = 0; i < userList.getUserCount(); i++) {
            CmmUser user = userList.getUserAt(i);
            if (user != null && user.isHostCoHost()) {
                return true;
            }
        }
        return false;
    }

    /** This user may control the AI companion (turn its features off). */
    public boolean isSupportControlAICompanion() {
        CmmUser myself = getMyself();
        return myself != null && myself.isSupportControlAICompanion();
    }
}
