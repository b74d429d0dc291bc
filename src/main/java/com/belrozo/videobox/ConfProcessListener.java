package com.belrozo.videobox;

/**
 * Told when the conference process (the meeting screen and its service) starts and stops.
 */
public interface ConfProcessListener {
    void onConfProcessStarted();

    void onConfProcessStopped();
}
