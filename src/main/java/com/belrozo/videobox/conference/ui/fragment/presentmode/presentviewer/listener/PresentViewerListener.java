/*
 * Declares the callbacks a present-viewer consumer implements. They cover the viewer being shown,
 * hidden or closed, and layout, render, focus mode, watermark and network changes. They also cover
 * per-user audio, video, picture and smart name tag updates. Viewer-wide changes take no argument,
 * while user-level ones carry a UserEvent or UserListEvent.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.listener;

import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callbacks for changes in the present viewer. Event arguments are declared non-null.
 */
public interface PresentViewerListener {
    void onActiveVideoChanged();

    void onAudioStatusChanged(@NotNull UserListEvent userListEvent);

    void onLayoutChanged();

    void onNetworkRestrictionModeChanged();

    void onPictureReady(@NotNull UserListEvent userListEvent);

    void onPresentViewerClosed();

    void onPresentViewerHidden();

    void onPresentViewerShown();

    void onRenderChanged(@NotNull ZmRenderChangeEvent zmRenderChangeEvent);

    /**
     * A single boolean is the only payload here; no user or share source is passed.
     */
    void onSharingStateChanged(boolean z);

    void onSmartNameTagAdded(@NotNull UserEvent userEvent);

    void onSmartNameTagModeChanged(@NotNull UserEvent userEvent);

    void onSmartNameTagRemoved(@NotNull UserEvent userEvent);

    void onSmartNameTagUserChanged(@NotNull UserEvent userEvent);

    void onSmartNameTagUserRemoved(@NotNull UserEvent userEvent);

    void onUserChanged(@NotNull UserEvent userEvent);

    void onUserStatusChanged(@NotNull UserListEvent userListEvent);

    void onVideoFocusModeChanged();

    void onVideoFocusModeWhitelistChanged();

    void onVideoStatusChanged(@NotNull UserListEvent userListEvent);

    void onWatermarkStatusChanged();
}
