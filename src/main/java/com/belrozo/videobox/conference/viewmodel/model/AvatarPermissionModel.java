package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.utils.MeetingCommonUtils;

/**
 * Whether profile pictures may be shown in the meeting, for the meeting screen's video units: a
 * change of the meeting's avatar permission is handed on as UPDATE_ACTIVE_SCENE_AVATAR, on which
 * the units draw again. The meeting screen keeps one under its class name.
 */
public class AvatarPermissionModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    public AvatarPermissionModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    public void refreshAvatarPermission() {
        confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.UPDATE_ACTIVE_SCENE_AVATAR).postValue(true);
    }

    /** Pins the user's video (the engine's manual mode); the units draw again once it is pinned. */
    public void setPinnedUser(long userId, boolean doLayoutImmediately) {
        if (MeetingCommonUtils.pinVideo(userId, doLayoutImmediately)) {
            refreshAvatarPermission();
        }
    }

    public boolean hasPinnedUser() {
        return MeetingCommonUtils.isVideoPinned(ConfInstMgr.getInstance().getCurrentConfInst().getConfInstType());
    }

    /** Unpins the pinned video; with refresh, the units draw again. */
    public void clearPinnedUser(boolean refresh) {
        if (MeetingCommonUtils.unpinVideo() && refresh) {
            refreshAvatarPermission();
        }
    }
}
