/*
 * Accepts every chat session, so the All list filters nothing out at this stage.
 */
package us.zoom.zimmsg.teamchat.chatlist.all;

import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class AllSessionFilter implements ChatListConfig {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public boolean matchesSession(ZoomMessenger zoomMessenger, ZoomChatSession zoomChatSession) {
        // These getClass calls only make a null messenger or session throw a NullPointerException;
        // past them the answer is always true.
        zoomMessenger.getClass();
        zoomChatSession.getClass();
        return true;
    }
}
