/*
 * Stand-in for the native conference engine's chat message (JNI; the engine can't be had). It reads
 * one message of the meeting chat that ZoomMeetingSDKChatHelper keeps, by the message's id.
 */
package com.belrozo.videobox.confapp;

import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;

public class ConfChatMessage {

    private final String messageId;

    public ConfChatMessage(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageID() {
        return messageId;
    }

    /** Sent by this user. */
    public boolean isSelfSend() {
        return ZoomMeetingSDKChatHelper.getInstance().getChatMessageSenderId(messageId)
            == ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
    }

    public long getSenderID() {
        return ZoomMeetingSDKChatHelper.getInstance().getChatMessageSenderId(messageId);
    }

    public String getSenderDisplayName() {
        return ZoomMeetingSDKChatHelper.getInstance().getChatMessageSenderName(messageId);
    }

    /**
     * The sending webinar attendee's JID; the engine here keeps senders by user id only, so there
     * is none.
     */
    public String getSenderJid() {
        return null;
    }

    /** The receiving user's id; 0 for a message to everyone the type names. */
    public long getReceiverID() {
        return ZoomMeetingSDKChatHelper.getInstance().getChatMessageReceiverId(messageId);
    }

    public String getReceiverDisplayName() {
        return ZoomMeetingSDKChatHelper.getInstance().getChatMessageReceiverName(messageId);
    }

    /**
     * The receiving webinar attendee's JID; the engine here keeps receivers by user id only, so
     * there is none.
     */
    public String getRecieverJid() {
        return null;
    }

    public String getContent() {
        return ZoomMeetingSDKChatHelper.getInstance().getChatMessageContent(messageId);
    }

    /** The native message type (0 everyone, 1 hosts and panelists, 3 private, ...). */
    public int getMsgType() {
        return ZoomMeetingSDKChatHelper.getInstance().getChatMessageType(messageId);
    }

    /** When the message was sent, in seconds since 1970. */
    public long getTime() {
        return ZoomMeetingSDKChatHelper.getInstance().getChatMessageTime(messageId);
    }
}
