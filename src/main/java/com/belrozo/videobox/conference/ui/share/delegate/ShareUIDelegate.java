package com.belrozo.videobox.conference.ui.share.delegate;

import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;
import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

/**
 * The meeting screen's parts that the screen share's status listener works on. Each may be null
 * when no meeting screen is shown.
 */
public interface ShareUIDelegate {
    ZmConfActivity getConfActivity();

    ZmMainContentLayout getMainContentLayout();

    ZmBaseConfViewModel getConfViewModel();

    ZmBaseMainControlLayout getMainControlLayout();

    /** The meeting screen, whose lifecycle bounds the listener's UI work; null without one. */
    default LifecycleOwner getLifecycleOwner() {
        return getConfActivity();
    }
}
