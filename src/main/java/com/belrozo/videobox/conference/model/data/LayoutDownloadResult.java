package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * One report of an immersive layout package download: the layout id, the status (0 done, 3 in progress, 4 failed)
 * and the progress in percent.
 */
public class LayoutDownloadResult {

    @NonNull
    private final String layoutId;
    private final int status;
    private final int progress;

    public LayoutDownloadResult(@NonNull String layoutId, int status, int progress) {
        this.layoutId = layoutId;
        this.status = status;
        this.progress = progress;
    }

    @NonNull
    public String getLayoutId() {
        return layoutId;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    @NonNull
    @Override
    public String toString() {
        return "LayoutDownloadResult{layoutId=" + layoutId + ", status=" + status + ", progress=" + progress + "}";
    }
}
