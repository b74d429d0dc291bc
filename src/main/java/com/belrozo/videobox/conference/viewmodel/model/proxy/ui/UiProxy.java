package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

/** A render view handler that the screen asks to subscribe its view's videos again (after a layout or scene change). */
public interface UiProxy {
    void updateSubscription();
}
