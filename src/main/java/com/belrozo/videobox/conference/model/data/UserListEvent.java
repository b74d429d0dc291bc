package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Users of one conference instance that something happened to (joined, left, changed video, ...).
 */
public class UserListEvent {

    private final int confInstType;

    @NonNull
    private final List<Long> userIds;

    public UserListEvent(int confInstType, @NonNull List<Long> userIds) {
        this.confInstType = confInstType;
        this.userIds = new ArrayList<>(userIds);
    }

    public int getConfInstType() {
        return confInstType;
    }

    @NonNull
    public List<Long> getUserIds() {
        return userIds;
    }

    @NonNull
    @Override
    public String toString() {
        return "UserListEvent{confInstType=" + confInstType + ", userIds=" + userIds + "}";
    }
}
