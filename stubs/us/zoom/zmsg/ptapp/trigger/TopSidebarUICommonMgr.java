package us.zoom.zmsg.ptapp.trigger;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;

/**
 * Stand-in for the native messaging engine's team-chat sidebar manager: it sorts the messenger's
 * chat sessions into the sidebar's lists (the chat-list tabs) and applies the sidebar's common
 * filter. The sidebar types the tabs ask for: 1 all chats, 2 direct messages, 3 apps (chats with a
 * bot), 4 meeting chats, 6 channels, 9 starred. The stand-in works on the sessions the messenger
 * holds, in the messenger's order.
 */
public class TopSidebarUICommonMgr {
    public static final int SIDEBAR_ALL = 1;
    public static final int SIDEBAR_DIRECT_MESSAGES = 2;
    public static final int SIDEBAR_APPS = 3;
    public static final int SIDEBAR_MEETING_CHATS = 4;
    public static final int SIDEBAR_CHANNELS = 6;
    public static final int SIDEBAR_STARRED = 9;

    private final ZoomMessenger messenger;

    public TopSidebarUICommonMgr(ZoomMessenger messenger) {
        this.messenger = messenger;
    }

    /** The ids of the sessions in the sidebar list of that type; an unknown type has none. */
    public List<String> getSessionListBySidebarType(int sidebarType) {
        List<String> result = new ArrayList<>();
        for (String sessionId : messenger.getChatSessionIds()) {
            ZoomChatSession session = messenger.findSessionById(sessionId);
            if (session != null && isInSidebar(session, sidebarType)) {
                result.add(sessionId);
            }
        }
        return result;
    }

    private boolean isInSidebar(ZoomChatSession session, int sidebarType) {
        ZoomGroup group = session.isGroup() ? session.getSessionGroup() : null;
        ZoomBuddy buddy = session.isGroup() ? null : session.getSessionBuddy();
        switch (sidebarType) {
            case SIDEBAR_ALL:
                return true;
            case SIDEBAR_DIRECT_MESSAGES:
                return !session.isGroup() && (buddy == null || !buddy.isRobot());
            case SIDEBAR_APPS:
                return buddy != null && buddy.isRobot();
            case SIDEBAR_MEETING_CHATS:
                return group != null && group.isPersistentMeetingGroup();
            case SIDEBAR_CHANNELS:
                return session.isGroup() && (group == null || !group.isPersistentMeetingGroup());
            case SIDEBAR_STARRED:
                return messenger.isStarSession(session.getSessionId());
            default:
                return false;
        }
    }

    /**
     * The sidebar's common filter: true hides the session from the list. The flag says whether
     * the list marked the session (its config's mute). The stand-in account sets no sidebar
     * filter, so no session is hidden.
     */
    public boolean commonFilterSession(ZoomChatSession session, boolean hasBeenMarked) {
        return false;
    }
}
