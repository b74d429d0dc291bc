package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * The kinds of screen-share state that the meeting screen's live data carry.
 */
public enum ZmShareLiveDataType {
    SHARER_SCREENSPARAM_UPDATED,
    SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED,
    SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM,
    START_VIEW_PURE_COMPUTER_AUDIO,
    STOP_VIEW_PURE_COMPUTER_AUDIO
}
