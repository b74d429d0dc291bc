package us.zoom.module.data.types;

/** The kinds of message that the bridge carries from the breakout rooms to other modules, sent by ordinal. */
public enum ZmBOExternalMsgType {
    EXT_MSG_BO_COUNTDOWN,
    EXT_MSG_BO_PENDING_START_REQUEST
}
