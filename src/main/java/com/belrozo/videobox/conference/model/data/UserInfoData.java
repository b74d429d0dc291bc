package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A changed piece of a user's information: its kind, the user's node id and the new value.
 */
public class UserInfoData {
    private final int type;
    private final long userId;
    @Nullable
    private final String value;

    public UserInfoData(int type, long userId, @Nullable String value) {
        this.type = type;
        this.userId = userId;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return "UserInfoData{type=" + type + ", userId=" + userId + ", value=" + value + "}";
    }
}
