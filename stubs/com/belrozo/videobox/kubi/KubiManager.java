/*
 * Stand-in for the manager of a Kubi: a robotic stand (a Bluetooth device) that holds the phone or
 * tablet and turns it to follow the meeting (the device and its service can't be had here). It
 * keeps whether the stand is active for the meeting's video; no stand is ever connected.
 */
package com.belrozo.videobox.kubi;

import android.content.Context;

import androidx.annotation.Nullable;

public class KubiManager {

    private static KubiManager instance;

    private boolean active;

    private KubiManager() {
    }

    /** The one manager; null without a context. */
    @Nullable
    public static synchronized KubiManager getInstance(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            instance = new KubiManager();
        }
        return instance;
    }

    /** The stand follows the meeting while the user's video is on. */
    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    /** Starts looking for Kubi stands nearby over Bluetooth: the stand-in has no Bluetooth stack, so it finds none. */
    public void startScan() {
    }

    /** The names of the Kubi stands the last scan found, in the order found: none here. */
    public java.util.List<String> getFoundDeviceNames() {
        return java.util.Collections.emptyList();
    }

    /** Connects to the found stand of that name and makes it the meeting's stand: no stand is ever found here, so no. */
    public boolean connectDevice(String deviceName) {
        return false;
    }
}
