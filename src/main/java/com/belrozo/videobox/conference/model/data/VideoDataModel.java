package com.belrozo.videobox.conference.model.data;

import android.util.SparseArray;

/**
 * For each conference instance type: the user whose video the active unit shows (the active
 * video) and the user whose video status changed last.
 */
public class VideoDataModel {

    private final SparseArray<Long> activeVideoUsers = new SparseArray<>();
    private final SparseArray<Long> videoStatusUsers = new SparseArray<>();

    /** The user the engine reports as the active video of the given instance. */
    public void updateActiveVideo(int confInstType, long userId) {
        activeVideoUsers.put(confInstType, userId);
    }

    /** The user whose video status changed last in the given instance. */
    public void updateVideoStatus(int confInstType, long userId) {
        videoStatusUsers.put(confInstType, userId);
    }

    /** The user to show in the active unit of the given instance, or 0 when none was reported. */
    public long getViewUserId(int confInstType) {
        return activeVideoUsers.get(confInstType, 0L);
    }

    public void clear() {
        activeVideoUsers.clear();
        videoStatusUsers.clear();
    }
}
