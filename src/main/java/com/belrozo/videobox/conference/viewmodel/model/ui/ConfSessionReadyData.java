package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.Nullable;

/**
 * The meeting's session is ready (CONF_SESSION_READY_UI): whether the toolbar should be refreshed,
 * and whether the user still waits to join (and under which name the waiting is shown).
 */
public class ConfSessionReadyData {

    private final boolean refreshToolbar;
    private final boolean waitingToJoin;
    @Nullable
    private final String waitingName;

    public ConfSessionReadyData(boolean refreshToolbar, boolean waitingToJoin, @Nullable String waitingName) {
        this.refreshToolbar = refreshToolbar;
        this.waitingToJoin = waitingToJoin;
        this.waitingName = waitingName;
    }

    public boolean shouldRefreshToolbar() {
        return refreshToolbar;
    }

    public boolean isWaitingToJoin() {
        return waitingToJoin;
    }

    @Nullable
    public String getWaitingName() {
        return waitingName;
    }
}
