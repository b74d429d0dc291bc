package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Hears when a meeting screen is shown (started) and hidden (stopped), as
 * {@link com.belrozo.videobox.conference.helper.ConfActivityHelper#addLifecycleListener} reports it.
 */
public interface ConfPipLifecycleListener {

    void onPipShown();

    void onPipHidden();
}
