package us.zoom.zimmsg.teamchat.chatlist.comm.receivers;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import us.zoom.core.helper.LogHelper;
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListDataProvider;
import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList;
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListOperator;
import us.zoom.zmsg.dataflow.DataChangeListener;
import us.zoom.zmsg.dataflow.DataflowAction;
import us.zoom.zmsg.dataflow.nativecall.NativeCallHandler;
import us.zoom.zmsg.dataflow.nativecall.forwarder.MMChatListCallForwarder;
import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;
import us.zoom.zmsg.list.unread.MergedUnreadViewModel;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MentionGroupAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * The chat list page's ear on the messenger: while the page's data lifecycle runs, the messenger's
 * chat list events reread the rows they name, and the events the page acts on itself go out as
 * streams: the group list is ready or the session list changed (the page reloads), a channel left
 * the list (the folder filter is reset), the connection came back (the page rereads the rows it
 * shows). Row rereads heard while the page is not started wait and run when it starts, if the
 * page's gate lets them.
 *
 * The page names the list it serves: {@link #getCurrentSessionId()}, {@link #getLogTag()},
 * {@link #isChatListVisible()}.
 */
public class CSLChatListCallReceiver extends IMChatListOperator implements ChatListUiReceiver {

    @NonNull
    private final ChatListDataProvider provider;

    private final MutableSharedFlow<DataflowAction> reactionFlow =
            SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    private final MutableLiveData<String> groupListUpdatesLive = new MutableLiveData<>();
    private final MutableLiveData<String> sessionClearLive = new MutableLiveData<>();
    private final MutableLiveData<FolderSortingUpdate> folderUpdatesLive = new MutableLiveData<>();
    private final MutableSharedFlow<Unit> connectReturnLive =
            SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    /** Rereads waiting for the page to start, in the order they were heard. */
    private final Set<String> pendingSessionIds = new LinkedHashSet<>();
    @Nullable
    private LifecycleOwner queueOwner;
    @NonNull
    private Function0<Boolean> gate = () -> true;

    /** Hands the engine's chat list events to this receiver while the call runs. */
    private final MMChatListCallForwarder handler = new MMChatListCallForwarder(this);

    public CSLChatListCallReceiver(@NonNull FilteredChatList chatList, @NonNull ChatListDataProvider provider) {
        super(chatList);
        this.provider = provider;
    }

    @Override
    public NativeCallHandler getHandler() {
        return handler;
    }

    @NonNull
    public final ChatListDataProvider getProvider() {
        return provider;
    }

    /** The session the list is showing (none unless the page says). */
    @Nullable
    public String getCurrentSessionId() {
        return null;
    }

    public String getLogTag() {
        return "CSLChatListCallReceiver";
    }

    /** The list is on screen (the page says). */
    public boolean isChatListVisible() {
        return false;
    }

    /** What the page should do for the user (nothing is posted by the list events yet). */
    @NonNull
    public final SharedFlow<DataflowAction> getReactionFlow() {
        return reactionFlow;
    }

    @NonNull
    public final LiveData<String> getGroupListUpdatesLive() {
        return groupListUpdatesLive;
    }

    @NonNull
    public final LiveData<String> getSessionClearLive() {
        return sessionClearLive;
    }

    /** Folder sorting changes (the messenger's folder events are not heard here: nothing posts yet). */
    @NonNull
    public final LiveData<FolderSortingUpdate> getFolderUpdatesLive() {
        return folderUpdatesLive;
    }

    @NonNull
    public final SharedFlow<Unit> getConnectReturnLive() {
        return connectReturnLive;
    }

    /**
     * Row rereads heard while owner is below STARTED wait and run when it starts, if gate allows
     * them then (else they are dropped); they are dropped when owner is destroyed. While owner
     * lives, the page is attached to the provider's merged unread model under
     * {@link #getCurrentSessionId()} with its rows' unread count.
     */
    public final void enqueueOnLifecycle(@NonNull LifecycleOwner owner, @NonNull Function0<Boolean> gate) {
        this.queueOwner = owner;
        this.gate = gate;
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner lifecycleOwner) {
                MergedUnreadViewModel unreadViewModel = provider.getUnreadViewModel();
                if (unreadViewModel != null) {
                    unreadViewModel.attachSession(getCurrentSessionId());
                }
                getChatList().addListener(unreadCounter);
                reportUnread();
            }

            @Override
            public void onStart(@NonNull LifecycleOwner lifecycleOwner) {
                flushPending();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
                pendingSessionIds.clear();
                if (queueOwner == lifecycleOwner) {
                    queueOwner = null;
                }
                getChatList().removeListener(unreadCounter);
                MergedUnreadViewModel unreadViewModel = provider.getUnreadViewModel();
                if (unreadViewModel != null) {
                    unreadViewModel.detachSession(getCurrentSessionId());
                }
            }
        });
    }

    /** Any change of the rows tells the page's unread count again. */
    private final DataChangeListener<String, ChatListItem> unreadCounter = new DataChangeListener<String, ChatListItem>() {
        @Override
        public void onListChanged(List<ChatListItem> items) {
            reportUnread();
        }

        @Override
        public void onAdded(ChatListItem item) {
            reportUnread();
        }

        @Override
        public void onUpdated(ChatListItem item, boolean subPartsChanged) {
            reportUnread();
        }

        @Override
        public void onRemoved(ChatListItem item) {
            reportUnread();
        }

        @Override
        public void onClear() {
            reportUnread();
        }
    };

    /** The page's unread count: the unread messages of the rows it lists (no model: the activity has none). */
    private void reportUnread() {
        MergedUnreadViewModel unreadViewModel = provider.getUnreadViewModel();
        if (unreadViewModel != null) {
            unreadViewModel.updateUnreadCount(getCurrentSessionId(), getChatList().countMatching(ChatListItem::getUnreadCount));
        }
    }

    private void flushPending() {
        if (pendingSessionIds.isEmpty()) {
            return;
        }
        List<String> sessionIds = new ArrayList<>(pendingSessionIds);
        pendingSessionIds.clear();
        if (!gate.invoke()) {
            LogHelper.debug(getLogTag(), "dropped %d waiting rereads", sessionIds.size());
            return;
        }
        for (String sessionId : sessionIds) {
            refreshSession(sessionId, false, true);
        }
    }

    /** Rereads the session's row now, or when the page starts. */
    private void refreshRow(@Nullable String sessionId) {
        if (sessionId == null || sessionId.isEmpty()) {
            return;
        }
        LifecycleOwner owner = queueOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            pendingSessionIds.add(sessionId);
            return;
        }
        refreshSession(sessionId, false, true);
    }

    private void refreshRows(@Nullable List<String> sessionIds) {
        if (sessionIds == null) {
            return;
        }
        for (String sessionId : sessionIds) {
            refreshRow(sessionId);
        }
    }

    @Override
    public void Notify_SessionUnreadMsgCountUpdate(List<String> sessionIds) {
        refreshRows(sessionIds);
    }

    @Override
    public void On_BroadcastUpdate(int result, String sessionId, boolean enabled) {
        refreshRow(sessionId);
    }

    @Override
    public void On_ChannelJoinConsentRequest(int result, String sessionId, String requestId, String reason) {
        refreshRow(sessionId);
    }

    @Override
    public void PMC_NotifyMeetingInfoChanged(String sessionId) {
        refreshRow(sessionId);
    }

    /** The blocked contacts' one-to-one chats. */
    @Override
    public void indicate_BuddyBlockedByIB(List<String> jids) {
        refreshRows(jids);
    }

    @Override
    public void notify_ChatSessionResetUnreadCount(String sessionId) {
        refreshRow(sessionId);
    }

    @Override
    public void notify_GroupListReady() {
        groupListUpdatesLive.postValue("GroupListReady");
    }

    /** An archived channel leaves the list; an unarchived one comes back with the next reload. */
    @Override
    public void onArchiveChannel(int result, boolean archive, String requestId, List<String> sessionIds,
            Map<String, String> errors) {
        if (result != 0 || sessionIds == null) {
            return;
        }
        for (String sessionId : sessionIds) {
            if (archive) {
                removeSession(sessionId);
                sessionClearLive.postValue(sessionId);
            } else {
                groupListUpdatesLive.postValue(sessionId);
            }
        }
    }

    @Override
    public void onConfirm_MessageSent(String sessionId, String messageId, int result) {
        refreshRow(sessionId);
    }

    @Override
    public void onConnectReturn(int result, MessengerInstance messengerInstance) {
        if (result == 0) {
            connectReturnLive.tryEmit(Unit.INSTANCE);
        }
    }

    /** A contact's one-to-one chat shows the contact's name and picture. */
    @Override
    public void onIndicateBuddyInfoUpdated(String jid) {
        refreshRow(jid);
    }

    @Override
    public void onIndicateBuddyListUpdated() {
        groupListUpdatesLive.postValue("BuddyListUpdated");
    }

    @Override
    public void onIndicateInfoUpdatedWithJID(String jid) {
        refreshRow(jid);
    }

    @Override
    public void onIndicateMessageReceived(String sessionId, String senderJid, String messageId) {
        refreshRow(sessionId);
    }

    @Override
    public void onNotify_ChatSessionListUpdate() {
        groupListUpdatesLive.postValue("SessionListUpdate");
    }

    @Override
    public void onNotify_ChatSessionUnreadUpdate(String sessionId) {
        refreshRow(sessionId);
    }

    /** The whole list is read again (the reason says what changed). */
    private void reloadList(String reason) {
        groupListUpdatesLive.postValue(reason);
    }

    /** The group and the sub-groups it takes along leave the list. */
    private void removeGroup(@Nullable String groupId, @Nullable List<String> subGroups) {
        if (groupId == null) {
            return;
        }
        removeSession(groupId);
        sessionClearLive.postValue(groupId);
        if (subGroups != null) {
            for (String subGroup : subGroups) {
                removeSession(subGroup);
            }
        }
    }

    /** A contact's availability alert: the contact's chat row. */
    @Override
    public void Indicate_AvailableAlert(String availableAlert, String reason) {
        refreshRow(availableAlert);
    }

    @Override
    public void Indicate_BuddyAccountStatusChange(String jid, int status) {
        refreshRow(jid);
    }

    @Override
    public void Indicate_BuddyGroupMembersUpdated(String groupId, List<String> changedBuddies) {
        refreshRows(changedBuddies);
    }

    @Override
    public void Indicate_BuddyPresenceChanged(String jid) {
        refreshRow(jid);
    }

    /** An edited message may be the session's last one. */
    @Override
    public void Indicate_EditMessageResultIml(String requestId, String sessionId, String messageId, long serverTime,
            long time, boolean success, MessengerInstance messengerInst) {
        refreshRow(sessionId);
    }

    @Override
    public void Indicate_GetContactsPresence(List<String> users, List<String> presences) {
        refreshRows(users);
    }

    @Override
    public void Indicate_OnlineBuddies(List<String> onlineBuddies) {
        refreshRows(onlineBuddies);
    }

    @Override
    public void Indicate_RevokeMessageResult(String requestId, String sessionId, String messageId, String newMessageId,
            long serverTime, long time, boolean success, List<String> fileIds, Bundle extras,
            MessengerInstance messengerInst) {
        refreshRow(sessionId);
    }

    /** A group chat became a channel. */
    @Override
    public void NotifyCMCConvert(IMProtos.CMCConvertToChannelCallBackInfo info) {
        reloadList("CMCConvert");
    }

    @Override
    public void NotifyIndividualChannelStatusDataIsReady(boolean ready, ZMsgProtos.IndividualChanStatusDataSyncResult result) {
        if (ready) {
            reloadList("IndividualChannelStatusReady");
        }
    }

    @Override
    public void NotifyIndividualChannelStatusUpdate(ZMsgProtos.IndividualChanStatusUpdatedResult result) {
        reloadList("IndividualChannelStatusUpdate");
    }

    @Override
    public void NotifySharedSpaceDataUpdated(IMProtos.SharedSpaceDataUpatedInfo info, boolean byCreate) {
        reloadList("SharedSpaceDataUpdated");
    }

    @Override
    public void NotifySharedSpacePropertyUpdate(int type, IMProtos.SharedSpacesResultInfo info) {
        reloadList("SharedSpacePropertyUpdate");
    }

    @Override
    public void Notify_BroadcastDisableFromWeb(List<String> jids) {
        refreshRows(jids);
    }

    @Override
    public void Notify_BroadcastEnableFromWeb() {
        reloadList("BroadcastEnableFromWeb");
    }

    @Override
    public void Notify_ChatSessionMarkUnreadUpdate(IMProtos.SessionMessageInfoMap map) {
        if (map == null) {
            return;
        }
        for (IMProtos.SessionMessageInfo info : map.getInfosList()) {
            refreshRow(info.getSessionId());
        }
    }

    @Override
    public void Notify_DBLoadSessionLastMessagesDone(List<String> sessionIds) {
        refreshRows(sessionIds);
    }

    @Override
    public void Notify_MarkSessionsAsRead(List<String> sessionIds) {
        refreshRows(sessionIds);
    }

    @Override
    public void Notify_MarkUnreadOrReadDone(String sessionId, String messageId) {
        refreshRow(sessionId);
    }

    @Override
    public void Notify_PrivateStoreDataReady() {
        reloadList("PrivateStoreDataReady");
    }

    @Override
    public void Notify_SelfMioLicenseStatus(boolean hasLicense) {
        reloadList("SelfMioLicenseStatus");
    }

    @Override
    public void Notify_SidebarOptionUpdate(IMProtos.SidebarSettingInfoPara info) {
        reloadList("SidebarOptionUpdate");
    }

    /** The folders' sorting follows the folders now kept. */
    @Override
    public void Notify_UpdateFolder(List<IMProtos.PersonalFolderInfo> folders) {
        if (folders == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (IMProtos.PersonalFolderInfo folder : folders) {
            names.add(folder.getName());
        }
        folderUpdatesLive.postValue(new FolderSortingUpdate(names));
    }

    @Override
    public void OnCMCUnreadBadgeSettingUpdated() {
        reloadList("CMCUnreadBadgeSetting");
    }

    @Override
    public void OnChannelsUnreadBadgeSettingUpdated(List<String> groupIds) {
        refreshRows(groupIds);
    }

    @Override
    public void OnMUCSettingUpdated(List<String> groupIds) {
        refreshRows(groupIds);
    }

    @Override
    public void OnUnreadBadgeSettingUpdated() {
        reloadList("UnreadBadgeSetting");
    }

    @Override
    public void OnUnreadOnTopSettingUpdated() {
        reloadList("UnreadOnTopSetting");
    }

    @Override
    public void On_DestroyGroup(IMProtos.ReducedGroupCallBackInfo info) {
        if (info != null && info.getResult() == 0) {
            removeGroup(info.getGroupID(), info.getSubGroupsList());
        }
    }

    @Override
    public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo info) {
        if (info != null && info.getResult() == 0) {
            removeGroup(info.getGroupID(), info.getSubGroupsList());
        }
    }

    /** The channel's pending invitations show on its row. */
    @Override
    public void On_RemovedPendingContact(int result, IMProtos.GroupPendingContactCallBackInfo info, String groupId) {
        refreshRow(groupId);
    }

    @Override
    public void notifySubChannelUnreadMsg(String channelId, String messageId) {
        refreshRow(channelId);
    }

    /** Changed contacts' chats show their new details; a deleted contact's chat is read again too. */
    @Override
    public void onBuddyInfoUpdate(List<String> changedJids, List<String> deletedJids) {
        refreshRows(changedJids);
        refreshRows(deletedJids);
    }

    @Override
    public void onBuddyListUpdate() {
        reloadList("BuddyListUpdate");
    }

    /**
     * A group the user left or was removed from (4 removed, 5 left) leaves the list with its
     * sub-groups; a group the user was added to (0 created, 3 added) comes in with a reload; any
     * other change rereads the group's row.
     */
    @Override
    public void onGroupAction(int actionType, GroupAction action, String groupId, MessengerInstance messengerInst) {
        if (action == null) {
            refreshRow(groupId);
            return;
        }
        int type = action.getActionType();
        if ((type == 4 || type == 5) && action.isMeInBuddies()) {
            removeGroup(action.getGroupId(), action.getSubGroupIds());
        } else if ((type == 0 || type == 3) && action.isMeInBuddies()) {
            reloadList("GroupAction");
        } else {
            refreshRow(action.getGroupId());
        }
    }

    /** A joined channel (status 0) comes into the list. */
    @Override
    public void onJoinRoom(String groupId, int status) {
        if (status == 0) {
            reloadList("JoinRoom");
        }
    }

    /** A mention group of a channel changed: the channels' rows are read again. */
    @Override
    public void onMentionGroupAction(MentionGroupAction action, String mentionGroupId) {
        reloadList("MentionGroupAction");
    }

    @Override
    public void onNotify_ChatSessionUpdate(String sessionId) {
        refreshRow(sessionId);
    }

    @Override
    public void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
        refreshRow(groupId);
    }

    @Override
    public void onRemoveBuddy(String jid, int reason) {
        refreshRow(jid);
    }

    /** Unarchived channels come back with the next reload. */
    @Override
    public void onUnArchiveChannel(int result, String groupId, List<String> failedJids, Map<String, String> failInfo) {
        if (result == 0) {
            reloadList(groupId);
        }
    }
}
