package com.belrozo.videobox.conference.viewmodel.model;

/**
 * The tips of the meeting screen's status strip: whether the apps icon (apps with access to the
 * meeting's content) is to be shown. The meeting screen keeps one under its class name.
 */
public class ConfTipViewModel {

    private boolean showApps;

    public boolean shouldShowApps() {
        return showApps;
    }

    public void setShowApps(boolean showApps) {
        this.showApps = showApps;
    }
}
