/*
 * Chat contract: register a ChatListener and ask whether chat is currently enabled.
 */
package us.zoom.biz_interface_protocol.chat;

public interface ChatFeature {
   void registerChatListener(ChatListener listener);

   boolean isChatEnabled();
}
