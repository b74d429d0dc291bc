package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * The kinds of breakout-room events the meeting screen's live data carry.
 */
public enum BOLiveDataType {
    BO_ROOM_TITLE_UPDATE,
    BO_STOP_REQUEST,
    ON_MAIN_SESSION_STATE_CHANGED,
    PENDING_BOSTART_REQUEST
}
