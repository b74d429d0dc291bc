package com.belrozo.videobox.conference.module.status;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.VideoDataModel;

/**
 * Conference-wide video state: whether the conference instance is active, and the video data
 * model (the active speaker's video and the last video status change for each conference
 * instance). Both are cleared when the conference's resources are released.
 */
public class ConfShareStatus implements ConfStatusListener {

    private boolean enabled = false;

    @NonNull
    private final VideoDataModel dataModel = new VideoDataModel();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @NonNull
    public VideoDataModel getDataModel() {
        return dataModel;
    }

    @Override
    public void release() {
        enabled = false;
        dataModel.clear();
    }
}
