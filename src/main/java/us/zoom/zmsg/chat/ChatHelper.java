package us.zoom.zmsg.chat;

/**
 * The chat helper of one messaging context (Team Chat, or the chat of a meeting), made anew by
 * its NavContext's createChatHelper() for each screen that asks.
 */
public interface ChatHelper {
}
