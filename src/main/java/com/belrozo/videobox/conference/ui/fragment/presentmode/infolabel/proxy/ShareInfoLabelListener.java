/*
 * Declares the callbacks ShareInfoLabelProxy fires when one of its three label strings or its
 * toolbar visibility changes.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy;

public interface ShareInfoLabelListener {

    void onPausedInfoContentChanged(String str);

    void onShareUserInfoContentChanged(String str);

    void onToolbarVisibilityChanged(boolean z);

    void onWaitingInfoContentChanged(String str);
}
