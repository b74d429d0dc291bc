/*
 * Keeps a list of starred chat messages and, when ZimMsgConfig's date-marker switch is on, mixes
 * in per-day date marker items of message type 95. Items enter through addMessageItems, which can
 * sort them and merge in markers. Each one then passes through updateMessage, which keeps only
 * items whose session and timestamp appear in the starMessageIds map set by setStarMessageIds.
 * Messenger callbacks either reload an item through findMessage and refresh it, or remove items
 * with predicate lambdas over the base class's data. After a removal, ensureDateMarkers drops the
 * marker of each affected day where hasMessageAtTime finds nothing. Marker ids are fixed for today
 * and yesterday and built from the day start otherwise, and isDateMarkerItem rebuilds the same id
 * to find a marker again.
 */
package us.zoom.zimmsg.chats;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BundleFactory;
import kotlin.collections.CollectionsKt;
import unnamed.ListUtils;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.utils.ZimMsgConfig;
import us.zoom.zmsg.fragment.comm.MMMessageListData;
import us.zoom.zmsg.fragment.comm.business.MessageLookup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.adapter.BaseMessageAdapter;
import us.zoom.zmsg.view.mm.MessageItem;

public final class StarredMessageListViewAdapter extends BaseMessageAdapter
    implements MessageLookup {
    /**
     * Maps a session id to the timestamps of its starred messages, and isStarredItem tests
     * membership here. The map starts empty, so until setStarMessageIds runs, updateMessage
     * rejects every item that is not a date marker.
     */
    private Map<String, ? extends Set<Long>> starMessageIds = new HashMap();
    public static final int STARRED_VIEW_TYPE = 8;

    public StarredMessageListViewAdapter(Context context) {
        super(context);
    }

    // Entry points for the predicates handed to removeMessagesIf.
    public static boolean matchesSession(String sessionId, StarredMessageListViewAdapter adapter,
        MessageItem item) {
        return isSameSession(sessionId, adapter, item);
    }

    public static boolean matchesSessionAndMarker(String sessionId, StarredMessageListViewAdapter adapter,
        String dateMarkerId, MessageItem item) {
        return isSameSessionAndMarker(sessionId, adapter, dateMarkerId, item);
    }

    public static boolean matchesSessionList(List sessionIds, StarredMessageListViewAdapter adapter,
        MessageItem item) {
        return isInSessionList(sessionIds, adapter, item);
    }

    public static boolean matchesDateMarker(long itemTimestamp, MessageItem item) {
        return isDateMarkerItem(itemTimestamp, item);
    }

    /**
     * Builds one date marker for the day holding ts, or returns null when zoomApp or
     * navigationHelper is missing. Its timestamp is the day start, and its id is fixed for today
     * and yesterday but day-specific otherwise; isDateMarkerItem recomputes that same id when
     * markers are removed.
     */
    private final MessageItem createDateMarker(long ts) {
        if (zoomApp == null || navigationHelper == null) {
            return null;
        }
        MessageItem item = new MessageItem(zoomApp, navigationHelper);
        item.messageType = 95;
        item.timestamp = TimeFormatUtils.getDayStart(ts);
        item.timeText = TimeFormatUtils.formatDate(mContext, ts);
        if (TimeFormatUtils.isToday(ts)) {
            item.messageId = "date_marker_today";
        } else if (TimeFormatUtils.isYesterday(ts)) {
            item.messageId = "date_marker_yesterday";
        } else {
            item.messageId = BundleFactory.concat(item.timestamp, "date_marker_prefix");
        }
        return item;
    }

    /**
     * Adds a marker after a single item update. Null items, zero-timestamp items, non-starred
     * items and times where hasMessageAtTime already reports an entry are skipped. The marker goes
     * straight to super.insertMessage, so it bypasses this class's updateMessage and its starred
     * check.
     */
    private final void addDateMarkerIfNeeded(MessageItem item) {
        if (item == null || item.timestamp == 0L) {
            return;
        }
        if (!isStarredItem(item)) {
            return;
        }
        if (hasMessageAtTime(item.timestamp)) {
            return;
        }
        MessageItem dateMarker = createDateMarker(item.timestamp);
        super.insertMessage(dateMarker, false, false);
    }

    /**
     * Linear scan of mData for the first item whose session id and message id both match.
     * TextUtils.equals treats two nulls as equal, and null is returned when nothing matches.
     */
    private final MessageItem findItem(String sessionId, String messageId) {
        for (Object element : mData) {
            MessageItem it = (MessageItem) element;
            if (TextUtils.equals(sessionId, it.sessionId)
                && TextUtils.equals(messageId, it.messageId)) {
                return it;
            }
        }
        return null;
    }

    /**
     * Returns a new list with a marker placed before the items of each day; without zoomApp or
     * navigationHelper the input comes back unsorted and unmarked. The caller's list is first
     * sorted in place by timestamp, because the day-change test compares each item with the one
     * before it.
     */
    private final List<MessageItem> insertDateMarkers(List<? extends MessageItem> items) {
        if (zoomApp == null || navigationHelper == null) {
            return (List<MessageItem>) items;
        }
        List<MessageItem> mergedList = new ArrayList();
        CollectionsKt.sortWith(items, new MessageTimeComparator());
        // Today and yesterday use fixed marker ids, so these flags make sure each of those markers
        // is emitted only once, however many items fall on that day.
        boolean hasToday = false;
        boolean hasYesterday = false;
        int i = 0;
        for (Object element : items) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            MessageItem item = (MessageItem) element;
            long itemTs = item.timestamp;
            // A candidate marker is built for every item, but it is added only when one of the
            // branches below decides that a new day starts here.
            MessageItem dateMarker = new MessageItem(zoomApp, navigationHelper);
            dateMarker.messageType = 95;
            dateMarker.timestamp = TimeFormatUtils.getDayStart(itemTs);
            dateMarker.timeText = TimeFormatUtils.formatDate(mContext, itemTs);
            if (TimeFormatUtils.isToday(item.timestamp)) {
                dateMarker.messageId = "date_marker_today";
                if (!hasToday) {
                    mergedList.add(dateMarker);
                    hasToday = true;
                }
            } else if (TimeFormatUtils.isYesterday(item.timestamp)) {
                dateMarker.messageId = "date_marker_yesterday";
                if (!hasYesterday) {
                    mergedList.add(dateMarker);
                    hasYesterday = true;
                }
            } else if (i == 0) {
                dateMarker.messageId = BundleFactory.concat(dateMarker.timestamp, "date_marker_prefix");
                mergedList.add(dateMarker);
            } else {
                MessageItem previous = (MessageItem) items.get(i - 1);
                if (Math.abs(TimeFormatUtils.getDayOffset(previous.timestamp, item.timestamp)) >= 1) {
                    dateMarker.messageId = BundleFactory.concat(dateMarker.timestamp, "date_marker_prefix");
                    mergedList.add(dateMarker);
                }
            }
            mergedList.add(item);
            i = i2;
        }
        return mergedList;
    }

    /**
     * Collects the distinct day starts of the removed items, so two removed items on the same day
     * lead to one check. For each day where hasMessageAtTime finds nothing, the matching date
     * marker is removed. An empty list does nothing.
     */
    private final void ensureDateMarkers(List<? extends MessageItem> items) {
        if (items.isEmpty()) {
            return;
        }
        HashSet uniqueDates = new HashSet();
        for (Object it : items) {
            uniqueDates.add(Long.valueOf(TimeFormatUtils.getDayStart(((MessageItem) it).timestamp)));
        }
        Iterator iterator = uniqueDates.iterator();
        while (iterator.hasNext()) {
            long dateStart = ((Number) iterator.next()).longValue();
            if (!hasMessageAtTime(dateStart)) {
                removeMessagesIf(item -> matchesDateMarker(dateStart, item));
            }
        }
    }

    /**
     * Reloads one message from the messenger through MMMessageListData.from, passing
     * AcceptAllMessages so the predicate filters nothing out. A null result is returned as it is.
     */
    @Override
    public MessageItem findMessage(String sessionId, String msgGuid) {
        MessageItem item = MMMessageListData.Companion.from(mContext, MessengerModule.getMessengerInstance(),
            NavigationRouter.getInstance(), sessionId, msgGuid, false, AcceptAllMessages.INSTANCE);
        if (item != null) {
            // Without a current session the list mixes sessions, so each item shows its session's title.
            if (StringUtils.isEmptyOrNull(this.sessionId)) {
                if (item.isGroup) {
                    // Groups show their group title, with a "#" prefix when the session is a room;
                    // other sessions fall through to the buddy's display name below.
                    String groupTitle = MessengerModule.getMessengerInstance().getGroupTitle(mContext, sessionId);
                    item.title = MessengerModule.getMessengerInstance().isRoom(sessionId)
                        ? ListUtils.concat("#", StringUtils.safeString(groupTitle)) : groupTitle;
                    return item;
                }
                // For one-to-one chats the title is the buddy's display name; when no messenger is
                // reachable, a null buddy is passed to getDisplayName.
                ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
                item.title = BuddyDisplayNames.getDisplayName(
                    zoomMessenger != null ? zoomMessenger.getBuddyWithJID(sessionId) : null, null);
                return item;
            }
            // When a current session is set, the title is cleared.
            item.title = null;
        }
        return item;
    }

    @Override
    public void onMessageGuidsAdded(List<String> messageGuids) {
        // The items that removeMessages returns for these guids go to ensureDateMarkers, so
        // markers for their days are rechecked.
        List<MessageItem> items = removeMessages(messageGuids);
        if (ZimMsgConfig.TeamChatUtils.isDateMarkerEnabled()) {
            ensureDateMarkers(items);
        }
    }

    @Override
    public MessageItem getMessage(String sessionId, String messageId) {
        // Answered from the adapter's own data, unlike findMessage, which reloads from the
        // messenger.
        return findItem(sessionId, messageId);
    }

    /**
     * Date markers (type 95) always pass. Any other item passes only when its session's set holds
     * its timestamp. With {"s1": {1000}}, an s1 item at 1000 passes, an s1 item at 2000 fails, and
     * any s2 item fails because s2 has no set.
     */
    private final boolean isStarredItem(MessageItem item) {
        if (item != null) {
            if (item.messageType == 95) {
                return true;
            }
        }
        Set<Long> set = starMessageIds.get((item!= null ? item.sessionId : null));
        if (set == null) return false;
        return CollectionsKt.contains(set, (item!= null ? Long.valueOf(item.timestamp) : null));
    }

    @Override
    public void onMessageRemoved(String sessionId, String msgGuid) {
        // Removes items whose session id and message id both equal the given pair, then rechecks
        // the date markers for the days those items were on.
        List<MessageItem> removed = removeMessagesIf(item -> matchesSessionAndMarker(sessionId, this, msgGuid, item));
        if (ZimMsgConfig.TeamChatUtils.isDateMarkerEnabled()) {
            ensureDateMarkers(removed);
        }
    }

    @Override
    public void onMessageGuidsRemoved(List<String> messageGuids) {
        // Removes the items matched by matchesSessionList against this list, then rechecks the
        // markers for the removed items' days.
        List<MessageItem> removed = removeMessagesIf(item -> matchesSessionList(messageGuids, this, item));
        if (ZimMsgConfig.TeamChatUtils.isDateMarkerEnabled()) {
            ensureDateMarkers(removed);
        }
    }

    /**
     * Single path for inserting or refreshing a row, and non-starred items are dropped before
     * anything else. For kept items, the isStarredItem flag is refreshed from the messenger and
     * set to false when no messenger is reachable. With markers enabled, the day's marker is added
     * after the insert.
     */
    @Override
    public void updateMessage(MessageItem item, boolean isRefresh) {
        if (!isStarredItem(item)) return;
        boolean teamChatEnabled = ZimMsgConfig.TeamChatUtils.isDateMarkerEnabled();
        if (item != null) {
            ZoomMessenger zoomMessenger = zoomApp != null ? zoomApp.getZoomMessenger() : null;
            item.isStarredItem =
                zoomMessenger != null
                    && zoomMessenger.isStarMessage(item.sessionId, item.timestamp);
        }
        super.insertMessage(item, isRefresh, !teamChatEnabled);
        if (teamChatEnabled) {
            addDateMarkerIfNeeded(item);
        }
    }

    /**
     * Bulk entry point; empty or null input is ignored. With markers enabled, the payload is the
     * sorted list with markers merged in, and the markers pass updateMessage's starred check
     * because their type is 95. Each entry is then run through updateMessage and passed to
     * prepareMessage.
     */
    public final void addMessageItems(List<? extends MessageItem> items, boolean isRefresh) {
        if (CollectionUtils.isCollectionEmpty(items)) {
            return;
        }
        List<? extends MessageItem> payload =
            ZimMsgConfig.TeamChatUtils.isDateMarkerEnabled() ? insertDateMarkers(items)
                : items;

        for (Object item : payload) {
            updateMessage((MessageItem) item, isRefresh);
            prepareMessage((MessageItem) item);
        }
    }

    /**
     * Replaces the whole map reference instead of merging into it. Call it before adding items,
     * because updateMessage filters against this map.
     */
    public final void setStarMessageIds(Map<String, ? extends Set<Long>> messageIds) {
        starMessageIds = messageIds;
    }

    /**
     * Matches items with both the given session id and the given message id. A null item instead
     * matches when the session id equals the adapter's current session.
     */
    private static final boolean isSameSessionAndMarker(String sessionId, StarredMessageListViewAdapter adapter,
        String dateMarkerId, MessageItem item) {
        if (item == null) {
            return sessionId.equals(adapter.sessionId);
        }
        return StringUtils.isSameString(sessionId, item.sessionId)
            && StringUtils.isSameString(dateMarkerId, item.messageId);
    }

    @Override
    public void onMessageRefresh(MessageItem item, boolean isUpload) {
        updateMessage(item, isUpload);
    }

    @Override
    public void onSessionChanged(String sessionId) {
        // Removes the items of the given session, then drops the markers of affected days where
        // hasMessageAtTime finds nothing.
        List<MessageItem> removed = removeMessagesIf(item -> matchesSession(sessionId, this, item));
        if (ZimMsgConfig.TeamChatUtils.isDateMarkerEnabled()) {
            ensureDateMarkers(removed);
        }
    }

    /**
     * Matches items of the given session; a null item matches when the id equals the adapter's
     * current session.
     */
    private static final boolean isSameSession(String sessionId,
        StarredMessageListViewAdapter adapter, MessageItem item) {
        if (item == null) {
            return sessionId.equals(adapter.sessionId);
        }
        return StringUtils.isSameString(sessionId, item.sessionId);
    }

    /**
     * Matches items whose session id is in the list; a null item matches when the adapter's
     * current session is in the list.
     */
    private static final boolean isInSessionList(List sessionIds,
        StarredMessageListViewAdapter adapter, MessageItem item) {
        if (item == null) {
            return CollectionsKt.contains(sessionIds, adapter.sessionId);
        }
        return sessionIds.contains(item.sessionId);
    }

    /**
     * Finds the local row with the same message id as message and reloads it from the messenger
     * through findMessage, where a null id becomes an empty string. The fresh copy is then
     * re-inserted through onMessageRefresh. Returns null when either the local row or the reload
     * is missing.
     */
    @Override
    public MessageItem findLocalMessage(ZoomMessage message) {
        Object found = null;
        for (Object item : mData) {
            if (Intrinsics.areEqual(((MessageItem) item).messageId, message.getMessageID())) {
                found = item;
                break;
            }
        }

        MessageItem item = (MessageItem) found;
        if (item == null) return null;

        String sessionId = item.sessionId;
        String msgGuid = item.messageId;
        item = findMessage(sessionId, (msgGuid != null ? msgGuid : ""));
        if (item == null) return null;
        onMessageRefresh(item, false);
        return item;
    }

    @Override
    public void onMessageChanged(String sessionId, String msgGuid, boolean flag) {
        // Reloads the changed message and refreshes it with isRefresh set; a message that the
        // messenger no longer returns is left untouched.
        MessageItem item = findMessage(sessionId, msgGuid);
        if (item == null) return;
        onMessageRefresh(item, true);
    }

    /**
     * Recomputes the id that createDateMarker gives the day of itemTimestamp, and matches only
     * type-95 items carrying that id. ensureDateMarkers passes a day start, which is the same
     * value createDateMarker builds older markers' ids from, so the two ids agree.
     */
    private static final boolean isDateMarkerItem(long itemTimestamp, MessageItem item) {
        String expectedMessageId;
        if (TimeFormatUtils.isToday(itemTimestamp)) {
            expectedMessageId = "date_marker_today";
        } else if (TimeFormatUtils.isYesterday(itemTimestamp)) {
            expectedMessageId = "date_marker_yesterday";
        } else {
            expectedMessageId = BundleFactory.concat(itemTimestamp, "date_marker_prefix");
        }

        if (item == null || item.messageType != 95) {
            return false;
        }

        return StringUtils.isSameString(expectedMessageId, item.messageId);
    }
}
