package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * The local user's host role changed (HOST_CHANGE): whether the user is now host or co-host,
 * whether the role differs from before, and whether the screen should say so in a tip.
 */
public class HostChangeEvent {

    private final boolean host;
    private final boolean coHost;
    private final boolean statusChanged;
    private final boolean showHostTip;

    public HostChangeEvent(boolean host, boolean coHost, boolean statusChanged, boolean showHostTip) {
        this.host = host;
        this.coHost = coHost;
        this.statusChanged = statusChanged;
        this.showHostTip = showHostTip;
    }

    public boolean isHost() {
        return host;
    }

    public boolean isCoHost() {
        return coHost;
    }

    public boolean isStatusChanged() {
        return statusChanged;
    }

    public boolean shouldShowHostTip() {
        return showHostTip;
    }
}
