package unnamed;

import com.belrozo.uvc.USBMonitor;

/**
 * Tells a USB monitor's listener about a device on the main thread: eventType 1 is a connect and
 * 0 a cancel.
 */
public final class ListenerEventTask implements Runnable {
    private final USBMonitor.DeviceListener listener;
    private final USBMonitor.UsbDeviceController controller;
    private final byte eventType;

    public ListenerEventTask(USBMonitor.DeviceListener listener, USBMonitor.UsbDeviceController controller,
                             byte eventType) {
        this.listener = listener;
        this.controller = controller;
        this.eventType = eventType;
    }

    @Override
    public void run() {
        if (eventType == 1) {
            USBMonitor.notifyConnect(listener, controller);
        } else {
            USBMonitor.notifyCancel(listener, controller);
        }
    }
}
