/*
 * Declares handling of an action on a chat message identified by session id, message id and server
 * time, plus refresh and dismiss calls.
 */
package us.zoom.zmsg.message.handler.itf.base;

import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.mm.MessageBinding;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Handles actions triggered on a chat message.
 */
public interface ChatMessageActionHandler extends MessageActionProvider<MessageBinding> {
   void handleMessageAction(MessageItem message, String sessionId, String messageId, long serverTime, int action);

   void dismiss();

   void refresh(MessageItem message);
}
