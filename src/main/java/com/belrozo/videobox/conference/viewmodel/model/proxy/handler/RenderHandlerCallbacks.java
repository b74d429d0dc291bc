package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;

/** The meeting's events that a user's video view handler passes on to the view's render unit. */
public interface RenderHandlerCallbacks {
    void refreshMyAudioStatus();

    void sinkUserVideoQuality(UserListEvent userListEvent);

    void sinkSmartNameTagUser(UserEvent userEvent);

    void sinkAvatarPermission();

    void sinkUserName(UserEvent userEvent);

    void sinkNetworkRestriction();

    void updateAspectMode();

    void onFocusModeChanged();

    void onPinStatusChanged();

    void onRenderEventChanged(@NonNull ZmRenderChangeEvent zmRenderChangeEvent);

    void onSpotlightStatusChanged();

    void onUserAudioStatus(UserListEvent userListEvent);

    void onUserVideoStatusChanged(UserListEvent userListEvent);

    void onVideoFocusModeWhitelistChanged();

    void onWaterMarkChange();

    void sinkSwitchCamera(boolean isBefore);

    void sinkSkintone(@NonNull UserEvent userEvent);

    void sinkActiveVideo();

    void sinkSmartNameTagUserAvatar(@NonNull UserEvent userEvent);

    void sinkSmartNameTagPosition(@NonNull UserEvent userEvent);

    void sinkSmartNameTagMode(@NonNull UserEvent userEvent);

    void sinkSmartNameTagUserInMultiStream(@NonNull UserEvent userEvent);

    void sinkUserNameTag(@NonNull UserEvent userEvent);

    void sinkPictureReady(UserListEvent userListEvent);
}
