package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * An in-meeting chat message that was deleted, as the engine reports it: the message's id and
 * who deleted it (the deleter's type).
 */
public class ZmChatMessageDeletedData {

    private final String messageId;
    private final int type;

    public ZmChatMessageDeletedData(String messageId, int type) {
        this.messageId = messageId;
        this.type = type;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmChatMessageDeletedData{messageId=" + messageId + ", type=" + type + "}";
    }
}
