/*
 * Selects sessions for the starred list by asking the messenger whether each session ID is
 * starred, rather than by inspecting the session's group. It also overrides three ChatListConfig
 * flags: isEnabled returns false, while isMuted and isPinned return true.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred;

import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class StarredSessionFilter implements ChatListConfig {
   public static final int VERSION = 0;

   @Override
   public boolean isEnabled() {
      return false;
   }

   @Override
   public boolean matchesSession(ZoomMessenger zoomMessenger, ZoomChatSession chatSession) {
      return zoomMessenger.isStarSession(chatSession.getSessionId());
   }

   @Override
   public boolean isMuted() {
      return true;
   }

   @Override
   public boolean isPinned() {
      return true;
   }
}
