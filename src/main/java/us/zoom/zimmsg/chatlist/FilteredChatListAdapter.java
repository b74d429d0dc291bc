/*
 * Narrows the chat list to what the current filter selects. filterData returns the input unchanged
 * when there is no filter or no messenger. Filter type 1 rebuilds the list from the messenger's
 * P2P sessions, and type 2 rebuilds it from the muted session IDs held by the notification
 * settings; both of these paths ignore the passed-in data. Any other type keeps only the input
 * items the filter accepts. setFilter clears the per-filter bean cache and reloads, and
 * getExternalBeanMap exposes that cache only while a filter is set.
 */
package us.zoom.zimmsg.chatlist;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.chatlist.model.ChatListItemBeans;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.MessageUtils;
import us.zoom.zmsg.view.mm.ChatListItem;

public class FilteredChatListAdapter extends MMChatListAdapter {
    private final Map<String, ChatListItemBeans> sessionCache = new HashMap<>();
    public FilteredChatListAdapter(Context context, MMViewOwner viewOwner) {
        super(context, viewOwner);
    }
    /**
     * Null items are rejected before the filter sees them, so accept is never called with null.
     */
    private static boolean matchesFilter(ListItem<ChatListItem> filter, ChatListItem item) {
        return item != null && filter.accept(item);
    }

    @Override
    public List<ChatListItem> filterData(List<? extends ChatListItem> data) {
        ListItem<ChatListItem> filter = getFilter();
        // Unchecked cast: the incoming list itself is returned, not a copy.
        if (filter == null) return (List<ChatListItem>) data;
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null) return (List<ChatListItem>) data;
        switch (filter.getType()) {
            case 1:
                return collectP2PSessions(messenger);
            case 2:
                return collectMutedSessions(messenger);
            default:
                return CollectionUtils.filter((List<ChatListItem>) data, item -> matchesFilter(filter, item));
        }
    }

    private List<ChatListItem> collectMutedSessions(ZoomMessenger messenger) {
        List<ChatListItem> result = new ArrayList<>();
        NotificationSettingMgr settingMgr = NavigationRouter.getInstance().getNotificationSettingMgr();
        if (settingMgr == null) return result;
        List<String> sessionIds = settingMgr.getAllMutedSessions();
        if (sessionIds == null) return result;
        for (int i = 0; i < sessionIds.size(); i++) {
            String sessionId = sessionIds.get(i);
            if(StringUtils.isEmptyOrNull(sessionId)) continue;
            ZoomChatSession session = messenger.getSessionById(sessionId);
            if(session == null) continue;
            ChatListItem item = buildSessionItem(messenger, session);
            if (item == null) continue;
            // Temporary presence is subscribed only for a one-to-one session that has no bean yet,
            // and only while the messenger reports a large buddy group. Each such session gets its
            // own single-item subscription.
            if (getBean(item.getSessionId()) == null && !session.isGroup() && messenger.isAnyBuddyGroupLarge()) {
                messenger.subBuddyTempPresence(Collections.singletonList(item.getSessionId()));
            }
            result.add(item);
        }
        return result;
    }

    private List<ChatListItem> collectP2PSessions(ZoomMessenger messenger) {
        List<ChatListItem> result = new ArrayList<>();
        List<Long> sessions = messenger.getP2PSessions(1);
        if (CollectionUtils.isCollectionEmpty(sessions)) return result;
        for (int i = 0; i < sessions.size(); i++) {
            Long sid = sessions.get(i);
            if (sid == null || sid == 0) continue;
            ZoomChatSession session = messenger.getSessionByHandle(sid);
            if (session == null) continue;
            ZoomBuddy buddy = session.getSessionBuddy();
            // Sessions with a robot, a Zoom Room, or a buddy whose account status is non-zero are
            // left out. A session with no buddy is kept and still goes through the hide check.
            if (buddy != null && (buddy.isRobot() || buddy.isZoomRoom() || buddy.getAccountStatus() != 0)) {
                continue;
            }
            if (MessageUtils.shouldHideSession(session.getSessionId(), MessengerModule.getInstance())) {
                continue;
            }
            // Unlike the muted path, P2P items are built with createWithFlag and the literal
            // false. They are not checked for IM being disabled or for a blank session ID.
            ChatListItem item = ChatListItem.createWithFlag(session, messenger, AppContextProvider.getAppContext(), false,
                    MessengerModule.getInstance(), NavigationRouter.getInstance());
            if (item != null) {
                result.add(item);
            }
        }

        return result;
    }

    private ChatListItem buildSessionItem(ZoomMessenger messenger, ZoomChatSession session) {
        // Returns null for every session while IM is disabled, so the muted filter then yields an
        // empty list.
        if (MessengerModule.getInstance().isIMDisabled()) return null;
        if (StringUtils.isBlank(session.getSessionId())) return null;
        ChatListItem item = ChatListItem.fromSession(session,
                messenger,
                AppContextProvider.getAppContext(),
                MessengerModule.getInstance(),
                NavigationRouter.getInstance());
        if (item == null) return null;
        return item;
    }

    @Override
    public void setFilter(ListItem<ChatListItem> filter) {
        // The filter is stored before the cache is cleared and the data reset, so the reload that
        // follows runs against the new filter.
        super.setFilter(filter);
        sessionCache.clear();
        resetData();
        refreshAll();
    }

    @Override
    public ChatListItem filterItem(ChatListItem item) {
        ListItem<ChatListItem> filter = getFilter();
        // With no filter, every item is rejected here, whereas filterData keeps all items in that
        // case.
        if (filter == null) return null;
        if(filter.accept(item)) {
            return item;
        }
        return null;
    }

    @Override
    public Map<String, ChatListItemBeans> getExternalBeanMap() {
        if (getFilter() != null) {
            return sessionCache;
        } else {
            return null;
        }
    }
}
