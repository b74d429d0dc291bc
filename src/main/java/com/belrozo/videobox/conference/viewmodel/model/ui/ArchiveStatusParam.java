package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * What an archive status update asks for: whether the status strip's archive indicator is
 * refreshed, and whether the archive tip may be shown with it.
 */
public class ArchiveStatusParam {

    private final boolean refreshIndicator;
    private final boolean showTip;

    public ArchiveStatusParam(boolean refreshIndicator, boolean showTip) {
        this.refreshIndicator = refreshIndicator;
        this.showTip = showTip;
    }

    public boolean isRefreshIndicator() {
        return refreshIndicator;
    }

    public boolean isShowTip() {
        return showTip;
    }
}
