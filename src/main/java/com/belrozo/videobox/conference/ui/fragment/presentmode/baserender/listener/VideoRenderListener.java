/*
 * Declares the callbacks for a video render surface. Lifecycle notices such as started, paused,
 * reset and destroyed carry no data. Per-user render attach, detach, update and removal carry a
 * UserEvent. List-wide video, audio, picture and render attachment changes carry a UserListEvent.
 * Flag-only notices such as pin, watermark, avatar permission or network restriction changes pass
 * nothing, so an implementer must query current state itself.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.listener;

import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;

public interface VideoRenderListener {
    void onActiveVideoChanged();

    void onAudioStatusChanged(UserListEvent userListEvent);

    void onNetworkRestrictionModeChanged();

    void onPictureReady(UserListEvent userListEvent);

    void onRenderAudioChanged(boolean z);

    /**
     * The only callback here that takes a ZmRenderChangeEvent rather than a user or user-list
     * event.
     */
    void onRenderChanged(ZmRenderChangeEvent zmRenderChangeEvent);

    void onRenderDestroyed();

    void onAvatarPermissionChanged();

    void onRenderPaused();

    void onPinStatusChanged();

    void onRenderReset();

    void onRenderStarted();

    void onStopIncomingVideo();

    void onRenderVisibilityChanged(boolean z);

    void onUserRenderAttached(UserEvent userEvent);

    void onUserRenderDetached(UserEvent userEvent);

    void onUserRenderRemoved(UserEvent userEvent);

    void onUserRenderUpdated(UserEvent userEvent);

    void onSmartNameTagModeChanged(UserEvent userEvent);

    void onSmartNameTagUserChanged(UserEvent userEvent);

    void onVideoStatusChanged(UserListEvent userListEvent);

    void onVideoFocusModeWhitelistChanged();

    void onVideoRenderAttached(UserListEvent userListEvent);

    void onVideoRenderDetached(UserListEvent userListEvent);

    void onWatermarkStatusChanged();
}
