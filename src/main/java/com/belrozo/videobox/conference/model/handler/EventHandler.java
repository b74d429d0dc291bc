package com.belrozo.videobox.conference.model.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;

import java.util.List;

/**
 * Handles the conference's events for a part of the meeting screen. Each method returns whether
 * the handler acted on the event.
 */
public interface EventHandler {

    <T> boolean handleUICommand(@NonNull ConfUiCommand<T> command);

    boolean onUserStatusChanged(int confInstType, int cmd, long userId, int status);

    boolean onUsersStatusChanged(int confInstType, boolean isAll, int cmd, List<Long> userIds);

    boolean onUserEvents(int confInstType, boolean isAll, int event, List<UserEventData> events);

    boolean onChatMessagesReceived(int confInstType, boolean isAll, List<ChatMessageData> messages);
}
