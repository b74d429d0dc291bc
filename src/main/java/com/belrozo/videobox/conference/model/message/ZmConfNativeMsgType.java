package com.belrozo.videobox.conference.model.message;

/**
 * The kinds of message that the engine sends to the meeting screen outside the UI commands.
 */
public enum ZmConfNativeMsgType {
    DIRECTSHARE_ON_GREENROOM,
    MY_AUDIO_SOURCE_TYPE_CHANGED,
    ON_FECC_CONTROLLABLE_GROUP_ADDED,
    ON_LEAVE_COMPANION_MODE_REQ_REVEIVED,
    ON_LEAVE_COMPANION_MODE_RSP_REVEIVED,
    ON_PROCTORING_MODE_SHARE_STATUS_CHANGED,
    ON_SHARE_SETTING_TYPE_CHANGED
}
