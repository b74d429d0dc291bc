package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * The video rendering of one user of one conference instance changed.
 */
public class ZmRenderChangeEvent {

    private final int confInstType;
    private final long userId;

    public ZmRenderChangeEvent(int confInstType, long userId) {
        this.confInstType = confInstType;
        this.userId = userId;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public long getUserId() {
        return userId;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmRenderChangeEvent{confInstType=" + confInstType + ", userId=" + userId + "}";
    }
}
