package us.zoom.zmsg.view.mm;

import android.content.Context;

import us.zoom.zmsg.dataflow.DataFlowItem;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.proto.SessionItemState;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * One row of a chat list: a session as the list shows, filters and sorts it, read from the
 * messenger's session. The counters the messenger does not report stay at zero.
 */
public class ChatListItem extends SessionItemState implements DataFlowItem<String> {

    private final MessengerInstance messengerInstance;
    private final NavContext navContext;
    private int unreadCount;
    private int markedUnreadCount;
    private int unreadThreadCount;
    private boolean atAllMention;
    private boolean appChat;
    private boolean prioritized;
    private int mentionCount;
    private int notifyCount;
    private boolean flagged;
    private boolean inSharedSpace;

    public ChatListItem(MessengerInstance messengerInstance, NavContext navContext) {
        this.messengerInstance = messengerInstance;
        this.navContext = navContext;
    }

    /**
     * The row of a session: its id, whether it is a group, the contact of a one-to-one chat, the
     * title (the contact's name, else the session id), the time of its last message, its unread
     * count and its unread mentions. Null for a null session or messenger.
     */
    public static ChatListItem fromSession(ZoomChatSession session, ZoomMessenger messenger, Context context,
            MessengerInstance messengerInstance, NavContext navContext) {
        if (session == null || messenger == null) {
            return null;
        }
        ChatListItem item = new ChatListItem(messengerInstance, navContext);
        String sessionId = session.getSessionId();
        item.setSessionId(sessionId);
        item.setGroup(session.isGroup());
        String title = sessionId;
        if (!session.isGroup()) {
            ZoomBuddy buddy = messenger.getBuddyWithJID(sessionId);
            ZmBuddyMetaInfo contact = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInstance);
            item.setBuddyMetaInfo(contact);
            if (contact != null) {
                title = contact.getDisplayName();
                item.appChat = contact.getIsRobot();
            }
        }
        if (session.isGroup() && session.getSessionGroup() != null
                && !android.text.TextUtils.isEmpty(session.getSessionGroup().getGroupName())) {
            title = session.getSessionGroup().getGroupName();
        }
        item.setTitle(title);
        ZoomMessage last = session.getLastMessage();
        if (last != null) {
            item.setTimeStamp(last.getServerSideTime());
            item.setLastMessagePreview(last.getBody());
        }
        item.unreadCount = session.getUnreadMessageCount();
        item.mentionCount = countUnreadMentions(session, false);
        item.atAllMention = countUnreadMentions(session, true) > item.mentionCount;
        return item;
    }

    /**
     * The session's unread messages (its newest getUnreadMessageCount ones) that mention the user,
     * and with everyone also those that mention everyone.
     */
    public static int countUnreadMentions(ZoomChatSession session, boolean everyone) {
        int count = session.getMessageCount();
        int mentions = 0;
        for (int i = Math.max(0, count - session.getUnreadMessageCount()); i < count; i++) {
            ZoomMessage message = session.getMessageAt(i);
            if (message != null && (message.isMessageAtMe() || (everyone && message.isMessageAtEveryone()))) {
                mentions++;
            }
        }
        return mentions;
    }

    /**
     * The row of a session as fromSession builds it, marked muted when the list marked the session
     * (its config mutes it). Null for a null session or messenger.
     */
    public static ChatListItem createWithFlag(ZoomChatSession session, ZoomMessenger messenger, Context context,
            boolean muted, MessengerInstance messengerInstance, NavContext navContext) {
        ChatListItem item = fromSession(session, messenger, context, messengerInstance, navContext);
        if (item != null) {
            item.setMuted(muted);
        }
        return item;
    }

    /** Whether the row stands in a shared space's channel list. */
    public boolean isInSharedSpace() {
        return inSharedSpace;
    }

    public void setInSharedSpace(boolean inSharedSpace) {
        this.inSharedSpace = inSharedSpace;
    }

    /** A row is kept and looked up by its session id. */
    @Override
    public String getKey() {
        return getSessionId();
    }

    @Override
    public boolean isUnchanged() {
        return !hasChanges();
    }

    public MessengerInstance getMessengerInstance() {
        return messengerInstance;
    }

    public NavContext getNavContext() {
        return navContext;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** Messages the user marked as unread. */
    public int getMarkedUnreadCount() {
        return markedUnreadCount;
    }

    /** Unread replies in the session's threads. */
    public int getUnreadThreadCount() {
        return unreadThreadCount;
    }

    public boolean hasAtAllMention() {
        return atAllMention;
    }

    /** The user's chat with themselves. */
    public boolean isMyNotes() {
        ZmBuddyMetaInfo contact = getBuddyMetaInfo();
        return contact != null && contact.isMyNote();
    }

    /** A one-to-one chat with a chat app rather than a person. */
    public boolean isAppChat() {
        return appChat;
    }

    public boolean isPrioritized() {
        return prioritized;
    }

    /** Unread messages that mention the user. */
    public int getMentionCount() {
        return mentionCount;
    }

    /** Unread messages the session's notification setting notifies of. */
    public int getNotifyCount() {
        return notifyCount;
    }

    /** The user flagged the session to come back to. */
    public boolean isFlagged() {
        return flagged;
    }

    /** The user marked messages of the session as unread. */
    public boolean isMarkedUnread() {
        return markedUnreadCount > 0;
    }

    /** Copies the list's fields too when other is a chat list row. */
    @Override
    public void copyFrom(SessionItemState other) {
        super.copyFrom(other);
        if (other instanceof ChatListItem) {
            ChatListItem item = (ChatListItem) other;
            unreadCount = item.unreadCount;
            markedUnreadCount = item.markedUnreadCount;
            unreadThreadCount = item.unreadThreadCount;
            atAllMention = item.atAllMention;
            appChat = item.appChat;
            mentionCount = item.mentionCount;
            notifyCount = item.notifyCount;
            flagged = item.flagged;
            prioritized = item.prioritized;
        }
    }
}
