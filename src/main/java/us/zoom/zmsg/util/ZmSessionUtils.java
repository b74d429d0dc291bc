package us.zoom.zmsg.util;

import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Questions about a chat session, answered by the messenger.
 */
public final class ZmSessionUtils {

    private ZmSessionUtils() {
    }

    /** The session is the group of a meeting's persistent chat. */
    public static boolean isPmcSession(@Nullable String sessionId, MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null || sessionId == null ? null : zoomMessenger.getSessionById(sessionId);
        ZoomGroup group = session == null ? null : session.getSessionGroup();
        return group != null && group.isPersistentMeetingGroup();
    }
}
