package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * A participant's request to start smart recording: its type (2 goes to whoever manages the
 * recording, other types to those who may receive such requests) and the sender's name.
 */
public class SmartRecordingRequest {
    private final int requestType;
    @NonNull
    private final String userName;

    public SmartRecordingRequest(int requestType, @NonNull String userName) {
        this.requestType = requestType;
        this.userName = userName;
    }

    public int getRequestType() {
        return requestType;
    }

    @NonNull
    public String getUserName() {
        return userName;
    }
}
