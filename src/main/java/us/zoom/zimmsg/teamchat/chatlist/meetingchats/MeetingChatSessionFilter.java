/*
 * Selects sessions for the meeting-chats list. A session matches only if it is a group session
 * whose group is a persistent meeting group and whose isSubCmc is false.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats;

import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class MeetingChatSessionFilter implements ChatListConfig {
   public static final int VERSION = 0;

   @Override
   public boolean matchesSession(ZoomMessenger zoomMessenger, ZoomChatSession chatSession) {
      if (!chatSession.isGroup()) {
         return false;
      } else {
         ZoomGroup sessionGroup = chatSession.getSessionGroup();
         // A null group yields false. For example, a persistent meeting group with isSubCmc true
         // is rejected, and so is any non-persistent group.
         return sessionGroup != null && sessionGroup.isPersistentMeetingGroup() && !sessionGroup.isSubCmc();
      }
   }
}
