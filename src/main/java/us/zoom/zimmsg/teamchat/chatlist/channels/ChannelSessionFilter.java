/*
 * Decides which sessions belong in the Channels list: group sessions whose group is a room and is
 * neither a persistent meeting group nor a sub-CMC, and which either have no shared space id or
 * are not nested inside that shared space.
 */
package us.zoom.zimmsg.teamchat.chatlist.channels;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.SharedSpaceHelper;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class ChannelSessionFilter implements ChatListConfig {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public boolean matchesSession(ZoomMessenger zoomMessenger, ZoomChatSession zoomChatSession) {
        zoomMessenger.getClass();
        zoomChatSession.getClass();
        if (!zoomChatSession.isGroup()) {
            return false;
        }
        ZoomGroup sessionGroup = zoomChatSession.getSessionGroup();
        // A missing group is rejected here too, so the lookups below can use sessionGroup without
        // further null checks.
        if (sessionGroup == null || sessionGroup.isPersistentMeetingGroup() || sessionGroup.isSubCmc() || !sessionGroup.isRoom()) {
            return false;
        }
        if (StringUtils.isEmptyOrNull(sessionGroup.getSharedSpaceId())) {
            return true;
        }
        // Channels nested inside a shared space are left out.
        SharedSpaceHelper sharedSpaceHelper = zoomMessenger.getSharedSpaceHelper();
        // Without a shared-space helper the channel is kept. For example, a room with a shared
        // space id but a null helper still shows; only a confirmed nested channel returns false.
        if (sharedSpaceHelper == null || !sharedSpaceHelper.isSharedSpaceNestedChannel(sessionGroup.getSharedSpaceId(), zoomChatSession.getSessionId())) {
            return true;
        }
        return false;
    }
}
