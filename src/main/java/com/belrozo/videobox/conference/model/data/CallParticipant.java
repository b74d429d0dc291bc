package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/** A participant who asked for something the host answers (to start live transcription): node id and name. */
public class CallParticipant {
    private final long userId;
    @NonNull
    private final String userName;

    public CallParticipant(long userId, @NonNull String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    @NonNull
    public String getUserName() {
        return userName;
    }
}
