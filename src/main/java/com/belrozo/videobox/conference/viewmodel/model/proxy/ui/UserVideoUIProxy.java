/*
 * Holds the UI references tied to a user's video: a thumbnail UI, an active-video UI, a connection
 * item, and a provider that can supply a thumbnail UI on demand. Setters store references without
 * checks, getters return them as stored, and reset drops all four.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.UserEvent;

import us.zoom.core.helper.LogHelper;

// 保存用户视频相关的UI引用
public class UserVideoUIProxy {
    private static final String TAG = "ZmUserVideoUIProxy";

    private UserThumbnailUI userThumbnailUI;
    private UserActiveVideoUI userActiveVideoUI;
    private ParkMenuItem connectionUI;
    private ThumbnailUIProvider thumbnailUIProvider;

    public void setUserThumbnailUI(UserThumbnailUI ui) {
        // The reference is concatenated into the message, so its toString output, or "null", is
        // what gets logged.
        LogHelper.log(
                TAG,
                "setmUserThumbnailUI userThumbnailUI=" + ui,
                new Object[0]
        );
        userThumbnailUI = ui;
    }

    public UserEvent getActiveVideoData() {
        // Returns null when no active-video UI is set; otherwise returns whatever that UI reports.
        if (userActiveVideoUI == null) {
            return null;
        }
        return userActiveVideoUI.getActiveVideoData();
    }

    public ParkMenuItem getConnectionUI() {
        return this.connectionUI;
    }

    @Nullable
    public UserActiveVideoUI getActiveVideoUI() {
        return userActiveVideoUI;
    }

    public UserThumbnailUI getUserThumbnailUI() {
        return userThumbnailUI;
    }

    /**
     * Clears all four references, including the provider, so later lookups return null until the
     * setters run again.
     */
    public void reset() {
        userActiveVideoUI = null;
        userThumbnailUI = null;
        connectionUI = null;
        thumbnailUIProvider = null;
    }

    @Nullable
    public UserThumbnailUI getThumbnailUIFromProvider() {
        LogHelper.log(
                TAG,
                "checkUserThumbnailUI",
                new Object[0]);

        // Asks the provider on each call instead of caching the result, so a replaced provider
        // takes effect at once. Returns null when no provider is set.
        if (thumbnailUIProvider != null) {
            return thumbnailUIProvider.getThumbnailUI();
        }
        return null;
    }

    public void setThumbnailUIProvider(@Nullable ThumbnailUIProvider thumbnailUIProvider) {
        this.thumbnailUIProvider = thumbnailUIProvider;
    }

    public void setUserActiveVideoUI(@Nullable UserActiveVideoUI ui) {
        LogHelper.log(
                TAG,
                "setmUserActiveVideoUI userActiveVideoUI=" + ui,
                new Object[0]
        );
        userActiveVideoUI = ui;
    }

    public void setConnectionUI(ParkMenuItem ui) {
        connectionUI = ui;
    }

    public interface ThumbnailUIProvider {
        UserThumbnailUI getThumbnailUI();
    }
}
