/*
 * Stand-in for the native conference engine's IPC port between the conference process and the
 * app's main process (JNI; the engine can't be had). The SDK runs the conference in the host app's
 * process, so no port is open.
 */
package com.belrozo.videobox.confapp;

public final class ConfIPCPort {

    private ConfIPCPort() {
    }

    /** Closes the port at the end of the conference app; in one process there is none to close. */
    public static void clearInstance() {
    }
}
