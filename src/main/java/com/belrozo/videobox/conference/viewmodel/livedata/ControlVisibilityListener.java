package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Hears the meeting screen's controls (its toolbar) being shown or hidden.
 */
public interface ControlVisibilityListener {
    void onShown();

    void onHidden();
}
