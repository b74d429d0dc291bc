/*
 * Each change, refresh, lookup and removal callback first compares the session id and checks the
 * filter set, then delegates to inherited helpers such as findMessageById, updateMessage,
 * addMessage and removeMessagesIf. Comment counts, E2E decoding and auto-download go through the
 * messenger's session obtained via zoomApp, and each of these returns quietly when the messenger
 * or the needed session is missing. Removing a message also drops its id from the filter set, so
 * later events for that id are ignored. Rows use fixed display choices: sender names shown,
 * avatars hidden, footer present.
 */
package us.zoom.zmsg.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Set;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.fragment.comm.MMMessageListData;
import us.zoom.zmsg.fragment.comm.business.MessageLookup;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemData;

/**
 * Holds only messages of the session whose id equals sessionId, further limited to ids in
 * filterIds. A null or empty filter set admits nothing.
 */
public class MessageListAdapter extends BaseMessageAdapter implements MessageLookup {

    /**
     * Stored by reference in setFilterIds and mutated here, so the caller's set is cleared on a
     * session change and shrunk on each removal.
     */
    private Set<String> filterIds;

    public MessageListAdapter(Context context){
        super(context);
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    @Override
    public boolean isAvatarVisible() {
        return false;
    }

    @Override
    public boolean isShowSenderName() {
        return true;
    }

    @Override
    public void onSessionChanged(final String sessionId) {
        // Callbacks for other sessions are ignored; for this session both the filter and every row
        // are dropped.
        if (!StringUtils.isSameString(sessionId, this.sessionId)) {
            return;
        }
        if (filterIds != null) {
            filterIds.clear();
        }
        this.clear();
    }

    @Override
    public void onMessageGuidsRemoved(final List<String> guidList) {
        // The whole list is cleared only when sessionId itself appears among the removed
        // guids.
        if (guidList.contains(sessionId)) {
            if (filterIds != null) {
                filterIds.clear();
            }
            this.clear();
        }
    }

    @Override
    public void onMessageGuidsAdded(final List<String> guidList) {
        // do nothing
    }

    public void refreshMessage(final String msgGuid) {
        if (msgGuid == null || sessionId == null) {
            return;
        }
        // Goes through onMessageChanged so the session and filter checks apply, with newMsg false.
        onMessageChanged(sessionId, msgGuid, false);
    }

    public void refreshMessages(final List<String> guidList) {
        if (guidList == null || guidList.isEmpty()) {
            return;
        }
        for (String msgGuid : guidList) {
            refreshMessage(msgGuid);
        }
    }

    public void refreshCommentCounts() {
        // Copies thread reply counts from the session onto every loaded row; rows whose message is
        // no longer in the session keep their old count. One notifyDataSetChanged then redraws all
        // rows.
        ZoomMessenger zoomMessenger = zoomApp == null ? null : zoomApp.getZoomMessenger();
        ZoomChatSession chatSession = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        if (chatSession == null) {
            return;
        }

        for (MessageItem messageItem : mData) {
            ZoomMessage zoomMessage = chatSession.getMessageById(messageItem.messageId);
            if (zoomMessage == null) {
                continue;
            }

            messageItem.threadReplyCount = zoomMessage.getTotalCommentsCount();
        }

        notifyDataSetChanged();
    }

    public void decodeE2eMessages() {
        ZoomMessenger zoomMessenger = zoomApp == null ? null : zoomApp.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // Only asks the messenger to try decoding each E2E row; this loop updates no row itself.
        for(int i =0; i< mData.size(); i++) {
            MessageItem messageItem = getItem(i);
            if (messageItem == null ) {
                continue;
            }
            if (messageItem.isE2E){
                zoomMessenger.e2eTryDecodeMessage(sessionId, messageItem.messageId);
            }
        }
    }

    public void updateCommentCount(MessageItem item) {
        if (item == null) {
            return;
        }

        ZoomMessenger zoomMessenger = zoomApp == null ? null : zoomApp.getZoomMessenger();
        ZoomChatSession chatSession = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        if (chatSession == null) {
            return;
        }
        ZoomMessage zoomMessage = chatSession.getMessageById(item.messageId);

        if (zoomMessage == null) {
            return;
        }
        // Unlike refreshCommentCounts, this updates a single row and redraws it through
        // onMessageRefresh with checkRemove true, which applies the session and filter checks
        // again.
        item.threadReplyCount = zoomMessage.getTotalCommentsCount();
        onMessageRefresh(item, true);
    }

    @Override
    public void onMessageChanged(String sessionId, String messageId, boolean newMsg) {
        // The incoming sessionId is dereferenced, so callers must pass a non-null value.
        if (!sessionId.equals(this.sessionId)) {
            return;
        }
        if (!containsFilteredId(messageId)) {
            return;
        }
        findMessageById(messageId, newMsg, false);
    }

    @Override
    public void onMessageRefresh(MessageItem messageItem, boolean checkRemove) {
        // messageItem and its sessionId are dereferenced here and must be non-null.
        if (!messageItem.sessionId.equals(sessionId)) {
            return;
        }
        if (!containsFilteredId(messageItem.messageId)) {
            return;
        }
        updateMessage(messageItem, checkRemove);
    }

    @Override
    public MessageItem findLocalMessage(ZoomMessage msgItem) {
        if (!StringUtils.isSameString(msgItem.getGroupID(), sessionId)) {
            return null;
        }

        if (!containsFilteredId(msgItem.getMessageID())) {
            return null;
        }
        // Only a message of this session whose id passes the filter is handed to addMessage; any
        // other gives null.
        return addMessage(msgItem);
    }

    @Override
    public MessageItem findMessage(String sessionId, String messageGuid) {
        if (zoomApp == null || navigationHelper == null) {
            return null;
        }
        if (!sessionId.equals(this.sessionId)) return null;
        // The message is built with a predicate that accepts every message, so filtering happens
        // afterwards: it is kept if either its own id or its thread id is in the filter set, which
        // lets replies of a filtered thread through.
        MessageItem item = MMMessageListData.from(mContext, zoomApp,
                navigationHelper, sessionId, messageGuid, false,
                (msgVal) -> alwaysTrue(msgVal));
        if (item != null) {
            item.showAvatar = isAvatarVisible();
            item.showSenderName = isShowSenderName();
            if (containsFilteredId(item.messageId)) {
                return item;
            }

            if (containsFilteredId(item.threadId)) {
                return item;
            }
            return null;
        }
        return null;
    }

    @Override
    public MessageItem getMessage(String sessionId, String messageId) {
        if (!sessionId.equals(this.sessionId)) return null;
        return getMessageByGuid(messageId);
    }

    public MessageItem getMessageByGuid(String messageId) {
        // If the row found at this index is not the message itself, the nested messages of its
        // link previews are searched; null if neither matches.
        int index = findPosition(messageId);
        if (index < 0) {
            return null;
        }
        MessageItem messageItem = mData.get(index);
        if (TextUtils.equals(messageItem.messageId, messageId)) {
            return messageItem;
        }
        for (MessageItemData messageItemData : messageItem.linkPreviewItems) {
            final MessageItem msgObj = messageItemData.getNestedMessage();
            if (msgObj != null && TextUtils.equals(messageId, msgObj.messageId)) {
                return msgObj;
            }
        }
        return null;
    }

    public MessageItem findMessageById(long serverSideTime) {
        // Linear scan by server-side time; the first match wins, and each row is checked before
        // its nested link-preview messages. Null if none matches.
        for (MessageItem messageItem : mData) {
            if (serverSideTime == messageItem.serverSideTime) {
                return messageItem;
            }

            if (CollectionUtils.isCollectionEmpty(messageItem.linkPreviewItems)) {
                continue;
            }

            for (MessageItemData messageItemData : messageItem.linkPreviewItems) {
                final MessageItem msgObj = messageItemData.getNestedMessage();
                if (msgObj == null) continue;
                if (serverSideTime == msgObj.serverSideTime) {
                    return msgObj;
                }
            }
        }

        return null;
    }

    public void markAsRead(MessageItem item) {
        if (item == null || item.messageId == null || this.sessionId == null) {
            return;
        }

        // The loaded row found by id, not the item passed in, is the one marked read.
        MessageItem messageItem = findMessageById(item.messageId, false);
        if (messageItem != null) {
            messageItem.isRead = true;
        }
        updateMessage(messageItem, false);
    }

    public boolean deleteMessage(String messageId) {
        if (messageId == null || sessionId == null) {
            return false;
        }
        // Returns true whenever both ids are present, even if no row matched.
        onMessageRemoved(sessionId, messageId);
        return true;
    }

    @Override
    public void onMessageRemoved(String sessionId, String messageId) {
        if (!StringUtils.isSameString(sessionId, this.sessionId)) {
            return;
        }
        // isFilterMatch also removes the matched id from filterIds, so later change events for
        // that id are ignored.
        removeMessagesIf(item -> isFilterMatch(messageId, item));
    }

    public void handleAutoDownload(final String imgTag, final String messageGUID, int reason) {
        ZoomMessenger zoomMessenger = zoomApp == null ? null : zoomApp.getZoomMessenger();
        ZoomChatSession chatSession = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        if (chatSession == null) {
            return;
        }

        ZoomMessage tmpMessage = chatSession.getMessageById(messageGUID);
        if (tmpMessage == null) {
            return;
        }

        MessageItem messageItem = getMessageByGuid(messageGUID);

        // A row flagged needRefresh is rebuilt from the session's message through
        // findLocalMessage, which applies the session and filter checks.
        if (messageItem != null && messageItem.needRefresh) {

            findLocalMessage(tmpMessage);
        }

        // Only for reason 7 are downloads requested, and the preview attachment is fetched only
        // when its file is not already on disk.
        if (reason == 7) {
            chatSession.checkAutoDownloadForMessage(messageGUID);

            if (messageItem != null && messageItem.hasPreviewAttachment) {
                if (!FileUtils.isFileExist(messageItem.previewAttachmentPath)) {
                    chatSession.downloadPreviewAttachmentForMessage(messageGUID);
                }
            }
        }
    }

    /**
     * Predicate passed to MMMessageListData.from that accepts every message.
     */
    private static Boolean alwaysTrue(ZoomMessage msgVal) {
        return Boolean.TRUE;
    }

    public void removeCachedMessage(int nInstType, String xmppGuid) {
        if (StringUtils.isEmptyOrNull(xmppGuid)) {
            return;
        }
        // The cache entry is removed whatever nInstType is; a missing entry gives an empty guid
        // and returns. Only for nInstType 0 is the row looked up again by its message id.
        MessageItem messageItem = this.messageMap.remove(xmppGuid);
        String guid = messageItem == null ? "" : messageItem.messageId;

        if (StringUtils.isEmptyOrNull(guid)) {
            return;
        }

        if (nInstType == 0) {
            this.findMessageById(guid, false);
        }
    }

    // Only messages whose ids are in the filter set belong to this list.
    private boolean containsFilteredId(String guid) {
        if (StringUtils.isEmptyOrNull(guid)) {
            return false;
        }
        if (CollectionUtils.isCollectionEmpty(filterIds)) {
            return false;
        }
        return filterIds.contains(guid);
    }

    public void setFilterIds(Set<String> filterIds) {
        this.filterIds = filterIds;
    }

    /**
     * Used as the removal predicate: it matches on the row's own message id only, not thread or
     * nested ids, and as a side effect drops that id from filterIds.
     */
    private boolean isFilterMatch(String guid, MessageItem messageItem) {
        if (messageItem == null) {
            return false;
        }
        boolean match = StringUtils.isSameString(guid, messageItem.messageId);

        if (!match) {
            return false;
        }

        if (filterIds != null) {
            filterIds.remove(messageItem.messageId);
        }
        return true;
    }

}
