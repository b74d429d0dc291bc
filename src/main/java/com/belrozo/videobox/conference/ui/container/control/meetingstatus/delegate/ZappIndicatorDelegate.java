package com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate;

import com.belrozo.videobox.conference.helper.ConfHelper2;

/** Decides whether the apps' floating indicator is kept hidden over the meeting screen. */
public final class ZappIndicatorDelegate {

    public static final ZappIndicatorDelegate INSTANCE = new ZappIndicatorDelegate();

    private ZappIndicatorDelegate() {
    }

    /** The indicator is hidden while the meeting offers no apps. */
    public boolean shouldHideIcon() {
        return !ConfHelper2.isConfAppsEnabled();
    }
}
