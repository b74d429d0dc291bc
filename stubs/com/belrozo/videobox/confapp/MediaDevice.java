/*
 * Stand-in for the native conference engine's media device record (JNI; the engine can't be
 * had): one camera or microphone as the engine lists it.
 */
package com.belrozo.videobox.confapp;

public class MediaDevice {

    private final String deviceId;
    private final String deviceName;
    private final boolean selected;

    public MediaDevice(String deviceId, String deviceName, boolean selected) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.selected = selected;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /** Whether the engine uses this device now. */
    public boolean isSelectedDevice() {
        return selected;
    }
}
