package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.ChatMessageData;

import java.util.LinkedList;

/** The chat messages that arrived at once (CHAT_MESSAGES_RECEIVED) in a conference instance. */
public class ChatMessagesReceivedEvent {
    private final int confInstType;
    @NonNull
    private final LinkedList<ChatMessageData> messages;

    public ChatMessagesReceivedEvent(int confInstType, @NonNull LinkedList<ChatMessageData> messages) {
        this.confInstType = confInstType;
        this.messages = messages;
    }

    public int getConfInstType() {
        return confInstType;
    }

    @NonNull
    public LinkedList<ChatMessageData> getMessages() {
        return messages;
    }
}
