package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * A gallery-plus command of one conference instance: the command id and its value, which is the
 * wallpaper's on/off flag for a wallpaper change and the transparency for a transparency change.
 */
public class GalleryTransparencyEvent {

    private final int confInstType;
    private final int cmd;
    private final long value;

    public GalleryTransparencyEvent(int confInstType, int cmd, long value) {
        this.confInstType = confInstType;
        this.cmd = cmd;
        this.value = value;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public int getCmd() {
        return cmd;
    }

    public long getValue() {
        return value;
    }

    /** Whether the wallpaper is on (a non-zero value). */
    public boolean isEnabled() {
        return value != 0;
    }

    public int getTransparency() {
        return (int) value;
    }

    @NonNull
    @Override
    public String toString() {
        return "GalleryTransparencyEvent{confInstType=" + confInstType + ", cmd=" + cmd + ", value=" + value + "}";
    }
}
