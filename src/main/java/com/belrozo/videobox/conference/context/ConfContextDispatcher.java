package com.belrozo.videobox.conference.context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.model.ConfStateListener;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.handler.EventHandler;
import com.belrozo.videobox.conference.model.message.ConfMessage;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;

import java.util.List;
import java.util.function.Predicate;

/**
 * Hands the conference's UI commands and user and chat events to the event handlers that parts of
 * the meeting screen register by name with {@link ConfViewModelProvider}, in the order they were
 * registered. Every handler is called; the result is true if at least one of them acted.
 */
public class ConfContextDispatcher implements ConfStateListener {

    private static final ConfContextDispatcher INSTANCE = new ConfContextDispatcher();

    private ConfContextDispatcher() {
    }

    @NonNull
    public static ConfContextDispatcher getInstance() {
        return INSTANCE;
    }

    @NonNull
    private static List<EventHandler> handlers() {
        return ConfViewModelProvider.getInstance().getEventHandlers();
    }

    /** Calls every handler in turn; true if at least one of them acted. */
    private static boolean toAll(@NonNull Predicate<EventHandler> call) {
        boolean handled = false;
        for (EventHandler handler : handlers()) {
            handled = call.test(handler) || handled;
        }
        return handled;
    }

    /** The handlers take no engine messages: those go to the screens' streams only. */
    @Override
    public <T> boolean dispatchMessage(@NonNull ConfMessage<T> confMessage) {
        return false;
    }

    @Override
    public <T> boolean dispatchUiMessage(@NonNull ConfUiCommand<T> command) {
        return toAll(handler -> handler.handleUICommand(command));
    }

    @Override
    public boolean onUserStatusChanged(int confInstType, int cmd, long userId, int status) {
        return toAll(handler -> handler.onUserStatusChanged(confInstType, cmd, userId, status));
    }

    @Override
    public boolean onUsersStatusChanged(int confInstType, boolean isAll, int cmd, List<Long> userIds) {
        return toAll(handler -> handler.onUsersStatusChanged(confInstType, isAll, cmd, userIds));
    }

    @Override
    public boolean onUserEvents(int confInstType, boolean isAll, int event, List<UserEventData> events) {
        return toAll(handler -> handler.onUserEvents(confInstType, isAll, event, events));
    }

    @Override
    public boolean onChatMessagesReceived(int confInstType, boolean isAll, List<ChatMessageData> messages) {
        return toAll(handler -> handler.onChatMessagesReceived(confInstType, isAll, messages));
    }

    @Override
    public boolean anyHandled() {
        return !handlers().isEmpty();
    }
}
