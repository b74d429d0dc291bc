package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

/**
 * A part of the meeting screen told the size of a shared content changed: the meeting screen's
 * connection view, as UserVideoUIProxy holds it, and the share view handler (SingleUserSubscribingHandler),
 * which passes the change on to its view when the view is one too.
 */
public interface ParkMenuItem {
    void updateShareDataSize(int confInstType, long shareSourceId);
}
