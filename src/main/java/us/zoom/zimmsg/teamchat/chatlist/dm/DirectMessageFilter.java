/*
 * Decides whether a chat session belongs in the direct-messages list, based only on the session
 * and its group or buddy.
 */
package us.zoom.zimmsg.teamchat.chatlist.dm;

import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class DirectMessageFilter implements ChatListConfig {
    public static final int FILTER_TYPE = 0;

    @Override
    public boolean matchesSession(ZoomMessenger zoomMessenger, ZoomChatSession session) {
        ZoomBuddy sessionBuddy;
        if (session.isGroup()) {
            ZoomGroup sessionGroup = session.getSessionGroup();
            // A group session counts only if its group object exists and the group is not a
            // persistent-meeting group, not isSubCmc and not a room.
            return sessionGroup != null && !sessionGroup.isPersistentMeetingGroup() && !sessionGroup.isSubCmc() && !sessionGroup.isRoom();
        } else if (!((sessionBuddy = session.getSessionBuddy()) != null && sessionBuddy.getBuddyType() == 0)) {
            return false;
        } else {
            return true;
        }
    }
}
