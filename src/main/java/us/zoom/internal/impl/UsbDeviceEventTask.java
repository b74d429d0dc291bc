/*
 * Runnable that delivers one USB device event to a UvcDeviceListener by calling one of its static
 * handlers with the stored device, so the event is handled on whichever thread runs the task.
 */
package us.zoom.internal.impl;

import com.belrozo.uvc.USBMonitor;

public final class UsbDeviceEventTask implements Runnable {
    public final byte eventType;
    public final UvcDeviceListener owner;
    public final USBMonitor.f device;

    public UsbDeviceEventTask(UvcDeviceListener owner, USBMonitor.f device, byte eventType) {
        this.eventType = eventType;
        this.owner = owner;
        this.device = device;
    }

    @Override
    public final void run() {
        byte type = this.eventType;
        USBMonitor.f usbDevice = this.device;
        UvcDeviceListener listener = this.owner;
        // Event code 0 means added, 1 means removed, and any other value is treated as changed.
        switch (type) {
            case 0: {
                UvcDeviceListener.handleDeviceAdded(listener, usbDevice);
                break;
            }
            case 1: {
                UvcDeviceListener.handleDeviceRemoved(listener, usbDevice);
                break;
            }
            default: {
                UvcDeviceListener.handleDeviceChanged(listener, usbDevice);
                break;
            }
        }
    }
}
