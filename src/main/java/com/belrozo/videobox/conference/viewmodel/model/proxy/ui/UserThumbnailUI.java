package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

/** The meeting screen's own-video thumbnail: it shows a user's video (or share), or hides. */
public interface UserThumbnailUI {
    /** Shows this user's video (their share when isShare) of the conference instance. */
    void showUser(int confInstType, long userId, long streamId, boolean isShare);

    /** Hides the thumbnail; clear also wipes what it last drew. */
    void hideThumbnail(boolean clear);
}
