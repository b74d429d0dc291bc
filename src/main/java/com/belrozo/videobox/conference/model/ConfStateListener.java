package com.belrozo.videobox.conference.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.message.ConfMessage;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;

import java.util.List;

/**
 * Hears the conference's events on their way from the engine to the meeting screens (see
 * {@link com.belrozo.videobox.conference.state.ConferenceListenerGroup}). Each method returns
 * whether the listener acted on the event.
 */
public interface ConfStateListener {

    <T> boolean dispatchMessage(@NonNull ConfMessage<T> confMessage);

    <T> boolean dispatchUiMessage(@NonNull ConfUiCommand<T> command);

    boolean onUserStatusChanged(int confInstType, int cmd, long userId, int status);

    boolean onUsersStatusChanged(int confInstType, boolean isAll, int cmd, List<Long> userIds);

    boolean onUserEvents(int confInstType, boolean isAll, int event, List<UserEventData> events);

    boolean onChatMessagesReceived(int confInstType, boolean isAll, List<ChatMessageData> messages);

    /** Whether the listener has anyone to hand the events to. */
    boolean anyHandled();
}
