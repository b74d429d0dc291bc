package us.zoom.zmsg.dataflow.nativecall.receiver;

import android.os.Bundle;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;
import java.util.Map;

import us.zoom.zmsg.dataflow.nativecall.NativeCallHost;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MentionGroupAction;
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

    void Indicate_AvailableAlert(String availableAlert, String reason);

    void Indicate_BuddyAccountStatusChange(String jid, int status);

    void Indicate_BuddyGroupMembersUpdated(String groupId, List<String> changedBuddies);

    void Indicate_BuddyPresenceChanged(String jid);

    void Indicate_EditMessageResultIml(String requestId, String sessionId, String messageId, long serverTime, long time,
            boolean success, MessengerInstance messengerInst);

    void Indicate_GetContactsPresence(List<String> users, List<String> presences);

    void Indicate_OnlineBuddies(List<String> onlineBuddies);

    void Indicate_RevokeMessageResult(String requestId, String sessionId, String messageId, String newMessageId,
            long serverTime, long time, boolean success, List<String> fileIds, Bundle extras,
            MessengerInstance messengerInst);

    void NotifyCMCConvert(IMProtos.CMCConvertToChannelCallBackInfo info);

    void NotifyIndividualChannelStatusDataIsReady(boolean ready, ZMsgProtos.IndividualChanStatusDataSyncResult result);

    void NotifyIndividualChannelStatusUpdate(ZMsgProtos.IndividualChanStatusUpdatedResult result);

    void NotifySharedSpaceDataUpdated(IMProtos.SharedSpaceDataUpatedInfo info, boolean byCreate);

    void NotifySharedSpacePropertyUpdate(int type, IMProtos.SharedSpacesResultInfo info);

    void Notify_BroadcastDisableFromWeb(List<String> jids);

    void Notify_BroadcastEnableFromWeb();

    void Notify_ChatSessionMarkUnreadUpdate(IMProtos.SessionMessageInfoMap map);

    void Notify_DBLoadSessionLastMessagesDone(List<String> sessionIds);

    void Notify_MarkSessionsAsRead(List<String> sessionIds);

    void Notify_MarkUnreadOrReadDone(String sessionId, String messageId);

    void Notify_PrivateStoreDataReady();

    void Notify_SelfMioLicenseStatus(boolean hasLicense);

    void Notify_SidebarOptionUpdate(IMProtos.SidebarSettingInfoPara info);

    void Notify_UpdateFolder(List<IMProtos.PersonalFolderInfo> folders);

    void OnCMCUnreadBadgeSettingUpdated();

    void OnChannelsUnreadBadgeSettingUpdated(List<String> groupIds);

    void OnMUCSettingUpdated(List<String> groupIds);

    void OnUnreadBadgeSettingUpdated();

    void OnUnreadOnTopSettingUpdated();

    void On_DestroyGroup(IMProtos.ReducedGroupCallBackInfo info);

    void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo info);

    void On_RemovedPendingContact(int result, IMProtos.GroupPendingContactCallBackInfo info, String groupId);

    void notifySubChannelUnreadMsg(String channelId, String messageId);

    void onBuddyInfoUpdate(List<String> changedJids, List<String> deletedJids);

    void onBuddyListUpdate();

    void onGroupAction(int actionType, GroupAction action, String groupId, MessengerInstance messengerInst);

    void onJoinRoom(String groupId, int status);

    void onMentionGroupAction(MentionGroupAction action, String mentionGroupId);

    void onNotify_ChatSessionUpdate(String sessionId);

    void onNotify_MUCGroupInfoUpdatedImpl(String groupId);

    void onRemoveBuddy(String jid, int reason);

    void onUnArchiveChannel(int result, String groupId, List<String> failedJids, Map<String, String> failInfo);
}
