/*
 * Periodically reconciles the monitor's tracked devices with the system USB device list. run
 * executes on the monitor's work handler. It compares copies of both sets, posts a PollAction for
 * each difference to the main handler, and reposts itself. The three helper methods are what those
 * actions call back into.
 */
package com.belrozo.uvc;

import android.hardware.usb.UsbDevice;

import java.util.HashSet;
import java.util.Set;

class DevicePoller implements Runnable {
    final USBMonitor owner;

    public DevicePoller(final USBMonitor owner) {
        this.owner = owner;
    }

    void detachDevice(final UsbDevice device) {
        owner.processDetach(device);
    }

    void connectDevice(final UsbDevice device) {
        owner.processConnect(device);
    }

    void attachDevice(final UsbDevice device) {
        owner.processAttach(device);
    }

    @Override
    public void run() {
        // Returning without reposting ends the polling loop once the monitor is stopped.
        if (!owner.started) {
            return;
        }
        // Both sets are copied so the comparison uses a fixed snapshot while deviceMap changes on
        // the main thread. Example: tracked {A, B} and system {B, C}, with B permitted and
        // ATTACHED, post DETACHED for A, CONNECTED for B and ATTACHED for C.
        final Set<UsbDevice> deviceSet = new HashSet<UsbDevice>(owner.deviceMap.keySet());
        final Set<UsbDevice> usbDeviceSet = new HashSet<UsbDevice>(owner.usbManager.getDeviceList().values());
        for (final UsbDevice device : deviceSet) {
            final USBMonitor.UsbDeviceController usbDeviceController = owner.deviceMap.get(device);
            if (usbDeviceController != null) {
                final boolean isConnected = usbDeviceSet.contains(device);
                if (!isConnected) {
                    owner.mainHandler.post(new PollAction(this, device, PollAction.DETACHED));
                } else if (owner.usbManager.hasPermission(device) && usbDeviceController.getStatus() == USBMonitor.UsbDeviceStatus.ATTACHED) {
                    owner.mainHandler.post(new PollAction(this, device, PollAction.CONNECTED));
                }
            }
        }
        for (final UsbDevice usbDevice : usbDeviceSet) {
            if (!deviceSet.contains(usbDevice)) {
                owner.mainHandler.post(new PollAction(this, usbDevice, PollAction.ATTACHED));
            }
        }
        owner.workHandler.postDelayed(this, USBMonitor.DEVICE_POLLING_DELAY);
    }
}
