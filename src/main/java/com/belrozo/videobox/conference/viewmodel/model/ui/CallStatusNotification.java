package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * What the meeting screen's far-end camera panel shows (REFRESH_FECC_UI): whether the panel is up,
 * and whether its move and zoom controls are.
 */
public class CallStatusNotification {

    private final boolean showPanel;
    private final boolean showControls;

    public CallStatusNotification(boolean showPanel, boolean showControls) {
        this.showPanel = showPanel;
        this.showControls = showControls;
    }

    public boolean isShowPanel() {
        return showPanel;
    }

    public boolean isShowControls() {
        return showControls;
    }
}
