/*
 * Relays callbacks from nine native-layer listener objects to a single ChatListUiReceiver. Each
 * listener is an anonymous subclass whose overrides wrap the matching receiver call, with the same
 * arguments, in a Function1 and hand it to dispatchEvent, which passes it to the base class's
 * applyTarget. onCallEnd registers all nine listeners: three on process-wide singletons obtained
 * through getInstance, and six on managers taken from the given MessengerInstance. onCallStart
 * removes those same nine objects. Registration state therefore lives in the external managers,
 * and the forwarder only holds final listener references that stay the same objects between add
 * and remove.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import android.os.Bundle;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.NativeCallWrapper;
import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MentionGroupAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.NotificationSettingUI;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IndividualChannelStatusUICallback;
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI;
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI;
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI;
import us.zoom.zmsg.ptapp.callback.ZoomPersonalFolderUI;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;

/**
 * Forwards messenger UI callbacks coming from the native layer
 * to the chat list receiver.
 */
public final class MMChatListCallForwarder extends NativeCallWrapper<ChatListUiReceiver> {

    public static final int MAX_CALLBACK_SLOTS = 8;

    /**
     * The constructor only hands the receiver to the base class. Java runs the field initializers
     * below after super returns, so any base-class code that runs inside this constructor sees
     * every listener field as null.
     */
    public MMChatListCallForwarder(ChatListUiReceiver callbackTarget) {
        super(callbackTarget);
    }

    /**
     * This listener overrides the messenger UI callbacks that the chat list needs and leaves the
     * rest to the SimpleZoomMessengerUIListener defaults. As an anonymous inner class it holds a
     * reference to this forwarder through MMChatListCallForwarder.this. While it is registered
     * with the messenger's listener manager, it therefore keeps the forwarder reachable.
     */
    private final SimpleZoomMessengerUIListener messengerUICallback = new SimpleZoomMessengerUIListener() {

        @Override
        public void Indicate_BuddyPresenceChanged(final String buddyJid) {
            // The lambda captures buddyJid, which is declared final. The other overrides rely on
            // Java's effectively-final rule instead, which holds because none of them reassigns
            // its parameters.
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Indicate_BuddyPresenceChanged(buddyJid);

                // The Function1 signature requires a Unit result, so each lambda returns Unit.INSTANCE
                // after calling the receiver.
                return Unit.INSTANCE;
            });
        }

        @Override
        public void Indicate_AvailableAlert(String availableAlert, String reason) {
            // availableAlert and reason are both strings, and the receiver gets them in this
            // order. Swapping them would still compile but would deliver each value in the other's
            // place.
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Indicate_AvailableAlert(availableAlert, reason);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void Indicate_BuddyAccountStatusChange(String jid, int code) {
            // code is an int forwarded untouched, so this layer attaches no meaning to any
            // particular account status value.
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Indicate_BuddyAccountStatusChange(jid, code);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void Indicate_OnlineBuddies(List<String> onlineBuddies) {
            // The list reference is passed straight through without a copy here. The receiver sees
            // the same object the native callback delivered, so any later change to it is visible
            // on both sides.
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Indicate_OnlineBuddies(onlineBuddies);

                return Unit.INSTANCE;
            });
        }

        @Override
        public boolean onIndicateMessageReceived(String sessionId, String messageID, String messageGUID) {
            // Dispatch happens first. Whenever the method returns normally it reports false to its
            // caller, whatever the receiver did, because the lambda's Unit result is thrown away.
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.onIndicateMessageReceived(sessionId, messageID, messageGUID);

                return Unit.INSTANCE;
            });

            return false;
        }

        // users and presences travel as two separate lists. This code does not compare their
        // sizes, so any pairing of a user with a presence by index is left to the receiver.
        @Override
        public void Indicate_GetContactsPresence(List<String> users, List<String> presences) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Indicate_GetContactsPresence(users, presences);

                return Unit.INSTANCE;
            });
        }

        // sessionKey is forwarded as a String here; contrast On_ChannelJoinConsentRequest below,
        // where a parameter with the same name is an int.
        @Override
        public void onNotify_ChatSessionUpdate(String sessionKey) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.onNotify_ChatSessionUpdate(sessionKey);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void onNotify_ChatSessionUnreadUpdate(String sessionKey) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.onNotify_ChatSessionUnreadUpdate(sessionKey);

                return Unit.INSTANCE;
            });
        }

        // An event with no arguments still goes through dispatchEvent, so it follows exactly the
        // same delivery path as the events that carry data.
        @Override
        public void onNotify_ChatSessionListUpdate() {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.onNotify_ChatSessionListUpdate();

                return Unit.INSTANCE;
            });
        }

        @Override
        public void onNotify_MUCGroupInfoUpdatedImpl(String sGroupId) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.onNotify_MUCGroupInfoUpdatedImpl(sGroupId);

                return Unit.INSTANCE;
            });
        }

        // result is an int code passed on as is, and this layer does not decide whether it means
        // success or failure.
        @Override
        public void onConfirm_MessageSent(String sessionId, String messageId, int result) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.onConfirm_MessageSent(sessionId, messageId, result);

                return Unit.INSTANCE;
            });
        }

        // No check is made for an empty or null list; the reference goes on exactly as received,
        // like the other list-carrying overrides.
        @Override
        public void Notify_SessionUnreadMsgCountUpdate(List<String> sessionIDList) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Notify_SessionUnreadMsgCountUpdate(sessionIDList);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void Notify_MarkSessionsAsRead(List<String> succeedSessions) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Notify_MarkSessionsAsRead(succeedSessions);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void Notify_DBLoadSessionLastMessagesDone(List<String> sessionIDList) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Notify_DBLoadSessionLastMessagesDone(sessionIDList);

                return Unit.INSTANCE;
            });
        }

        // Protobuf messages such as this GroupCallBackInfo are passed along without null checks,
        // here and in every other IMProtos- or ZMsgProtos-typed override in this file.
        @Override
        public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo info) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.On_NotifyGroupDestroyV2(info);

                return Unit.INSTANCE;
            });
        }

        // action is an int code and isBroadcast a flag; both reach the receiver alongside buddyJid
        // in their original order.
        @Override
        public void On_BroadcastUpdate(int action, String buddyJid, boolean isBroadcast) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.On_BroadcastUpdate(action, buddyJid, isBroadcast);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void Indicate_BuddyGroupMembersUpdated(String groupID, List<String> changedBuddyList) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Indicate_BuddyGroupMembersUpdated(groupID, changedBuddyList);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void Notify_BroadcastDisableFromWeb(List<String> muteJids) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Notify_BroadcastDisableFromWeb(muteJids);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void Notify_BroadcastEnableFromWeb() {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Notify_BroadcastEnableFromWeb();

                return Unit.INSTANCE;
            });
        }

        @Override
        public void onRemoveBuddy(String jid, int actionType) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.onRemoveBuddy(jid, actionType);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void indicate_BuddyBlockedByIB(List<String> blockedList) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.indicate_BuddyBlockedByIB(blockedList);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void On_RemovedPendingContact(int result, IMProtos.GroupPendingContactCallBackInfo groupPendingContactCallBackInfo, String groupId) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.On_RemovedPendingContact(result, groupPendingContactCallBackInfo, groupId);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void On_DestroyGroup(IMProtos.ReducedGroupCallBackInfo reducedGroupCallBackInfo) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.On_DestroyGroup(reducedGroupCallBackInfo);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void NotifyCMCConvert(IMProtos.CMCConvertToChannelCallBackInfo info) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.NotifyCMCConvert(info);

                return Unit.INSTANCE;
            });
        }

        // sessionKey here is an int, unlike the String session keys in other overrides. It is
        // forwarded unchanged together with the three strings.
        @Override
        public void On_ChannelJoinConsentRequest(int sessionKey, String groupId, String inviter, String inviterName) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.On_ChannelJoinConsentRequest(sessionKey, groupId, inviter, inviterName);

                return Unit.INSTANCE;
            });
        }

        // All five values, including the failed-jid list and the failure map, reach the receiver
        // in the same order and without being inspected.
        @Override
        public void onArchiveChannel(int result, boolean archive, String groupID, List<String> failedJids, Map<String, String> failInfo) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.onArchiveChannel(result, archive, groupID, failedJids, failInfo);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void onUnArchiveChannel(int result, String groupID, List<String> failedJids, Map<String, String> failInfo) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.onUnArchiveChannel(result, groupID, failedJids, failInfo);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void Notify_MarkUnreadOrReadDone(String sessionID, String messageID) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Notify_MarkUnreadOrReadDone(sessionID, messageID);

                return Unit.INSTANCE;
            });
        }

        // The SessionMessageInfoMap is forwarded whole; nothing here unpacks it or filters its
        // entries.
        @Override
        public void Notify_ChatSessionMarkUnreadUpdate(IMProtos.SessionMessageInfoMap sessionMap) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Notify_ChatSessionMarkUnreadUpdate(sessionMap);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void Notify_SelfMioLicenseStatus(boolean result) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Notify_SelfMioLicenseStatus(result);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void Notify_PrivateStoreDataReady() {
            // From here on the lambdas drop the parentheses around receiver. That form is
            // equivalent, and the body still returns Unit.INSTANCE after the call.
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.Notify_PrivateStoreDataReady();

                return Unit.INSTANCE;
            });
        }

        @Override
        public void Notify_SidebarOptionUpdate(IMProtos.SidebarSettingInfoPara info) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.Notify_SidebarOptionUpdate(info);

                return Unit.INSTANCE;
            });
        }

        // The MessengerInstance argument is forwarded as a value. This method does not compare it
        // with the instance passed to onCallStart or onCallEnd.
        @Override
        public void onConnectReturn(int ret, MessengerInstance instance) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.onConnectReturn(ret, instance);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void notify_ChatSessionResetUnreadCount(String sessionId) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.notify_ChatSessionResetUnreadCount(sessionId);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void onIndicateBuddyListUpdated() {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.onIndicateBuddyListUpdated();

                return Unit.INSTANCE;
            });
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(String jid) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.onIndicateInfoUpdatedWithJID(jid);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void onIndicateBuddyInfoUpdated(String jid) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.onIndicateBuddyInfoUpdated(jid);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void notify_GroupListReady() {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.notify_GroupListReady();

                return Unit.INSTANCE;
            });
        }

        @Override
        public void PMC_NotifyMeetingInfoChanged(String meetingId) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.PMC_NotifyMeetingInfoChanged(meetingId);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void onGroupAction(int groupAction, GroupAction action, String groupId, MessengerInstance instance) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.onGroupAction(groupAction, action, groupId, instance);

                return Unit.INSTANCE;
            });
        }

        // Arguments are forwarded by position under the names they carry here, with the
        // MessengerInstance last. Any change to the receiver's parameter order must be mirrored in
        // this call, because most neighbouring parameters share a type and would still compile.
        @Override
        public void Indicate_EditMessageResultIml(String offset, String newContent, String groupId, long failedInfo, long response, boolean failInfo, MessengerInstance messageID) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.Indicate_EditMessageResultIml(offset, newContent, groupId, failedInfo, response, failInfo, messageID);

                return Unit.INSTANCE;
            });
        }

        // Ten arguments, including the Bundle of extras and the list of message ids, pass through
        // in order. As elsewhere, none is validated or copied before the receiver sees it.
        @Override
        public void Indicate_RevokeMessageResult(String requestId, String sessionId, String messageId, String messageGuid, long serverTime, long localTime, boolean success, List<String> messageIds, Bundle extras, MessengerInstance instance) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.Indicate_RevokeMessageResult(requestId, sessionId, messageId, messageGuid, serverTime, localTime, success, messageIds, extras, instance);

                return Unit.INSTANCE;
            });
        }

    };

    /**
     * This listener is registered on the NotificationSettingUI singleton rather than on a
     * MessengerInstance, so its registration does not depend on the instance argument of onCallEnd
     * or onCallStart.
     */
    private final NotificationSettingUI.SimpleNotificationSettingUIListener notificationSettingCallback = new NotificationSettingUI.SimpleNotificationSettingUIListener() {
        @Override
        public void OnUnreadBadgeSettingUpdated() {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.OnUnreadBadgeSettingUpdated();

                return Unit.INSTANCE;
            });
        }

        @Override
        public void OnMUCSettingUpdated(List<String> groupIdList) {
            // groupIdList is passed on as received; an empty or null list is not filtered out
            // before the receiver is called.
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.OnMUCSettingUpdated(groupIdList);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void OnCMCUnreadBadgeSettingUpdated() {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.OnCMCUnreadBadgeSettingUpdated();

                return Unit.INSTANCE;
            });
        }

        @Override
        public void OnUnreadOnTopSettingUpdated() {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.OnUnreadOnTopSettingUpdated();

                return Unit.INSTANCE;
            });
        }

        @Override
        public void OnChannelsUnreadBadgeSettingUpdated(List<String> groupIdList) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.OnChannelsUnreadBadgeSettingUpdated(groupIdList);

                return Unit.INSTANCE;
            });
        }
    };

    /**
     * This buddy-sync listener is registered on the instance's buddy sync object. The messenger
     * listener's onIndicateBuddyListUpdated arrives through a different manager, so the receiver
     * can get buddy-list notices over both paths.
     */
    private final ZMBuddySyncInstance.ZMBuddyListListener buddyListCallback = new ZMBuddySyncInstance.ZMBuddyListListener() {
        @Override
        public void onBuddyListUpdate() {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.onBuddyListUpdate();

                return Unit.INSTANCE;
            });
        }

        @Override
        public void onBuddyInfoUpdate(List<String> changedJids, List<String> deletedJids) {
            // changedJids and deletedJids are separate lists kept in that order. Nothing here
            // checks whether a jid appears in both.
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.onBuddyInfoUpdate(changedJids, deletedJids);

                return Unit.INSTANCE;
            });
        }
    };

    /**
     * This listener is registered per instance through getSharedSpaceHelperUI. Both of its
     * overrides forward a protobuf result plus a flag or an int type.
     */
    private final SharedSpaceHelperUI.SharedSpacesUICallback sharedSpaceUICallback = new SharedSpaceHelperUI.SharedSpacesUICallback() {
        @Override
        public void NotifySharedSpaceDataUpdated(IMProtos.SharedSpaceDataUpatedInfo info, boolean byCreate) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.NotifySharedSpaceDataUpdated(info, byCreate);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void NotifySharedSpacePropertyUpdate(int type, IMProtos.SharedSpacesResultInfo info) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.NotifySharedSpacePropertyUpdate(type, info);

                return Unit.INSTANCE;
            });
        }
    };

    /**
     * Only notifySubChannelUnreadMsg is overridden; the other template callbacks keep the
     * SimpleZoomMessageTemplateUIListener defaults.
     */
    private final ZoomMessageTemplateUI.SimpleZoomMessageTemplateUIListener templateUICallback = new ZoomMessageTemplateUI.SimpleZoomMessageTemplateUIListener() {
        @Override
        public void notifySubChannelUnreadMsg(String channelId, String messageId) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.notifySubChannelUnreadMsg(channelId, messageId);

                return Unit.INSTANCE;
            });
        }
    };

    /**
     * The field is declared with the interface type but built from the Simple class, so only the
     * two methods below are overridden here. This listener is registered on a singleton, not on
     * the instance.
     */
    private final IndividualChannelStatusUICallback.IIndividualChannelStatusUIListener individualChannelListener = new IndividualChannelStatusUICallback.SimpleIndividualChannelStatusUIListener() {
        @Override
        public void NotifyIndividualChannelStatusDataIsReady(boolean ready, ZMsgProtos.IndividualChanStatusDataSyncResult result) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.NotifyIndividualChannelStatusDataIsReady(ready, result);

                return Unit.INSTANCE;
            });
        }

        @Override
        public void NotifyIndividualChannelStatusUpdate(ZMsgProtos.IndividualChanStatusUpdatedResult result) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, (receiver) -> {
                receiver.NotifyIndividualChannelStatusUpdate(result);

                return Unit.INSTANCE;
            });
        }

    };


    /**
     * This listener implements MentionGroupUICallback directly instead of a Simple base class. Its
     * single method forwards the action object and the group id.
     */
    private final MentionGroupMgrUI.MentionGroupUICallback mentionGroupUIListener = new MentionGroupMgrUI.MentionGroupUICallback() {
        @Override
        public void onMentionGroupAction(MentionGroupAction action, String mentionGroupId) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.onMentionGroupAction(action, mentionGroupId);

                return Unit.INSTANCE;
            });
        }
    };

    /**
     * This listener is registered on the ZoomPersonalFolderUI singleton. The folder list is
     * forwarded as the same reference the callback received.
     */
    private final ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener folderUIListener = new ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {
        @Override
        public void Notify_UpdateFolder(List<IMProtos.PersonalFolderInfo> folders) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.Notify_UpdateFolder(folders);

                return Unit.INSTANCE;
            });
        }
    };

    /**
     * The field has the interface type and a Simple implementation, like
     * individualChannelListener. Only onJoinRoom is overridden, forwarding the group id and an int
     * status.
     */
    private final ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener publicRoomSearchUIListener = new ZoomPublicRoomSearchUI.SimpleZoomPublicRoomSearchUIListener() {
        @Override
        public void onJoinRoom(String groupId, int status) {
            MMChatListCallForwarder.dispatchEvent(MMChatListCallForwarder.this, receiver -> {
                receiver.onJoinRoom(groupId, status);

                return Unit.INSTANCE;
            });
        }
    };

    /**
     * Removes the listeners in the same order that onCallEnd adds them, using the same final
     * references, so each remove targets exactly the object that was added. Calling this before
     * any add passes listeners that were never registered, and the result then depends on each
     * manager.
     */
    @Override
    public void onCallStart(MessengerInstance instance) {
        // The three singleton removals come first and use no instance at all.
        NotificationSettingUI.getInstance().removeListener(notificationSettingCallback);
        IndividualChannelStatusUICallback.getInstance().removeListener(individualChannelListener);
        ZoomPersonalFolderUI.getInstance().removeListener(folderUIListener);
        // From here on the instance is dereferenced. If it were null, the three singleton removals
        // above would already be done while these six listeners stayed in place.
        instance.getMessengerUIListenerMgr().removeListener(messengerUICallback);
        instance.getBuddySyncInstance().removeListener(buddyListCallback);
        instance.getSharedSpaceHelperUI().removeListener(sharedSpaceUICallback);
        instance.getMessageTemplateUI().removeListener(templateUICallback);
        instance.getMentionGroupMgrUI().removeListener(mentionGroupUIListener);
        instance.getPublicRoomSearchUI().removeListener(publicRoomSearchUIListener);
    }

    /**
     * Mirrors onCallStart by registering the same nine objects. Whether a second call without an
     * intervening removal creates duplicate registrations is up to each manager.
     */
    @Override
    public void onCallEnd(MessengerInstance instance) {
        NotificationSettingUI.getInstance().addListener(notificationSettingCallback);
        IndividualChannelStatusUICallback.getInstance().addListener(individualChannelListener);
        ZoomPersonalFolderUI.getInstance().addListener(folderUIListener);
        // The same ordering rule applies: if the instance were null, the three singleton listeners
        // above would already be registered when the exception is thrown.
        instance.getMessengerUIListenerMgr().addListener(messengerUICallback);
        instance.getBuddySyncInstance().addListener(buddyListCallback);
        instance.getSharedSpaceHelperUI().addListener(sharedSpaceUICallback);
        instance.getMessageTemplateUI().addListener(templateUICallback);
        instance.getMentionGroupMgrUI().addListener(mentionGroupUIListener);
        instance.getPublicRoomSearchUI().addListener(publicRoomSearchUIListener);
    }

    // Lets the listeners above hand an event to the receiver through the base class.
    public static final void dispatchEvent(MMChatListCallForwarder forwarder, Function1<ChatListUiReceiver, Unit> function) {
        // The method is static so the anonymous listeners can call it with
        // MMChatListCallForwarder.this. It adds nothing beyond calling applyTarget, whose delivery
        // rules live in NativeCallWrapper.
        forwarder.applyTarget(function);
    }
}
