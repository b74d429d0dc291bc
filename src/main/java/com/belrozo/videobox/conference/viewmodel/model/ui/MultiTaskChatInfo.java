package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.Nullable;

/**
 * A request to open the meeting chat over the meeting (SHOW_CHAT_IN_MULTI_TASK): with whom (the
 * user id of a private chat), whether it is private, and the thread to open, if any.
 */
public class MultiTaskChatInfo {

    private final long userId;
    private final boolean privateChat;
    @Nullable
    private final String threadId;

    public MultiTaskChatInfo(long userId, boolean privateChat, @Nullable String threadId) {
        this.userId = userId;
        this.privateChat = privateChat;
        this.threadId = threadId;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isPrivateChat() {
        return privateChat;
    }

    @Nullable
    public String getThreadId() {
        return threadId;
    }
}
