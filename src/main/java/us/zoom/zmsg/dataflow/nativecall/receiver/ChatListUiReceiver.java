package us.zoom.zmsg.dataflow.nativecall.receiver;

import java.util.List;
import java.util.Map;

import us.zoom.zmsg.dataflow.nativecall.NativeCallHost;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Callbacks that MMChatListCallForwarder delivers to the chat list it serves.
 */
public interface ChatListUiReceiver extends NativeCallHost {
    void Notify_SessionUnreadMsgCountUpdate(List<String> sessionList);

    void On_BroadcastUpdate(int updateType, String stringId, boolean isAdmin);

    void On_ChannelJoinConsentRequest(int action, String sessionId, String sessionName, String orgName);

    void PMC_NotifyMeetingInfoChanged(String groupId);

    void indicate_BuddyBlockedByIB(List<String> jids);

    void notify_ChatSessionResetUnreadCount(String sessionId);

    void notify_GroupListReady();

    void onArchiveChannel(int result, boolean isAuto, String reqId, List<String> channels, Map<String, String> msgIds);

    void onConfirm_MessageSent(String sessionId, String messageId, int result);

    void onConnectReturn(int errorCode, MessengerInstance messengerInst);

    void onIndicateBuddyInfoUpdated(String phoneNumber);

    void onIndicateBuddyListUpdated();

    void onIndicateInfoUpdatedWithJID(String jid);

    void onIndicateMessageReceived(String sessionId, String senderJid, String messageId);

    void onNotify_ChatSessionListUpdate();

    void onNotify_ChatSessionUnreadUpdate(String sessionId);
}
