package us.zoom.zimmsg.teamchat.chatlist.comm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.dataflow.nativecall.NativeCallHost;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * A part of a chat list page that hears the messenger's events (through the handler it gives) and
 * keeps the page's rows in step: it rereads a session's row or drops it.
 */
public abstract class IMChatListOperator implements NativeCallHost {

    @NonNull
    private final FilteredChatList chatList;

    public IMChatListOperator(@NonNull FilteredChatList chatList) {
        this.chatList = chatList;
    }

    @NonNull
    public final FilteredChatList getChatList() {
        return chatList;
    }

    /**
     * Rereads the session's row from the messenger. addIfAbsent: a session the list does not show
     * yet is added; subPartsChanged: the row's parts changed (as {@link FilteredChatList#updateItem}).
     * A session the messenger no longer has leaves the list.
     */
    public void refreshSession(@Nullable String sessionId, boolean addIfAbsent, boolean subPartsChanged) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        ChatListItem item = session == null ? null : ChatListItem.fromSession(session, zoomMessenger,
                AppContextProvider.getAppContext(), MessengerModule.getInstance(),
                NavigationRouter.getInstance());
        if (item == null) {
            removeSession(sessionId);
            return;
        }
        if (chatList.containsItem(sessionId)) {
            chatList.updateItem(item, subPartsChanged);
        } else if (addIfAbsent) {
            chatList.addItem(item);
        }
    }

    /** Drops the session's row from the list. */
    public void removeSession(@Nullable String sessionId) {
        if (sessionId != null) {
            chatList.removeItem(sessionId);
        }
    }
}
