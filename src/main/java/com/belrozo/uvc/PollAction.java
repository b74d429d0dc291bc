/*
 * Carries one poll result from the work thread to the main thread. run switches on type and calls
 * the matching DevicePoller method, which forwards to the monitor.
 */
package com.belrozo.uvc;

import android.hardware.usb.UsbDevice;

public final class PollAction implements Runnable {
    public static final byte DETACHED = 0;
    public static final byte CONNECTED = 1;
    public static final byte ATTACHED = 2;
    public final byte type;
    public final DevicePoller poller;
    public final UsbDevice device;

    public PollAction(final DevicePoller poller, final UsbDevice device, final byte type) {
        this.type = type;
        this.poller = poller;
        this.device = device;
    }

    @Override
    public final void run() {
        switch (type) {
            case DETACHED:
                poller.detachDevice(device);
                break;
            case CONNECTED:
                poller.connectDevice(device);
                break;
            // ATTACHED and any other type value fall through to attach.
            default:
                poller.attachDevice(device);
                break;
        }
    }
}
