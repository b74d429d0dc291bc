package us.zoom.zmsg.ptapp;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's UI callback sink of one messaging context: keeps
 * the listeners the screens add and hands them the events that the stand-in engine (ZoomMessenger)
 * produces, in the order the listeners were added.
 */
public class MessengerUIListenerMgr {
    private final MessengerInstance messengerInstance;
    private final ListenerRegistry listeners = new ListenerRegistry();

    public MessengerUIListenerMgr(MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }

    public void addListener(IZoomMessengerUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IZoomMessengerUIListener listener) {
        listeners.remove(listener);
    }

    public int getListenerCount() {
        return listeners.size();
    }

    /** The engine set the user's work location for that request. */
    public void onWorkLocationSet(String requestId, int result) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).Indicate_WorkLocationSet(requestId, result);
        }
    }

    /** The total size (bytes) of the downloaded chat files. */
    public void onQueryDownloadedFileTotalSize(long totalSize) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).FT_OnQueryDownloadedFileTotalSize(totalSize);
        }
    }

    /** The downloaded chat files to clean up. */
    public void onCleanDownloadedFilesResult(com.belrozo.videobox.ptapp.PTAppProtos.DownloadedLocalFileInfoList list) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).FT_OnCleanDownloadedFilesResult(list);
        }
    }

    /** The engine took (or refused) the edit of a message. */
    public void onEditMessageResult(String requestId, String sessionId, String messageId, long serverTime, boolean success) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).Indicate_EditMessageResultIml(requestId, sessionId, messageId, serverTime,
                    System.currentTimeMillis(), success, getMessengerInstance());
        }
    }

    /** The engine confirmed a message that the user sent; result 0 is success. */
    public void onConfirmMessageSent(String sessionId, String messageId, int result) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).onConfirm_MessageSent(sessionId, messageId, result);
        }
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).onNotify_ChatSessionUpdate(sessionId);
        }
    }

    /** A message that someone else sent arrived in the session; its unread count changed. */
    public void onMessageReceived(String sessionId, String messageId, String senderJid) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).onIndicateMessageReceived(sessionId, messageId, senderJid);
        }
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).Notify_SessionUnreadMsgCountUpdate(java.util.Collections.singletonList(sessionId));
        }
    }

    /** A contact joined the user's contact list: the list changed, and so did that contact's info. */
    public void onBuddyAdded(String jid) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).onIndicateBuddyListUpdated();
        }
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).onIndicateBuddyInfoUpdated(jid);
        }
    }

    /** The read count of one of the user's messages changed: count members have read it. */
    public void onReadReceiptCountUpdate(String sessionId, String messageId, long msgTime, long count) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).Indicate_OnReadReceiptCountUpdate(sessionId, messageId, msgTime, count);
        }
    }

    /**
     * A message was removed online by an admin (act_type 3): the revoke result, with the extras
     * that say who owned the message.
     */
    public void onMessageRemovedByAdmin(String adminJid, String sessionId, String messageId, String msgOwnerJid, long serverTime) {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("act_type", 3);
        extras.putBoolean("ol_del", true);
        extras.putString("msg_owner", msgOwnerJid);
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).Indicate_RevokeMessageResult(adminJid, sessionId, messageId, messageId,
                    serverTime, System.currentTimeMillis(), true, java.util.Collections.emptyList(), extras, messengerInstance);
        }
    }

    /** The answer to a search for the groups of some contacts; reason is the search's request id. */
    public void onSearchGroupByBuddyJids(com.belrozo.videobox.ptapp.IMProtos.SearchGroupResult result, String reason) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).On_SearchGroupByBuddyJids(result, reason);
        }
    }

    /** An action on a group (see GroupAction) with its result (0: done) and who made it. */
    public void onGroupAction(int result, us.zoom.zmsg.model.GroupAction action, String operatorJid) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).onGroupAction(result, action, operatorJid, messengerInstance);
        }
    }

    /** The answer to an admin assignment: 0 for success, who assigned, the group and its new admins, when, and an error code. */
    public void onAssignGroupAdmins(int result, String actorJid, String groupId, java.util.List<String> admins, long time, int errorCode) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).On_AssignGroupAdmins(result, actorJid, groupId, admins, time, errorCode);
        }
    }

    /** The answer to a question of which users are members of a channel: 0 for success, and the members found. */
    public void onNotifyAddedInfo(int result, String requestId, java.util.List<String> addedBuddies) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).On_NotifyAddedInfo(result, requestId, addedBuddies);
        }
    }

    /**
     * The chat connection's state: -1 without an engine, 1 connected, 2 connecting (the stand-in's
     * connection is down until it is set good again).
     */
    public int getConnectionState() {
        us.zoom.zmsg.ptapp.trigger.ZoomMessenger messenger = messengerInstance.getZoomMessenger();
        if (messenger == null) {
            return -1;
        }
        return messenger.isConnectionGood() ? 1 : 2;
    }

    /** The connection moved into (true) or out of the proxy. */
    public void onXMPPConnectDomainChange(boolean inProxy) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).Notify_XMPPConnectDomainChange(inProxy);
        }
    }

    /** The answer to a sync of a meeting card's chat messages. */
    public void onMCCSyncMessage(String requestId, com.belrozo.videobox.ptapp.ZMsgProtos.MCCSyncMessageResp result) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).MCC_OnSyncMessage(requestId, result);
        }
    }

    public MessengerInstance getMessengerInstance() {
        return messengerInstance;
    }

    /** The answer to a contact search (ZoomMessenger.searchBuddyByKeyV2); result 0 is success. */
    public void onSearchBuddyByKeyV2(String keyword, String searchKey, String requestId, int result) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).onSearchBuddyByKeyV2(keyword, searchKey, requestId, result, getMessengerInstance());
        }
    }

    /** A channel's preview arrived (the context's channel invitations sink hears it too). */
    public void notifyPreviewGroupInfoReceived(com.belrozo.videobox.ptapp.IMProtos.PrevewGroupInfo previewInfo) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).notify_PreviewGroupInfoReceivedImpl(previewInfo);
        }
        if (messengerInstance != null) {
            messengerInstance.getGroupInvitationUI().notifyPreviewGroupInfoReceived(previewInfo);
        }
    }

    private final java.util.List<us.zoom.zmsg.msgapp.listener.ChatProtEventListener> chatProtListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Adds a listener of the chat protocol events (links the client was asked to open). */
    public void addSinkChatProtListener(us.zoom.zmsg.msgapp.listener.ChatProtEventListener listener) {
        if (listener != null && !chatProtListeners.contains(listener)) {
            chatProtListeners.add(listener);
        }
    }

    public void removeSinkChatProtListener(us.zoom.zmsg.msgapp.listener.ChatProtEventListener listener) {
        chatProtListeners.remove(listener);
    }

    /**
     * A chat protocol event: the listeners are asked, highest version first, until one takes it.
     * Whether one took it.
     */
    public boolean onChatProtEvent(us.zoom.zmsg.msgapp.model.ChatProtEventType eventType,
            us.zoom.zmsg.deeplink.ChatProtEventData data, us.zoom.zmsg.msgapp.model.UrlLaunchErrorCode error) {
        java.util.List<us.zoom.zmsg.msgapp.listener.ChatProtEventListener> ordered = new java.util.ArrayList<>(chatProtListeners);
        ordered.sort((a, b) -> Integer.compare(b.getVersion(), a.getVersion()));
        for (us.zoom.zmsg.msgapp.listener.ChatProtEventListener listener : ordered) {
            if (listener.onChatProtEvent(eventType, data, error)) {
                return true;
            }
        }
        return false;
    }

    /** The engine sent (or failed to send) a contact request of the user; result 0 is sent. */
    public void notifySubscribeRequestSent(com.belrozo.videobox.ptapp.IMProtos.SubscribeRequestParam param) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).Notify_SubscribeRequestSentV2(param);
        }
    }

    /** The user's contact requests are refused for a while (restrictValue: why). */
    public void notifySubscriptionIsRestrict(com.belrozo.videobox.ptapp.IMProtos.SubscriptionReceivedParam param, int restrictValue) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).Notify_SubscriptionIsRestrictV3(param, restrictValue);
        }
    }

    /** The answer to ZoomMessenger.addBuddyByEmail (0: added). */
    public void onAddBuddyByEmail(String email, int result) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomMessengerUIListener) listener).onAddBuddyByEmail(email, result);
        }
    }
}
