package com.belrozo.videobox.conference.model.data;

/**
 * The meeting's wallpaper changed: by a user (the one with userId) or by the meeting itself.
 */
public class WallpaperChangeInfo {

    private final boolean isChangedByUser;
    private final long userId;

    public WallpaperChangeInfo(boolean isChangedByUser, long userId) {
        this.isChangedByUser = isChangedByUser;
        this.userId = userId;
    }

    public boolean isChangedByUser() {
        return isChangedByUser;
    }

    public long getUserId() {
        return userId;
    }
}
