package com.belrozo.videobox.conference.ui.fragment.presentmode.singleshare.listener;

import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.listener.VideoRenderListener;

/**
 * The share viewer's conference commands: the single user's render callbacks, and a change of the
 * meeting's settings.
 */
public interface SingleShareViewConfCommandListener extends VideoRenderListener {
    void onSettingStatusChanged();
}
