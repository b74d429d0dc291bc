package com.belrozo.videobox.sdk;

/**
 * A conference panel handed to showPanel(). The panel shows itself once the join-before-host step
 * is done.
 */
public interface ConfPanelInfo {
    void show();
}
