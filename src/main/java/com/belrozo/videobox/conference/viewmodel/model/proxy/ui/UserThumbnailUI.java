package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

/** The meeting screen's own-video thumbnail, as UserVideoUIProxy holds it (nothing is asked of it there). */
public interface UserThumbnailUI {
}
