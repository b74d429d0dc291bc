package us.zoom.zimmsg.teamchat.chatlist.comm.receivers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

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
import us.zoom.zmsg.dataflow.DataflowAction;
import us.zoom.zmsg.dataflow.nativecall.NativeCallHandler;
import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;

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

    /** Hands the messenger's chat list events to this receiver while the call runs. */
    private final SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Notify_SessionUnreadMsgCountUpdate(List<String> sessionIds) {
            CSLChatListCallReceiver.this.Notify_SessionUnreadMsgCountUpdate(sessionIds);
        }

        @Override
        public void notify_ChatSessionResetUnreadCount(String sessionId) {
            CSLChatListCallReceiver.this.notify_ChatSessionResetUnreadCount(sessionId);
        }

        @Override
        public void notify_GroupListReady() {
            CSLChatListCallReceiver.this.notify_GroupListReady();
        }

        @Override
        public void onConnectReturn(int result, MessengerInstance messengerInstance) {
            CSLChatListCallReceiver.this.onConnectReturn(result, messengerInstance);
        }

        @Override
        public void onNotify_ChatSessionListUpdate() {
            CSLChatListCallReceiver.this.onNotify_ChatSessionListUpdate();
        }

        @Override
        public void onNotify_ChatSessionUnreadUpdate(String sessionId) {
            CSLChatListCallReceiver.this.onNotify_ChatSessionUnreadUpdate(sessionId);
        }
    };

    private final NativeCallHandler handler = new NativeCallHandler() {
        @Override
        public void onCallStart(MessengerInstance messengerInstance) {
            messengerInstance.getMessengerUIListenerMgr().addListener(messengerListener);
        }

        @Override
        public void onCallEnd(MessengerInstance messengerInstance) {
            messengerInstance.getMessengerUIListenerMgr().removeListener(messengerListener);
        }
    };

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
     * them then (else they are dropped); they are dropped when owner is destroyed.
     */
    public final void enqueueOnLifecycle(@NonNull LifecycleOwner owner, @NonNull Function0<Boolean> gate) {
        this.queueOwner = owner;
        this.gate = gate;
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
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
            }
        });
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
}
