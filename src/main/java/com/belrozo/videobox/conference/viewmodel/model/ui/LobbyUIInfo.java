/*
 * Two mutable flags: whether to show the lobby and whether it is a webinar. Both are false until
 * set, and toString prints both.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

public class LobbyUIInfo {
    private boolean isShowLobby = false; // 是否显示
    private boolean isWebinar = false; // 是否webinar

    public boolean isShowLobby() {
        return this.isShowLobby;
    }

    public boolean isWebinar() {
        return this.isWebinar;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmLobbyUIInfo{" +
                "isWebinar=" + isWebinar +
                ", isShowLobby=" + isShowLobby +
                '}';
    }


    public void setShowLobby(boolean showLobby) {
        this.isShowLobby = showLobby;
    }

    public void setWebinar(boolean webinar) {
        this.isWebinar = webinar;
    }
}
