package com.belrozo.videobox.fragment;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * State of the accessibility settings screen: whether video is dimmed while a screen is shared.
 * The value is kept in the app's preferences; the screen's check box follows
 * dimScreenShareVideoState.
 */
public class SettingAccessibilityViewModel extends ViewModel {
    private static final String KEY_DIM_SCREEN_SHARE_VIDEO = "setting_dim_screen_share_video";

    @NonNull
    public final MutableLiveData<Boolean> dimScreenShareVideoState = new MutableLiveData<>();

    /** Publishes the stored value (off until the user turns it on). */
    public void loadSettings() {
        dimScreenShareVideoState.setValue(PreferenceUtil.readBooleanValue(KEY_DIM_SCREEN_SHARE_VIDEO, false));
    }

    /** Stores the new value, then publishes it. */
    public void setDimScreenShareVideo(boolean dim) {
        PreferenceUtil.saveBooleanValue(KEY_DIM_SCREEN_SHARE_VIDEO, dim);
        dimScreenShareVideoState.setValue(dim);
    }
}
