/*
 * Stand-in for the native camera engine's USB (UVC) camera layer (the engine's libraries and the
 * device's cameras can't be had here). It keeps which USB cameras the code has reported attached.
 */
package com.belrozo.nydus;

import java.util.LinkedHashSet;
import java.util.Set;

public final class UVCDevice {

    private static final UVCDevice instance = new UVCDevice();

    private final Set<String> attachedIds = new LinkedHashSet<>();

    private UVCDevice() {
    }

    public static UVCDevice getInstance() {
        return instance;
    }

    /** Reports that the USB camera with this unique id was plugged in (true) or taken out (false). */
    public synchronized void notifyDeviceAttach(String uniqueId, boolean attached) {
        if (attached) {
            attachedIds.add(uniqueId);
        } else {
            attachedIds.remove(uniqueId);
        }
    }
}
