package com.belrozo.videobox.conference.model.data;

/** What a shared source in the meeting is: a screen (or app) share, a whiteboard or a Zoom document. */
public enum NewShareSourceType {
    NORMAL_SHARE,
    WHITE_BOARD,
    ZOOM_DOCS
}
