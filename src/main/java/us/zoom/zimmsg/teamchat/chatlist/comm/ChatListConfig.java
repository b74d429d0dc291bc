package us.zoom.zimmsg.teamchat.chatlist.comm;

import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Which sessions a chat list page shows, and how the page treats them. A page shows the sessions
 * its config matches; unless the config says otherwise, the sidebar's own filter also applies,
 * muted sessions are not set apart and pinned sessions are not kept on top.
 */
public interface ChatListConfig {

    boolean matchesSession(ZoomMessenger zoomMessenger, ZoomChatSession zoomChatSession);

    /** Whether the sidebar's common filter also applies to this page's sessions. */
    default boolean isEnabled() {
        return true;
    }

    /** Whether this page's sessions are built as muted ones. */
    default boolean isMuted() {
        return false;
    }

    /** Whether this page keeps its list as given instead of filtering it again. */
    default boolean isPinned() {
        return false;
    }
}
