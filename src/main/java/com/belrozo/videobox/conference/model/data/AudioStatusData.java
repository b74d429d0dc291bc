package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * What the meeting screens get with a MY_AUDIO_STATUS_CHANGED command: the conference instance, the
 * user status change that caused it (the engine's change type, -1 when the local audio state itself
 * changed), whether it is the local user's, the user's action and the user's node id.
 */
public class AudioStatusData {
    private final int confInstType;
    private final int changeType;
    private final boolean isMySelf;
    private final int userAction;
    private final long userId;

    public AudioStatusData(int confInstType, int changeType, boolean isMySelf, int userAction, long userId) {
        this.confInstType = confInstType;
        this.changeType = changeType;
        this.isMySelf = isMySelf;
        this.userAction = userAction;
        this.userId = userId;
    }

    /** The local audio state itself changed (no user status change behind it). */
    public AudioStatusData(int confInstType, boolean isMySelf) {
        this(confInstType, -1, isMySelf, 0, 0L);
    }

    public int getConfInstType() {
        return confInstType;
    }

    public int getChangeType() {
        return changeType;
    }

    public boolean isMySelf() {
        return isMySelf;
    }

    public int getUserAction() {
        return userAction;
    }

    public long getUserId() {
        return userId;
    }

    @NonNull
    @Override
    public String toString() {
        return "AudioStatusData{confInstType=" + confInstType + ", changeType=" + changeType + ", isMySelf=" + isMySelf
                + ", userAction=" + userAction + ", userId=" + userId + "}";
    }
}
