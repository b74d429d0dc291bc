package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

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
}
