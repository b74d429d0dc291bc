package us.zoom.zmsg.ptapp;

import java.util.List;
import java.util.Map;

import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's UI callbacks: the events the engine reports to the
 * screens of one messaging context (messages sent and received, sessions, contacts, presence).
 * A listener overrides the events it takes; the stand-in engine reports the ones it can produce
 * (see MessengerUIListenerMgr).
 */
public interface IZoomMessengerUIListener extends ListenerArrayProvider {

    /** A message was revoked (unsent); newMessageId is the notice that stands in its place. */
    default void Indicate_RevokeMessageResult(String requestId, String sessionId, String messageId, String newMessageId,
            long serverTime, long time, boolean success, List<String> fileIds, android.os.Bundle extras,
            MessengerInstance messengerInst) {
    }

    /** A group chat was converted to a channel. */
    default void NotifyCMCConvert(com.belrozo.videobox.ptapp.IMProtos.CMCConvertToChannelCallBackInfo info) {
    }

    /** The sidebar's options (the chat list's tabs and filters) changed. */
    default void Notify_SidebarOptionUpdate(com.belrozo.videobox.ptapp.IMProtos.SidebarSettingInfoPara info) {
    }

    /** Messages were marked unread (or read again), by session. */
    default void Notify_ChatSessionMarkUnreadUpdate(com.belrozo.videobox.ptapp.IMProtos.SessionMessageInfoMap map) {
    }

    /** The link previews (unfurlings) of a message were refreshed. */
    default void Notify_RefreshLinkUnfurlings(com.belrozo.videobox.ptapp.IMProtos.zMsgInfoForLinkUnfurling info) {
    }

    /** A group and its sub-groups were destroyed. */
    default void On_DestroyGroup(com.belrozo.videobox.ptapp.IMProtos.ReducedGroupCallBackInfo info) {
    }

    /** The answer to destroying a group (result 0: done). */
    default void On_NotifyGroupDestroyV2(com.belrozo.videobox.ptapp.IMProtos.GroupCallBackInfo info) {
    }

    /** An action on a group: created, renamed, members added or removed, left (see GroupAction). */
    default void onGroupAction(int actionType, us.zoom.zmsg.model.GroupAction action, String groupId,
            MessengerInstance messengerInst) {
    }

    /** The answer to a sync of a meeting card's chat messages (MCCSyncMessage's request id). */
    default void MCC_OnSyncMessage(String requestId, com.belrozo.videobox.ptapp.ZMsgProtos.MCCSyncMessageResp result) {
    }

    default void On_SearchGroupByBuddyJids(com.belrozo.videobox.ptapp.IMProtos.SearchGroupResult result, String reason) {
    }

    default void E2E_MessageStateUpdate(String sessionId, String messageId, int state) {
    }

    default void FT_OnQueryDownloadedFileTotalSize(long totalSize) {
    }

    /** The downloaded files to clean up, as the engine listed them (their local paths). */
    default void FT_OnCleanDownloadedFilesResult(com.belrozo.videobox.ptapp.PTAppProtos.DownloadedLocalFileInfoList list) {
    }

    default void Indicate_AddSystemMessage(String groupId) {
    }

    default void Indicate_AvailableAlert(String availableAlert, String reason) {
    }

    default void Indicate_BuddyAccountStatusChange(String jid, int status) {
    }

    default void Indicate_BuddyGroupMembersUpdated(String groupId, List<String> changedBuddies) {
    }

    default void Indicate_BuddyPresenceChanged(String jid) {
    }

    default void Indicate_DownloadFileByUrlIml(String url, int result) {
    }

    default void Indicate_DownloadGIFFromGiphyResultIml(int result, String requestId, String sessionId, String messageId, String giphyId, String localPath) {
    }

    default void Indicate_EditMessageResultIml(String requestId, String sessionId, String messageId, long serverTime, long time, boolean success, MessengerInstance messengerInst) {
    }

    default void Indicate_FileActionStatus(int status, String requestId, String sessionId, String messageId, String fileId, String extra) {
    }

    default void Indicate_FileMessageDeleted(String sessionId, String messageId, MessengerInstance messengerInst) {
    }

    default void Indicate_GetContactsPresence(List<String> users, List<String> presences) {
    }

    default void Indicate_GetGIFFromGiphyResultIml(int result, String requestId, List<String> giphyIds, String keyword, String offset) {
    }

    default void Indicate_GetHotGiphyInfoResult(int result, String requestId, List<String> giphyIds, String keyword, String offset) {
    }

    /** The read count of one of the user's messages (sent at msgTime) changed to count. */
    default void Indicate_OnReadReceiptCountUpdate(String sessionId, String messageId, long msgTime, long count) {
    }

    default void Indicate_OnlineBuddies(List<String> onlineBuddies) {
    }

    /** A message of sessionId was unpinned (its answer: the removed pins, and whether the top pin went). */
    default void Indicate_RemovePinMessage(com.belrozo.videobox.ptapp.IMProtos.PinMessageCallBackInfo info, String sessionId) {
    }

    default void Indicate_SignatureSet(String jid, int result) {
    }

    /** The sessions' top pins were synced: the top pin of each session, by session id. */
    default void Indicate_SyncTopPinMessages(String sessionId, int result,
            Map<String, com.belrozo.videobox.ptapp.IMProtos.PinMessageInfo> topPinMessages) {
    }

    /** A message of sessionId was pinned to the top of its chat. */
    default void Indicate_TopPinMessage(com.belrozo.videobox.ptapp.IMProtos.PinMessageCallBackInfo info, String sessionId) {
    }

    default void Indicate_TPV2_WillExpirePresence(List<String> jids, int onlyExternal, MessengerInstance messengerInst) {
    }

    /** The top pin of sessionId was taken off the top. */
    default void Indicate_UnTopPinMessage(com.belrozo.videobox.ptapp.IMProtos.PinMessageCallBackInfo info, String sessionId) {
    }

    default void Indicate_VCardInfoReady(String jid) {
    }

    default void Indicate_WorkLocationSet(String requestId, int result) {
    }

    default void NotifyIMWebSettingUpdated(int type) {
    }

    default void Notify_BroadcastDisableFromWeb(List<String> jids) {
    }

    default void Notify_BroadcastEnableFromWeb() {
    }

    default void Notify_DBLoadSessionLastMessagesDone(List<String> sessionIds) {
    }

    default void Notify_FetchHistoryMessagesByIDExpress(String requestId, String sessionId, List<String> messageIds) {
    }

    default void Notify_MarkSessionsAsRead(List<String> sessionIds) {
    }

    default void Notify_MarkUnreadOrReadDone(String sessionId, String messageId) {
    }

    default void Notify_MeetingDataChanged() {
    }

    default void Notify_PrivateStoreDataReady() {
    }

    default void Notify_RemovedSessionForOutdatedMsgCheck(String sessionId, int type) {
    }

    default void Notify_RequestAADContactProfileDone(String jid, boolean result, ZmBuddyMetaInfo info, boolean fromCache) {
    }

    default void Notify_SelfMioLicenseStatus(boolean hasLicense) {
    }

    default void Notify_SessionSortInfoUpdate() {
    }

    default void Notify_SessionUnreadMsgCountUpdate(List<String> sessionIds) {
    }

    default void Notify_XMPPConnectDomainChange(boolean inProxy) {
    }

    default void Notify_XMPPConnectPrimaryDomainWithTooManyTcpTimeout() {
    }

    default void OnGetContactClientCode(String jid, int codeType, String lastModified, List<String> clientCodes) {
    }

    default void OnSetContactClientCode(String jid, int result, String clientCode) {
    }

    /** The engine's answer to a personal contact request (create, update, ...: its request type). */
    default void Indicate_PersonalContactResponse(com.belrozo.videobox.ptapp.IMProtos.PersonalContactResponse response) {
    }

    default void On_AssignGroupAdmins(int result, String actorJid, String groupId, List<String> admins, long time, int errorCode) {
    }

    default void On_BroadcastUpdate(int action, String buddyJid, boolean isBroadcast) {
    }

    default void On_ChannelJoinConsentRequest(int type, String groupId, String inviter, String inviterName) {
    }

    default void On_MyPresenceChanged(int oldPresence, int newPresence, MessengerInstance messengerInst) {
    }

    default void On_NotifyAddedInfo(int result, String requestId, List<String> addedBuddies) {
    }

    default void PMC_NotifyMeetingInfoChanged(String groupId) {
    }

    /** A meeting whose group chat was set up has ended; param says whether the group really sent a message. */
    default void PMC_NotifyMeetingEnded(com.belrozo.videobox.ptapp.ZMsgProtos.PMCMeetingEndedParam param) {
    }

    /** A meeting's persistent chat asks to open the team chat there; true when a listener took it. */
    default boolean PMC_NotifyOpenTeamChat(com.belrozo.videobox.ptapp.IMProtos.PMCOpenTeamChatInfo info) {
        return false;
    }

    default void indicate_BuddyBlockedByIB(List<String> jids) {
    }

    default void notifyStarSessionDataUpdate() {
    }

    default void notify_ChatSessionResetUnreadCount(String sessionId) {
    }

    default void notify_GroupListReady() {
    }

    default void notify_StarMessageDataUpdate() {
    }

    default void notify_StarMessagesData(String requestId, int result, byte[] data) {
    }

    default void onAddBuddyByEmail(String email, int result) {
    }

    /** A contact request of the user was sent (result 0), to a user of the same account or not. */
    default void Notify_SubscribeRequestSentV2(com.belrozo.videobox.ptapp.IMProtos.SubscribeRequestParam param) {
    }

    /** The server refuses the user's contact requests to that user for now (restrictValue: why). */
    default void Notify_SubscriptionIsRestrictV3(com.belrozo.videobox.ptapp.IMProtos.SubscriptionReceivedParam param, int restrictValue) {
    }

    default void onArchiveChannel(int result, boolean archive, String groupId, List<String> failedJids, Map<String, String> failInfo) {
    }

    default void onBeginConnect() {
    }

    default void onConfirmPreviewPicFileDownloaded(String sessionId, String messageId, long fileSize, int result) {
    }

    default void onConfirm_MessageSent(String sessionId, String messageId, int result) {
    }

    default void onConnectReturn(int result, MessengerInstance messengerInst) {
    }

    default void onIndicateBuddyInfoUpdated(String jid) {
    }

    default void onIndicateBuddyListUpdated() {
    }

    default void onIndicateInfoUpdatedWithJID(String jid) {
    }

    default void onIndicateInfoUpdatedWithJIDs(List<String> jids) {
    }

    /** True when the listener took the message and it should not be shown as a notification. */
    default boolean onIndicateMessageReceived(String sessionId, String messageId, String senderJid) {
        return false;
    }

    default void onNotify_ChatSessionListUpdate() {
    }

    default void onNotify_ChatSessionUnreadUpdate(String sessionId) {
    }

    default void onNotify_ChatSessionUpdate(String sessionId) {
    }

    default void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
    }

    default void onRemoveBuddy(String jid, int reason) {
    }

    default void onSearchBuddyByKey(String key, int result) {
    }

    default void onSearchBuddyByKeyV2(String keyword, String searchKey, String requestId, int result, MessengerInstance messengerInst) {
    }

    /** The preview of a channel (ZoomMessenger.fetchPreviewGroupInfo) arrived, with its request id. */
    default void notify_PreviewGroupInfoReceivedImpl(com.belrozo.videobox.ptapp.IMProtos.PrevewGroupInfo previewInfo) {
    }

    default void onSearchBuddyPicDownloaded(String jid) {
    }

    default void onUnArchiveChannel(int result, String groupId, List<String> failedJids, Map<String, String> failInfo) {
    }
    /** The invitations the user sent (to chats and channels) came back for the fetch with requestId; rc 0 is success. */
    default void OnFetchSentInvitationListForXMS(com.belrozo.videobox.ptapp.IMProtos.SentInvitationList invitations,
            String requestId, int rc) {
    }

    /** Pending invitations of a channel were withdrawn (result 0 is success). */
    default void On_RemovedPendingContact(int result, com.belrozo.videobox.ptapp.IMProtos.GroupPendingContactCallBackInfo info,
            String requestId) {
    }

    /** The status of pending invitations of a channel changed (result 0 is success). */
    default void On_UpdatedPendingContactStatus(int result,
            com.belrozo.videobox.ptapp.IMProtos.GroupPendingContactCallBackInfo info) {
    }
}
