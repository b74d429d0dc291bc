package com.belrozo.videobox.conference.ui.fragment.presentmode.activeuser.listener;

import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.listener.VideoRenderListener;

/**
 * The active user's video view's conference commands: the single user's render callbacks, and the
 * screen's changes that lay the view out again (toolbar, raise-hand tip, fold) or change the
 * meeting's settings.
 */
public interface ActiveUserConfCommandListener extends VideoRenderListener {
    void onToolbarVisibilityChanged();

    void onToolbarOrRiseHandTipVisibilityChanged();

    void onFoldStatusChanged();

    void onSettingStatusChanged();
}
