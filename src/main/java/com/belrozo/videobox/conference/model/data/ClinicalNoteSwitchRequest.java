package com.belrozo.videobox.conference.model.data;

import androidx.annotation.Nullable;

/** A participant's request to switch the meeting's clinical notes: its id, the sender's node id and the note type. */
public class ClinicalNoteSwitchRequest {
    @Nullable
    private final String requestId;
    private final long userId;
    private final int noteType;

    public ClinicalNoteSwitchRequest(@Nullable String requestId, long userId, int noteType) {
        this.requestId = requestId;
        this.userId = userId;
        this.noteType = noteType;
    }

    @Nullable
    public String getRequestId() {
        return requestId;
    }

    public long getUserId() {
        return userId;
    }

    public int getNoteType() {
        return noteType;
    }
}
