package us.zoom.module.data.types;

/** The kinds of message that the bridge carries from the meeting to other modules, sent by ordinal. */
public enum ZmMeetingExternalMsgType {
    EXT_MSG_USER_CMD_BO_MODERATOR_CHANGED,
    EXT_MSG_CMD_CONF_ALLOW_SHOW_ANSWER_TO_ALL_STATUS_CHANGED
}
