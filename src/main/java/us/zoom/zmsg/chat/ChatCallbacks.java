package us.zoom.zmsg.chat;

/**
 * A chat input as the emoji and sticker panel under it holds it: the panel's chat query carries it
 * with the session it writes to (ChatQueryBuilder.setCallbacks).
 */
public interface ChatCallbacks {
}
