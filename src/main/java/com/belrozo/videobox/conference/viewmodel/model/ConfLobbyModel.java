package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.viewmodel.model.ui.LobbyUIInfo;

/**
 * The meeting's lobby (where attendees wait before a webinar or live stream starts) as the status
 * strip shows it. The meeting screen keeps one under its class name.
 */
public class ConfLobbyModel {

    @NonNull
    private final LobbyUIInfo lobbyUIInfo = new LobbyUIInfo();

    @NonNull
    public LobbyUIInfo getLobbyUIInfo() {
        return lobbyUIInfo;
    }

    /** Reads again whether the meeting is a webinar. */
    public void refresh() {
        lobbyUIInfo.setWebinar(ConfHelper2.isWebinar());
    }
}
