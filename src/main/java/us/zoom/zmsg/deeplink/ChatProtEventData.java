package us.zoom.zmsg.deeplink;

import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.model.ChatProtRequestType;

/**
 * What a chat protocol event points at: the chat, thread and message (with their server times),
 * the channel's name or the contact, the link that was opened with its extra info, and what the
 * event asks of the chat (its request type).
 */
public final class ChatProtEventData {

    @Nullable
    private final String sessionId;
    @Nullable
    private final String threadId;
    @Nullable
    private final String messageId;
    @Nullable
    private final Long messageServerTime;
    @Nullable
    private final String channelName;
    @Nullable
    private final String contactJid;
    private final long threadServerTime;
    @Nullable
    private final String launchUrl;
    @Nullable
    private final String extraInfo;
    @Nullable
    private final ChatProtRequestType requestType;

    public ChatProtEventData(@Nullable String sessionId, @Nullable String threadId, @Nullable String messageId,
            @Nullable Long messageServerTime, @Nullable String channelName, @Nullable String contactJid,
            long threadServerTime, @Nullable String launchUrl, @Nullable String extraInfo,
            @Nullable ChatProtRequestType requestType) {
        this.sessionId = sessionId;
        this.threadId = threadId;
        this.messageId = messageId;
        this.messageServerTime = messageServerTime;
        this.channelName = channelName;
        this.contactJid = contactJid;
        this.threadServerTime = threadServerTime;
        this.launchUrl = launchUrl;
        this.extraInfo = extraInfo;
        this.requestType = requestType;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getThreadId() {
        return threadId;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    @Nullable
    public Long getMessageServerTime() {
        return messageServerTime;
    }

    @Nullable
    public String getChannelName() {
        return channelName;
    }

    @Nullable
    public String getContactJid() {
        return contactJid;
    }

    public long getThreadServerTime() {
        return threadServerTime;
    }

    @Nullable
    public String getLaunchUrl() {
        return launchUrl;
    }

    @Nullable
    public String getExtraInfo() {
        return extraInfo;
    }

    @Nullable
    public ChatProtRequestType getRequestType() {
        return requestType;
    }
}
