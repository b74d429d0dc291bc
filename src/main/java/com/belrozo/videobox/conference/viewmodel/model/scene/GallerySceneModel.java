package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery scene's users, for the scrollable gallery and its video menu: the users of the
 * conference instance this user is in, in the engine's order. The local user stays out while the
 * setting to show one's own video in gallery view is off, and a user whose video is off stays out
 * while the video wall hides such users. The meeting screen keeps one under its class name.
 */
public class GallerySceneModel {

    @NonNull
    public List<CmmUser> getGalleryUsers() {
        IConfInst confInst = ConfInstMgr.getInstance().getCurrentConfInst();
        CmmUser myself = confInst.getMyself();
        VideoSessionMgr videoMgr = confInst.getVideoObj();
        boolean hideNoVideoUsers = videoMgr != null && videoMgr.hideNoVideoUserInWallView();
        boolean showMyself = ConfMultiInstStorageManagerForJava.getSharedStorage().isShowMyVideoInGalleryView();
        List<CmmUser> users = new ArrayList<>();
        for (CmmUser user : confInst.getAllUsers()) {
            if (!showMyself && myself != null && user.getNodeId() == myself.getNodeId()) {
                continue;
            }
            ConfAppProtos.CmmVideoStatus videoStatus = user.getVideoStatusObj();
            if (hideNoVideoUsers && (videoStatus == null || !videoStatus.getIsSending())) {
                continue;
            }
            users.add(user);
        }
        return users;
    }

    public int getGalleryItemCount() {
        return getGalleryUsers().size();
    }

    /**
     * A user shown in the gallery may be pinned, except in a green room and while the host leads
     * the video layout (lead-ship mode), as for any pin.
     */
    public boolean canPinUser(int confInstType, long userId) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (GRMgr.getInstance().isInGR() || videoMgr == null || videoMgr.isLeadShipMode()) {
            return false;
        }
        for (CmmUser user : getGalleryUsers()) {
            if (user.getNodeId() == userId) {
                return true;
            }
        }
        return false;
    }
}
