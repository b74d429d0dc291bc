/*
 * Keeps chat-session state in step with callbacks from the messenger, the message-template UI, the
 * call service and the event bus, turning them into session removals, cache resets and hand-offs.
 * Three static listeners each act on the single shared instance by calling the static "Of"
 * helpers, which forward to private methods. register attaches those listeners together with the
 * instance's event-bus subscription, and unregister detaches the same set. Every removal path ends
 * in broadcastSessionRemoval, which first checks the combined unread count and then posts a
 * SessionRemovedEvent and cancels the notification for each id.
 */
package us.zoom.zimmsg.uicall;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.google.common.eventbus.Subscribe;

import us.zoom.module.api.IMainService;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.utils.NotificationHelper;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.zimmsg.chats.ChatSessionUtils;
import us.zoom.zimmsg.event.HideChatEvent;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListMessageCtx;
import us.zoom.zimmsg.teamchat.chatlist.comm.PresenceFilters;
import us.zoom.zmsg.eventbus.SessionRemovedEvent;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.GroupActionHelper;
import us.zoom.zmsg.model.PMCOpenTeamChatInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.util.MessageUtils;
import us.zoom.zphone.server.CallServiceManager;
import us.zoom.zphone.server.CallServiceManager.PhoneCallListener;

public final class ChatSessionCleanupManager {
    public static final int HIDDEN_VISIBILITY = 8;
    public static final ChatSessionCleanupManager instance = new ChatSessionCleanupManager();
    /**
     * Call-service hook: when a call starts, ChatUtils is reset through the shared instance; when
     * a call ends, nothing happens.
     */
    private static final PhoneCallListener lifecycleListener = new PhoneCallListener() {
        @Override
        public void onCallStarted() {
            ChatSessionCleanupManager.resetUtilsOf(ChatSessionCleanupManager.instance);
        }

        @Override
        public void onCallEnded() {
        }
    };
    /**
     * Most of these callbacks only announce a removal; the blocked-by-IB callback and group
     * actions can also delete sessions from the messenger.
     */
    private static final SimpleZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void onGroupAction(int actionType, GroupAction gAction, String userItem, MessengerInstance messenger) {
            ChatSessionCleanupManager.handleGroupActionOf(ChatSessionCleanupManager.instance, gAction, messenger);
        }

        @Override
        public void Indicate_BuddyAccountStatusChange(String session, int status) {
            // Only statuses 2 and 3 remove the buddy's session
            if (status != 2 && status != 3) {
                return;
            }
            ChatSessionCleanupManager.notifySessionsRemovedOf(ChatSessionCleanupManager.instance, CollectionsKt.listOf(session));
        }

        @Override
        public void indicate_BuddyBlockedByIB(List<String> s) {
            // Unlike the notify-only callbacks, blocked buddies have their sessions deleted, their
            // cache entries dropped and their stored data cleaned up before the removal is
            // announced.
            ChatSessionCleanupManager.deleteSessionsOf(ChatSessionCleanupManager.instance, s);
        }

        @Override
        public void Notify_BroadcastDisableFromWeb(List<String> s) {
            // The guard matters for null: notifySessionsRemoved calls isEmpty on its argument once
            // a ZoomMessenger exists.
            if (s == null || s.isEmpty()) {
                return;
            }
            ChatSessionCleanupManager.notifySessionsRemovedOf(ChatSessionCleanupManager.instance, s);
        }

        @Override
        public void onRemoveBuddy(String session, int reason) {
            ChatSessionCleanupManager.removeBuddyOf(ChatSessionCleanupManager.instance, session, reason);
        }

        @Override
        public void On_DestroyGroup(IMProtos.ReducedGroupCallBackInfo info) {
            // Only a result of 0 announces the group's removal; any other result leaves the
            // session list as it is.
            if (info.getResult() == 0) {
                ChatSessionCleanupManager.notifySessionsRemovedOf(ChatSessionCleanupManager.instance, CollectionsKt.listOf(info.getGroupID()));
            }
        }

        @Override
        public boolean PMC_NotifyOpenTeamChat(IMProtos.PMCOpenTeamChatInfo info) {
            // Returns what openPmcTeamChat returns: false for null info, otherwise true even when
            // IMainService is unavailable.
            return ChatSessionCleanupManager.openPmcTeamChatOf(ChatSessionCleanupManager.instance, info);
        }

        @Override
        public void onConnectReturn(int result, MessengerInstance messenger) {
            ChatSessionCleanupManager.clearChatCachesOf(ChatSessionCleanupManager.instance, result);
        }

        @Override
        public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo info) {
            // Same removal as On_DestroyGroup, except that a null info is checked and skipped.
            if (info != null && info.getResult() == 0) {
                ChatSessionCleanupManager.notifySessionsRemovedOf(ChatSessionCleanupManager.instance, CollectionsKt.listOf(info.getGroupID()));
            }
        }
    };
    /**
     * Passes sub-channel unread notices through to the messenger's sub-channel manager.
     */
    private static final ZoomMessageTemplateUI.SimpleZoomMessageTemplateUIListener templateUIListener = new ZoomMessageTemplateUI.SimpleZoomMessageTemplateUIListener() {
        @Override
        public void notifySubChannelUnreadMsg(String sessionId, String threadId) {
            ChatSessionCleanupManager.notifySubChannelUnreadOf(ChatSessionCleanupManager.instance, sessionId, threadId);
        }
    };

    /**
     * Private, so instance stays the only object the static listeners act on.
     */
    private ChatSessionCleanupManager() {
    }

    /**
     * Subscribes this instance to the event bus for HideChatEvent, then adds the three static
     * listeners to the messenger and call-service managers.
     */
    public final void register() {
        EventBus.getInstance().register(this);
        MessengerInstance messenger = MessengerModule.getMessengerInstance();
        messenger.getMessengerUIListenerMgr().addListener(messengerUIListener);
        messenger.getMessageTemplateUI().addListener(templateUIListener);
        CallServiceManager.getInstance().addListener(lifecycleListener);
    }

    /**
     * Detaches exactly what register attached, in the same order.
     */
    public final void unregister() {
        EventBus.getInstance().unregister(this);
        MessengerInstance messenger = MessengerModule.getMessengerInstance();
        messenger.getMessengerUIListenerMgr().removeListener(messengerUIListener);
        messenger.getMessageTemplateUI().removeListener(templateUIListener);
        CallServiceManager.getInstance().removeListener(lifecycleListener);
    }

    /**
     * A hidden chat is handled like a removed one: its id goes through the removal broadcast, but
     * the session is not deleted.
     */
    @Subscribe
    public final void onSessionEvent(HideChatEvent event) {
        notifySessionsRemoved(CollectionsKt.listOf(event.component1()));
    }

    private final void resetUtils() {
        ChatUtils.reset();
    }

    /**
     * Presence-filter history and chat-list message context are cleared only after a connect that
     * returns 0; any other result keeps them.
     */
    private final void clearChatCaches(int result) {
        if (result != 0) {
            return;
        }
        PresenceFilters.INSTANCE.clearSeen();
        ChatListMessageCtx.INSTANCE.clear();
    }

    /**
     * Returns early for a null action or a null group id. When the current user is among the
     * buddies, action types 3 and 0 clean up the session's stored data, and type 3 also reports a
     * group change. Separately, GroupActionHelper decides whether to delete, and removal is
     * announced only if deleteSession succeeds. For example, type 3 with the user in the group
     * runs cleanup, then handleGroupChanged, then possibly deletion.
     */
    private final void handleGroupAction(GroupAction gAction, MessengerInstance messenger) {
        if (gAction == null) {
            return;
        }
        int actionType = gAction.getActionType();
        String str = gAction.getGroupId();
        if (str == null) {
            return;
        }
        if (gAction.isMeInBuddies() && (actionType == 3 || actionType == 0)) {
            MessageUtils.cleanupSession(MessengerModule.getMessengerInstance(), str, false);
        }
        if (gAction.isMeInBuddies() && actionType == 3) {
            ChatSessionUtils.INSTANCE.handleGroupChanged(str);
        }
        if (GroupActionHelper.shouldDeleteSession(gAction, messenger)) {
            // Deletion uses the messenger passed in with the callback, while the cleanup above
            // uses MessengerModule's instance.
            ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
            if (zoomMessenger != null && zoomMessenger.deleteSession(str)) {
                notifySessionsRemoved(CollectionsKt.mutableListOf(str));
            }
        }
    }

    /**
     * Does nothing for a null or empty list, or when there is no ZoomMessenger.
     */
    private final void deleteSessions(List<String> sessionIds) {
        ZoomMessenger zoomMessenger;
        if (sessionIds == null || sessionIds.isEmpty() || (zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger()) == null) {
            return;
        }
        // Only ids whose deleteSession returned true are collected, yet every id still loses its
        // cache entry and stored data. For example, for [a, b] where only b deletes, only b gets a
        // SessionRemovedEvent.
        ArrayList arrayList = new ArrayList();
        for (String sessionId : sessionIds) {
            MessengerModule.getMessengerInstance().getSessionCache().remove(sessionId);
            if (zoomMessenger.deleteSession(sessionId, false)) {
                arrayList.add(sessionId);
            }
            MessageUtils.cleanupSession(MessengerModule.getMessengerInstance(), sessionId, true);
        }
        // The unread-badge check still runs when nothing was deleted, because
        // broadcastSessionRemoval updates it before looping over the ids.
        broadcastSessionRemoval(arrayList, zoomMessenger);
    }

    private final void removeBuddy(String session, int reason) {
        // Only reason 0 triggers a removal, and only for a session the messenger still finds; the
        // session is not deleted here, its removal is only announced.
        if (reason == 0) {
            ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
            if (zoomMessenger != null && zoomMessenger.findSessionById(session) != null) {
                broadcastSessionRemoval(CollectionsKt.listOf(session), zoomMessenger);
                return;
            }
        }
    }

    /**
     * Announces removal without deleting anything; an empty list or a missing ZoomMessenger makes
     * this a no-op.
     */
    private final void notifySessionsRemoved(List<String> sessionIds) {
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (zoomMessenger == null || sessionIds.isEmpty()) {
            return;
        }
        broadcastSessionRemoval(sessionIds, zoomMessenger);
    }

    /**
     * The bulk badge check runs before the per-session loop; each id then gets a
     * SessionRemovedEvent and has its notification cancelled by passing 1000000 along with the
     * session id.
     */
    private final void broadcastSessionRemoval(List<String> sessionIds, ZoomMessenger zoomMessenger) {
        updateUnreadBadge(zoomMessenger);
        for (String str : sessionIds) {
            EventBus.getInstance().post(new SessionRemovedEvent(str));
            NotificationHelper.cancelNotification(1000000, str);
        }
    }

    /**
     * Adds total unread messages, the IM buddy unread count (0 when IMainService is unavailable)
     * and unread requests; all notifications are cleared only when the sum is exactly 0. For
     * example, 0 + 0 + 2 requests keeps them.
     */
    private final void updateUnreadBadge(ZoomMessenger zoomMessenger) {
        int totalUnreadMessageCount = zoomMessenger.getTotalUnreadMessageCount();
        int unreadRequestCount = zoomMessenger.getUnreadRequestCount();
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (totalUnreadMessageCount + (service != null ? service.getIMBuddyUnreadCount() : 0) + unreadRequestCount == 0) {
            NotificationHelper.clearAllNotifications();
        }
    }

    private final void notifySubChannelUnread(String sessionId, String threadId) {
        MessengerModule.getMessengerInstance().getSubChannelManager().notifyUnreadMsg(sessionId, threadId);
    }

    /**
     * Copies five fields from the protobuf into the model before handing it to IMainService; with
     * no service the open is skipped, but true is still returned.
     */
    private final boolean openPmcTeamChat(IMProtos.PMCOpenTeamChatInfo info) {
        if (info == null) {
            return false;
        }
        PMCOpenTeamChatInfo pMCOpenTeamChatInfo = new PMCOpenTeamChatInfo(info.getSessionId(), info.getMessageId(), info.getThreadId(), info.getMessageSvrTime(), info.getThreadSvrTime());
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.pmcMeetingChatOpenTeamChat(pMCOpenTeamChatInfo);
        }
        return true;
    }

    public static final ChatSessionCleanupManager getInstance() {
        return instance;
    }

    /**
     * These static helpers forward to the private methods so the static listener objects can reach
     * them through instance.
     */
    public static final void deleteSessionsOf(ChatSessionCleanupManager chatSessionCleanupManager, List list) {
        chatSessionCleanupManager.deleteSessions(list);
    }

    public static final void notifySessionsRemovedOf(ChatSessionCleanupManager chatSessionCleanupManager, List list) {
        chatSessionCleanupManager.notifySessionsRemoved(list);
    }

    public static final void resetUtilsOf(ChatSessionCleanupManager chatSessionCleanupManager) {
        chatSessionCleanupManager.resetUtils();
    }

    public static final void clearChatCachesOf(ChatSessionCleanupManager chatSessionCleanupManager, int i) {
        chatSessionCleanupManager.clearChatCaches(i);
    }

    public static final void handleGroupActionOf(ChatSessionCleanupManager chatSessionCleanupManager, GroupAction groupAction, MessengerInstance messengerInstance) {
        chatSessionCleanupManager.handleGroupAction(groupAction, messengerInstance);
    }

    public static final boolean openPmcTeamChatOf(ChatSessionCleanupManager chatSessionCleanupManager, IMProtos.PMCOpenTeamChatInfo pMCOpenTeamChatInfo) {
        return chatSessionCleanupManager.openPmcTeamChat(pMCOpenTeamChatInfo);
    }

    public static final void removeBuddyOf(ChatSessionCleanupManager chatSessionCleanupManager, String str, int i) {
        chatSessionCleanupManager.removeBuddy(str, i);
    }

    public static final void notifySubChannelUnreadOf(ChatSessionCleanupManager chatSessionCleanupManager, String str, String str2) {
        chatSessionCleanupManager.notifySubChannelUnread(str, str2);
    }
}
