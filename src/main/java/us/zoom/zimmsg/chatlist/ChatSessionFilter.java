/*
 * Turns a chat session into a chat list item, or null when it should not be listed, through early
 * returns checked in a fixed order. buildItem drops a session when IM is disabled, the id is
 * empty, or notes-to-self is off. It also drops hidden sessions with nothing unread, archived
 * channels with nothing unread, bots not shown in the directory, and sessions with nothing to
 * show; then it checks the built item itself. buildItemFromComm derives a flag from the config and
 * delegates to buildItemWithFlag, which applies config and sidebar filters before creating the
 * item with that flag.
 */
package us.zoom.zimmsg.chatlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig;
import us.zoom.zmsg.draft.DraftCacheManager;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.TopSidebarUICommonMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.util.MessageUtils;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * Static utility for building chat list items from chat sessions, with filtering logic.
 * Each builder returns null when the session should not be shown in the chat list.
 */
public class ChatSessionFilter {

    /** Builds a chat list item, skipping sessions that are empty, hidden or archived. */
    @Nullable
    public static ChatListItem buildItem(
        @NonNull ZoomMessenger zoomMessenger,
        @NonNull ZoomChatSession zoomChatSession,
        boolean forceShow
    ) {
        // With IM disabled every session yields null before any session field is read.
        if (MessengerModule.getMessengerInstance().isIMDisabled()) {
            return null;
        }
        String sessionId = zoomChatSession.getSessionId();
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        MessengerInstance messengerInstance = MessengerModule.getMessengerInstance();
        // The notes-to-self session is exempt from the hide and empty-session checks below, but
        // only while that feature is enabled.
        boolean isMyNotes = ChatUtils.isMyNotesSession(sessionId, messengerInstance);
        if (isMyNotes && !messengerInstance.isEnableMyNotes()) {
            return null;
        }
        int unreadCount = zoomChatSession.getTotalUnreadMessageCount();
        // Manual marks count too: 0 unread plus 1 marked unread gives 1, so noUnread is false and
        // the hide check is skipped.
        boolean noUnread = zoomChatSession.getMarkUnreadMessageCount() + unreadCount <= 0;
        if (noUnread
            && !isMyNotes
            && MessageUtils.shouldHideSession(sessionId,
                MessengerModule.getMessengerInstance())) {
            return null;
        }
        if (zoomChatSession.isGroup()) {
            // Archived channels are only listed while they still have unread messages.
            if (noUnread) {
                ZoomGroup group = zoomMessenger.getGroupById(sessionId);
                if (group != null && group.isArchiveChannel()) {
                    return null;
                }
            }
        } else {
            // For one-to-one sessions the id is looked up as a contact JID; a bot that is not
            // shown in the client directory is dropped whatever its unread count.
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy != null && buddy.isRobot() && !buddy.isShowInClientDirectory()) {
                return null;
            }
        }
        boolean isAnnouncement = messengerInstance.isAnnouncement(sessionId);
        // Skip sessions without any message, unread state, search history or draft.
        if (zoomChatSession.getLastMessage(true) == null
            && !forceShow
            && !isMyNotes
            && !isAnnouncement
            && zoomChatSession.getLastMessageTime(true) == 0L
            && zoomChatSession.getTotalUnreadMessageCount() == 0
            && zoomChatSession.getMarkUnreadMessageCount() == 0
            && zoomChatSession.getLastSearchAndOpenSessionTime() == 0L
            && !DraftCacheManager.getInstance().hasDraft(sessionId)) {
            return null;
        }
        // The factory can itself return null or a hidden item, so both cases are rechecked below.
        ChatListItem item = ChatListItem.fromSession(
            zoomChatSession,
            zoomMessenger,
            AppContextProvider.getAppContext(),
            MessengerModule.getMessengerInstance(),
            NavigationRouter.getInstance()
        );
        if (item == null) {
            return null;
        }
        if (item.isHidden()) {
            return null;
        }
        // The unread count here is read from the built item, not the session; a blank title with
        // no unread count drops the item unless it is an announcement session.
        if (!isAnnouncement && StringUtils.isBlank(item.getTitle()) && item.getUnreadCount() == 0) {
            return null;
        }
        return item;
    }

    /** Builds a chat list item, taking the filter flag from the given config. */
    @Nullable
    public static ChatListItem buildItemFromComm(
        @NonNull ZoomMessenger zoomMessenger,
        @NonNull ZoomChatSession zoomChatSession,
        @Nullable TopSidebarUICommonMgr topSidebarUICommonMgr,
        @Nullable ChatListConfig chatListConfig
    ) {
        // A null config gives false, so the flag passed on is true only when the config reports
        // muted.
        final boolean hasBeenMarked = chatListConfig != null && chatListConfig.isMuted();
        return buildItemWithFlag(zoomMessenger, zoomChatSession, topSidebarUICommonMgr,
            chatListConfig, hasBeenMarked);
    }

    /**
     * Filters like buildItem but takes a caller-supplied flag, which goes both to the sidebar
     * filter and to the created item; it has no archive, bot or empty-session checks.
     */
    @Nullable
    public static ChatListItem buildItemWithFlag(
        @NonNull ZoomMessenger zoomMessenger,
        @NonNull ZoomChatSession zoomChatSession,
        @Nullable TopSidebarUICommonMgr topSidebarUICommonMgr,
        @Nullable ChatListConfig chatListConfig,
        boolean hasBeenMarked
    ) {
        if (MessengerModule.getMessengerInstance().isIMDisabled()) {
            return null;
        }
        // The self session is identified through the messenger here, not through the messenger
        // instance as in buildItem.
        boolean isSelf = zoomMessenger.isMyself(zoomChatSession.getSessionId());
        if (isSelf && !zoomMessenger.isEnableMyNotes()) {
            return null;
        }
        // A config that does not match the session rejects it before the sidebar filter runs.
        if (chatListConfig != null
            && !chatListConfig.matchesSession(zoomMessenger, zoomChatSession)) {
            return null;
        }
        // The sidebar filter runs when there is no config or the config is enabled; a true result
        // drops the session.
        if ((chatListConfig == null || chatListConfig.isEnabled())
            && topSidebarUICommonMgr != null
            && topSidebarUICommonMgr.commonFilterSession(zoomChatSession, hasBeenMarked)) {
            return null;
        }
        int unreadCount = zoomChatSession.getTotalUnreadMessageCount();
        int markUnreadCount = zoomChatSession.getMarkUnreadMessageCount();
        // Same hide rule as buildItem: only sessions with no unread or marked-unread messages,
        // other than the self session, may be hidden.
        if (unreadCount + markUnreadCount <= 0
            && !isSelf
            && MessageUtils.shouldHideSession(zoomChatSession.getSessionId(),
                MessengerModule.getMessengerInstance())) {
            return null;
        }
        return ChatListItem.createWithFlag(
            zoomChatSession,
            zoomMessenger,
            AppContextProvider.getAppContext(),
            hasBeenMarked,
            MessengerModule.getMessengerInstance(),
            NavigationRouter.getInstance()
        );
    }
}
