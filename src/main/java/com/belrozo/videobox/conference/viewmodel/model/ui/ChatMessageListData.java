package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.ChatMessageData;

import java.util.List;

/** The chat messages received at once (CHAT_MESSAGES_RECEIVED_AX), which a screen reader announces one by one. */
public class ChatMessageListData {
    @NonNull
    private final List<ChatMessageData> messages;

    public ChatMessageListData(@NonNull List<ChatMessageData> messages) {
        this.messages = messages;
    }

    @NonNull
    public List<ChatMessageData> getMessages() {
        return messages;
    }
}
