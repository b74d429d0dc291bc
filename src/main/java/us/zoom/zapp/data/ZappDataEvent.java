package us.zoom.zapp.data;

import androidx.annotation.NonNull;

/**
 * A change in an app's data that its open page must show: type 0 needs nothing; any other type
 * makes the page of that app load again.
 */
public class ZappDataEvent {

    private final int type;
    @NonNull
    private final String appId;

    public ZappDataEvent(int type, @NonNull String appId) {
        this.type = type;
        this.appId = appId;
    }

    public int getType() {
        return type;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }
}
