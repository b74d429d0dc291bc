package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * A participant's request for permission to record the meeting on their device: the request's id
 * and the sender's node id. It is handled once the host was asked.
 */
public class LocalRecordRequest {
    @NonNull
    private final String requestId;
    private final long senderId;
    private boolean handled;

    public LocalRecordRequest(@NonNull String requestId, long senderId) {
        this.requestId = requestId;
        this.senderId = senderId;
    }

    @NonNull
    public String getRequestId() {
        return requestId;
    }

    public long getSenderId() {
        return senderId;
    }

    public void markHandled() {
        handled = true;
    }

    @NonNull
    @Override
    public String toString() {
        return "LocalRecordRequest{requestId=" + requestId + ", senderId=" + senderId + ", handled=" + handled + '}';
    }
}
