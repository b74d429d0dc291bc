package com.belrozo.videobox.conference.model.data;

import androidx.annotation.Nullable;

/**
 * An app with access to the meeting's content whose state changed: its id, its icon's file, and the
 * page that tells more about it.
 */
public class ConfAppUpdateInfo {

    @Nullable
    private final String appId;
    @Nullable
    private final String iconPath;
    @Nullable
    private final String learnMoreUrl;

    public ConfAppUpdateInfo(@Nullable String appId, @Nullable String iconPath, @Nullable String learnMoreUrl) {
        this.appId = appId;
        this.iconPath = iconPath;
        this.learnMoreUrl = learnMoreUrl;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getIconPath() {
        return iconPath;
    }

    @Nullable
    public String getLearnMoreUrl() {
        return learnMoreUrl;
    }
}
