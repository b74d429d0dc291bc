package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * One in-meeting chat message as the engine reports it: who sent it to whom, what it says, and
 * when.
 */
public class ChatMessageData {

    private final String messageId;
    private final boolean isPrivate;
    private final String senderName;
    private final long senderId;
    private final String receiverName;
    private final long receiverId;
    private final String message;
    private final String threadId;
    private final long timestamp;

    public ChatMessageData(String messageId, boolean isPrivate, String senderName, long senderId,
        String receiverName, long receiverId, String message, String threadId, long timestamp) {
        this.messageId = messageId;
        this.isPrivate = isPrivate;
        this.senderName = senderName;
        this.senderId = senderId;
        this.receiverName = receiverName;
        this.receiverId = receiverId;
        this.message = message;
        this.threadId = threadId;
        this.timestamp = timestamp;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSenderName() {
        return senderName;
    }

    public long getSenderId() {
        return senderId;
    }

    public long getReceiverId() {
        return receiverId;
    }

    /** The message text. */
    public String getMessage() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        return "ChatMessageData{messageId=" + messageId + ", isPrivate=" + isPrivate + ", senderName=" + senderName
            + ", senderId=" + senderId + ", receiverName=" + receiverName + ", receiverId=" + receiverId
            + ", threadId=" + threadId + ", timestamp=" + timestamp + "}";
    }
}
