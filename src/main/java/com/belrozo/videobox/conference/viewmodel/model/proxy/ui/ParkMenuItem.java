package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

/** The meeting screen's connection view, as UserVideoUIProxy holds it (nothing is asked of it there). */
public interface ParkMenuItem {
}
