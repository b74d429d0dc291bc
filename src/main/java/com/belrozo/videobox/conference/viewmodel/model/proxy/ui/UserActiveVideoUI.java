package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.UserEvent;

/** The meeting screen's active video, as UserVideoUIProxy holds it: which user's video it shows. */
public interface UserActiveVideoUI {
    /** The user whose video is the active one, or null while none is. */
    @Nullable
    UserEvent getActiveVideoData();
}
