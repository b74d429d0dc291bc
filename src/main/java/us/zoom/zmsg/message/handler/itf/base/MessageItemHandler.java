package us.zoom.zmsg.message.handler.itf.base;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Told when a message shown in the list changes, so whatever else shows it (the input that edits
 * it, a quote) can follow.
 */
public interface MessageItemHandler {

    void onMessageUpdated(MessageItem item);
}
