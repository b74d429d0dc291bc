package us.zoom.zmsg.ptapp.jnibean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native messaging engine: a chat session (a one-to-one chat or a group) with
 * the messages sent to it, in the order they arrived.
 */
public class ZoomChatSession {
    private final String sessionId;
    private final boolean group;
    private final List<ZoomMessage> messages = new ArrayList<>();
    private int unreadMessageCount;
    private ZoomGroup sessionGroup;
    private ZoomBuddy sessionBuddy;

    public ZoomChatSession(String sessionId, boolean group) {
        this.sessionId = sessionId;
        this.group = group;
    }

    /** The session of a group chat, or of a one-to-one chat with that contact. */
    public ZoomChatSession(String sessionId, ZoomGroup sessionGroup, ZoomBuddy sessionBuddy) {
        this(sessionId, sessionGroup != null);
        this.sessionGroup = sessionGroup;
        this.sessionBuddy = sessionBuddy;
    }

    /** The group of a group chat, else null. */
    public ZoomGroup getSessionGroup() {
        return sessionGroup;
    }

    /** The contact of a one-to-one chat, else null. */
    public ZoomBuddy getSessionBuddy() {
        return sessionBuddy;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isGroup() {
        return group;
    }

    public ZoomMessage getMessageById(String messageId) {
        for (ZoomMessage message : messages) {
            if (message.getMessageID().equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    public int getMessageCount() {
        return messages.size();
    }

    public ZoomMessage getMessageAt(int index) {
        return index >= 0 && index < messages.size() ? messages.get(index) : null;
    }

    public ZoomMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public boolean cleanUnreadMessageCount() {
        unreadMessageCount = 0;
        return true;
    }

    /** The same; the stand-in keeps no marked-unread messages for the flag to spare. */
    public boolean cleanUnreadMessageCount(boolean keepMarkedUnread) {
        return cleanUnreadMessageCount();
    }

    /** Stores a message; one that someone else sent counts as unread. */
    public void addMessage(ZoomMessage message, boolean fromMyself) {
        messages.add(message);
        if (!fromMyself) {
            unreadMessageCount++;
        }
    }

    /** Deletes a stored message; false when the session has no message with that id. */
    public boolean deleteMessage(String messageId) {
        ZoomMessage message = getMessageById(messageId);
        return message != null && messages.remove(message);
    }
}
