package us.zoom.zmsg.deeplink;

/**
 * What the screens that open a chat from a deep link hand over for it (the chat start of a link
 * takes it along; no member is called on it yet).
 */
public interface DeepLinkHandler {
}
