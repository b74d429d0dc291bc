package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A change the engine reports for one of the meeting's apps: the app's id and the new value (its
 * icon's path, its learn-more link, or its name, as the event says).
 */
public class AppUserChangeEvent {

    @NonNull
    private final String appId;
    @Nullable
    private final String value;

    public AppUserChangeEvent(@NonNull String appId, @Nullable String value) {
        this.appId = appId;
        this.value = value;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return "AppUserChangeEvent{appId=" + appId + ", value=" + value + "}";
    }
}
