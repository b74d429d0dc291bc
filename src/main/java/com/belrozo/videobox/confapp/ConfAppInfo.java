package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

/**
 * An app that runs in the meeting, as the engine reports it: its id, name and icon's file.
 */
public class ConfAppInfo {
    @Nullable
    private final String id;
    @Nullable
    private final String name;
    @Nullable
    private final String iconPath;

    public ConfAppInfo(@Nullable String id, @Nullable String name, @Nullable String iconPath) {
        this.id = id;
        this.name = name;
        this.iconPath = iconPath;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getIconPath() {
        return iconPath;
    }
}
