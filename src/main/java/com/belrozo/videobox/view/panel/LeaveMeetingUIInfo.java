package com.belrozo.videobox.view.panel;

import androidx.annotation.NonNull;

/** A request to show the leave panel (the leave tip) of the given leave flow. */
public class LeaveMeetingUIInfo {

    @NonNull
    private final LeaveMeetingType leaveMeetingType;

    public LeaveMeetingUIInfo(@NonNull LeaveMeetingType leaveMeetingType) {
        this.leaveMeetingType = leaveMeetingType;
    }

    @NonNull
    public LeaveMeetingType getLeaveMeetingType() {
        return leaveMeetingType;
    }
}
