package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * The local user's co-host role changed (CO_HOST_CHANGE): whether the user is now host or co-host,
 * and whether the role differs from before.
 */
public class CoHostChangeEvent {

    private final boolean host;
    private final boolean coHost;
    private final boolean statusChanged;

    public CoHostChangeEvent(boolean host, boolean coHost, boolean statusChanged) {
        this.host = host;
        this.coHost = coHost;
        this.statusChanged = statusChanged;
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
}
