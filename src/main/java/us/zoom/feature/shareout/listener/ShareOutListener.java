/*
 * Callbacks for share lifecycle events: config change, error, message, ready, started, state
 * change, stopped, closed, start and stop.
 */
package us.zoom.feature.shareout.listener;

import android.content.res.Configuration;

public interface ShareOutListener {
    void onShareConfigChanged(Configuration configuration);

    void onShareError();
    void onShareMessage(String message);
    void onShareReady();
    void onShareStarted();
    void onShareStateChanged(boolean active);
    void onShareStopped();
    void onShareClosed();
    void onStart();

    void onStop();
}
