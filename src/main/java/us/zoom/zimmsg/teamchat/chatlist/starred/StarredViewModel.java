/*
 * Applies star-toggle events to the starred chat list through the inherited operator.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred;

import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig;
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListViewModel;
import us.zoom.zmsg.eventbus.StarredSessionEvent;

public final class StarredViewModel extends IMChatListViewModel {
   public static final int VERSION = 0;

   public StarredViewModel(ChatListConfig config) {
      super(config);
   }

   public final void handleStarEvent(StarredSessionEvent event) {
      String sessionId = event.sessionId;
      // Events without a session ID are dropped. Starring calls refreshSession(sessionId, true,
      // true), and unstarring removes the session from the list.
      if (sessionId != null) {
         if (event.starred) {
            this.getOperator().refreshSession(sessionId, true, true);
         } else {
            this.getOperator().removeSession(sessionId);
         }

      }
   }
}
