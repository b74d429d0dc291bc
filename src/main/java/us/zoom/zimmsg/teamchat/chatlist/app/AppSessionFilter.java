/*
 * Selects the sessions for the Apps list: one-to-one chats whose buddy is a robot, with fixed
 * pinned, muted and enabled flags.
 */
package us.zoom.zimmsg.teamchat.chatlist.app;

import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class AppSessionFilter implements ChatListConfig {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public boolean matchesSession(ZoomMessenger zoomMessenger, ZoomChatSession zoomChatSession) {
        ZoomBuddy sessionBuddy;
        zoomMessenger.getClass();
        zoomChatSession.getClass();
        // A group session, or one with no buddy, is rejected before isRobot is called; null
        // arguments fail earlier at the getClass checks.
        return !zoomChatSession.isGroup() && (sessionBuddy = zoomChatSession.getSessionBuddy()) != null && sessionBuddy.isRobot();
    }

    /**
     * These three flags are constants: pinned and muted report true and enabled reports false,
     * whatever session is asked about.
     */
    @Override
    public boolean isPinned() {
        return true;
    }

    @Override
    public boolean isMuted() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
