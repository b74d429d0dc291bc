package us.zoom.biz_interface_protocol.chat;

/**
 * Listener that ChatFeature.registerChatListener takes for the chat scene's events.
 */
public interface ChatListener {
}
