/*
 * Mutable holder for call-connect UI values: a background drawable id, a screen name, an avatar
 * path, a calling message id, and a flag for showing the avatar. Ids start at -1, strings at null,
 * and the flag at false until set.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

public class UICallConnectInfo {
    /**
     * -1 is what getBgDrawableId returns when no drawable has been set; the same holds for
     * callingMessageId.
     */
    private int bgDrawableId = -1;
    private String screenName;
    private String avatarPath;
    private int callingMessageId = -1;
    private boolean isShowAvatar = false;

    public void setAvatarPath(String path) {
        this.avatarPath = path;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public int getCallingMessageId() {
        return callingMessageId;
    }

    public String getScreenName() {
        return screenName;
    }

    public boolean isShowAvatar() {
        return isShowAvatar;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmUICallConnectInfo{" +
                "mBgDrawableId=" + bgDrawableId +
                ", mScreenName='" + screenName + '\'' +
                ", mAvatarPath='" + avatarPath + '\'' +
                ", mCallingMessageId=" + callingMessageId +
                ", isShowAvatar=" + isShowAvatar +
                '}';
    }

    public void setShowAvatar(boolean showAvatar) {
        isShowAvatar = showAvatar;
    }

    public void setCallingMessageId(int callingMessageId) {
        this.callingMessageId = callingMessageId;
    }

    public int getBgDrawableId() {
        return bgDrawableId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setBgDrawableId(int bgDrawableId) {
        this.bgDrawableId = bgDrawableId;
    }
}
