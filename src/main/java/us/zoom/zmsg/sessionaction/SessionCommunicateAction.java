package us.zoom.zmsg.sessionaction;

/**
 * What a chat screen asks of its other parts: scroll the message list to the bottom (a Boolean
 * value), or open a message's comments (an Intent value).
 */
public enum SessionCommunicateAction {
    SCROLL_BOTTOM,
    OPEN_COMMENT
}
