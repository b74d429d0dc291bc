package us.zoom.zimmsg.teamchat.chatlist.comm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import us.zoom.zmsg.dataflow.DataChangeListener;
import us.zoom.zmsg.dataflow.nativecall.NativeCallHandler;
import us.zoom.zmsg.list.MMListViewModel;
import us.zoom.zmsg.list.location.LocationBuilder;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * View model of one chat list tab: holds the tab's rows (a {@link FilteredChatList} over the tab's
 * config) and the operator that rereads or drops a row, and tells the page what to show.
 * <ul>
 * <li>listVisibleData: true while the list has rows (the page shows the list, else its empty view);</li>
 * <li>sessionLiveData: a session the list should scroll to (nothing asks for one yet);</li>
 * <li>eventData: an action for the page's navigator, {@link #EVENT_OPEN_SESSION} when a row is tapped
 * (the tapped row is {@link #getClickedItem()}).</li>
 * </ul>
 */
public class IMChatListViewModel extends MMListViewModel<String, ChatListItem> {

    /** A row was tapped: the navigator opens the chat of {@link #getClickedItem()}. */
    public static final int EVENT_OPEN_SESSION = 1;

    @NonNull
    private final FilteredChatList listManager;
    @NonNull
    private final IMChatListOperator operator;

    private final MutableLiveData<Boolean> listVisibleData = new MutableLiveData<>(false);
    private final MutableLiveData<String> sessionLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> eventData = new MutableLiveData<>();

    @Nullable
    private String currentSessionId;
    private boolean chatListVisible;
    @Nullable
    private ChatListItem clickedItem;

    public IMChatListViewModel(@Nullable ChatListConfig config) {
        this.listManager = new FilteredChatList(config);
        // While subscribed, the operator rereads a row when the messenger says its session, its
        // unread count or its read state changed (rows the list does not show are not added).
        final SimpleZoomMessengerUIListener sessionListener = new SimpleZoomMessengerUIListener() {
            @Override
            public void onNotify_ChatSessionUpdate(String sessionId) {
                operator.refreshSession(sessionId, false, true);
            }

            @Override
            public void onNotify_ChatSessionUnreadUpdate(String sessionId) {
                operator.refreshSession(sessionId, false, true);
            }

            @Override
            public void Notify_SessionUnreadMsgCountUpdate(List<String> sessionIds) {
                refreshSessions(sessionIds);
            }

            @Override
            public void Notify_MarkSessionsAsRead(List<String> sessionIds) {
                refreshSessions(sessionIds);
            }
        };
        final NativeCallHandler handler = new NativeCallHandler() {
            @Override
            public void onCallStart(MessengerInstance messengerInstance) {
                messengerInstance.getMessengerUIListenerMgr().addListener(sessionListener);
            }

            @Override
            public void onCallEnd(MessengerInstance messengerInstance) {
                messengerInstance.getMessengerUIListenerMgr().removeListener(sessionListener);
            }
        };
        this.operator = new IMChatListOperator(listManager) {
            @Override
            public NativeCallHandler getHandler() {
                return handler;
            }
        };
        listManager.addListener(new DataChangeListener<String, ChatListItem>() {
            @Override
            public void onListChanged(List<ChatListItem> list) {
                updateListVisible();
            }

            @Override
            public void onAdded(ChatListItem item) {
                updateListVisible();
            }

            @Override
            public void onUpdated(ChatListItem item, boolean subPartsChanged) {
            }

            @Override
            public void onRemoved(ChatListItem item) {
                updateListVisible();
            }

            @Override
            public void onClear() {
                updateListVisible();
            }
        });
    }

    private void updateListVisible() {
        listVisibleData.postValue(listManager.hasItems());
    }

    @NonNull
    @Override
    public FilteredChatList getListManager() {
        return listManager;
    }

    @NonNull
    public final IMChatListOperator getOperator() {
        return operator;
    }

    @NonNull
    @Override
    public String getLogTag() {
        return currentSessionId == null ? "IMChatListViewModel" : currentSessionId;
    }

    @Override
    public void subscribe(@NonNull MessengerInstance messengerInstance) {
        operator.startCall(messengerInstance);
    }

    @Override
    public void unsubscribe(@NonNull MessengerInstance messengerInstance) {
        operator.endCall(messengerInstance);
    }

    @Override
    public void onDataEmpty() {
        super.onDataEmpty();
        updateListVisible();
    }

    @NonNull
    public final LiveData<Boolean> getListVisibleData() {
        return listVisibleData;
    }

    @NonNull
    public final LiveData<String> getSessionLiveData() {
        return sessionLiveData;
    }

    @NonNull
    public final LiveData<Integer> getEventData() {
        return eventData;
    }

    /**
     * The locations this list hands to the team chat view model; a plain chat list reports none.
     */
    @Nullable
    public LiveData<LocationBuilder> getLocationLiveData() {
        return null;
    }

    /** A row was tapped: keeps it and asks the page to open it. */
    public void onEventData(@NonNull ChatListItem item) {
        clickedItem = item;
        eventData.setValue(EVENT_OPEN_SESSION);
    }

    @Nullable
    public final ChatListItem getClickedItem() {
        return clickedItem;
    }

    /** Rereads the rows of these sessions from the messenger (rows not in the list are not added). */
    public void refreshSessions(@Nullable List<String> sessionIds) {
        if (sessionIds == null) {
            return;
        }
        for (String sessionId : sessionIds) {
            operator.refreshSession(sessionId, false, true);
        }
    }

    @Nullable
    public final String getCurrentSessionId() {
        return currentSessionId;
    }

    public final void setCurrentSessionId(@Nullable String currentSessionId) {
        this.currentSessionId = currentSessionId;
    }

    public final boolean isChatListVisible() {
        return chatListVisible;
    }

    public final void setChatListVisible(boolean chatListVisible) {
        this.chatListVisible = chatListVisible;
    }
}
