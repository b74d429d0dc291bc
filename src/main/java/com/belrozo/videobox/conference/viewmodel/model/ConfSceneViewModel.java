package com.belrozo.videobox.conference.viewmodel.model;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

/**
 * The meeting screen's scenes (speaker, gallery, drive, ...) as its controls see them. The meeting
 * screen keeps one under its class name.
 */
public class ConfSceneViewModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    public ConfSceneViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    /** Pinning a video by a double tap is on (true) or off: the screen's video units hear of it (VIDEO_PIN_STATUS_CHANGED). */
    public void setPinVideoEnabled(boolean enabled) {
        MutableLiveData<Object> liveData = confViewModel.getConfLiveDataHolder()
            .getMutableLiveData(ZmConfLiveDataType.VIDEO_PIN_STATUS_CHANGED);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(enabled);
        } else {
            liveData.postValue(enabled);
        }
    }

    /**
     * Whether the video's label extension (its name, audio and network labels) shows, as the last
     * refresh() found it.
     */
    private boolean labelExtensionShown;

    /**
     * The screen's layout changed (its toolbar shown or hidden, the device folded or unfolded): the
     * scene takes its state again from the screen's toolbar (ON_TOOLBAR_VISIBILITY), before the
     * views lay themselves out.
     */
    public void refresh() {
        labelExtensionShown = Boolean.TRUE.equals(confViewModel.getConfLiveDataHolder()
            .getMutableLiveData(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY).getValue());
    }

    /** The video's labels show with the toolbar (as the last refresh() found it). */
    public boolean shouldShowLabelExtension() {
        return labelExtensionShown;
    }

    /**
     * The screen switched to another scene: what the switch held back is resumed now
     * (ON_RESUME_STH_AFTER_SWITCH; the status strip restarts this user's video if it was on).
     */
    public void onSceneChanged() {
        MutableLiveData<Object> liveData = confViewModel.getConfLiveDataHolder()
            .getMutableLiveData(ZmConfLiveDataType.ON_RESUME_STH_AFTER_SWITCH);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(true);
        } else {
            liveData.postValue(true);
        }
    }
}
