/*
 * Tracks USB devices that pass the device filter, asks the user for access to each, and tells
 * registered listeners when a device connects, is refused or goes away. A broadcast receiver and a
 * DevicePoller loop on a private handler thread both feed the package-level process methods, which
 * keep deviceMap and each UsbDeviceController's status in step. startWithListener must run first,
 * since most entry points check started. destroy detaches every tracked device and stops the loop.
 * Connect and cancel notifications are posted to the main thread, while detach listeners are
 * called on the calling thread.
 */
package com.belrozo.uvc;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.belrozo.nydus.DeviceFilter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ListenerEventTask;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.ReceiverRegistrar;

/**
 * The class for receiving USB connection/disconnection/authentication.
 * It tracks matching USB devices, requests their permission and notifies listeners,
 * and polls the device list periodically to catch changes that are not broadcast.
 */
public final class USBMonitor {
    private static final String TAG = "USBMonitor";

    /**
     * Tracked devices and their controllers
     */
    final ConcurrentHashMap<UsbDevice, UsbDeviceController> deviceMap = new ConcurrentHashMap<>();
    /**
     * Main-thread handler: poll results and connect or cancel listener tasks are posted here, so
     * state changes from polling happen on the main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Interval between two polls of the device list
     */
    static final long DEVICE_POLLING_DELAY = 2000;
    /**
     * Per-instance action name built from the identity hash, so the permission broadcast handled
     * below is the one produced by this monitor's PendingIntent.
     */
    private final String permissionAction = USB_PERMISSION_PREFIX
            + hashCode();
    /**
     * Handles three actions: this monitor's permission result, and system attach and detach of any
     * USB device; each is routed to a process method.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context,
                              final Intent intent) {
            // Broadcasts that arrive after destroy, or before start finishes, are ignored.
            if (!started) {
                return;
            }
            final String action = intent.getAction();
            LogHelper.d(TAG, "onReceive action: " + action);
            if (permissionAction.equals(action)) {
                // Holds the same lock as requestPermission, so a result is not processed while a
                // request is being issued.
                synchronized (USBMonitor.this) {
                    final UsbDevice device = intent
                            .getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device != null) {
                            LogHelper.d(TAG, "request permission result: granted");
                            // Device has authorized
                            processConnect(device);
                        }
                    } else {
                        // permisstion denied
                        LogHelper.d(TAG, "request permission result: denied");
                        // Runs even when the device extra is missing; processCancel then does
                        // nothing.
                        processCancel(device);
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                final UsbDevice device = intent
                        .getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // Null or non-matching devices are dropped inside processAttach.
                processAttach(device);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                final UsbDevice device = intent
                        .getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // Only tracked devices are detached, so detaching an untracked device notifies no
                // one.
                if (device != null) {
                    final UsbDeviceController controller = deviceMap
                            .get(device);
                    if (controller != null) {
                        processDetach(device);
                    }
                }
            }
        }
    };

    /**
     * Volatile because it is read from the work thread, the receiver and callers. It is set last
     * in startWithListener and cleared last in destroy.
     */
    volatile boolean started;
    UsbManager usbManager;
    private DeviceFilter deviceFilter;
    private PendingIntent permissionIntent;
    private CameraRecognizer cameraRecognizer;
    /**
     * Kept free of duplicates by addListener; every connect, cancel and detach is sent to each
     * entry.
     */
    private List<DeviceListener> listeners = new ArrayList<>();
    Handler workHandler;
    /**
     * A single runnable is reused for the whole loop, so destroy can remove it by identity.
     */
    private final Runnable pollTask = new DevicePoller(this);

    /**
     * Per-device state held in deviceMap: weak references to the monitor and device, the open
     * connection, the status and a UsbDeviceInfo snapshot. Status starts at ATTACHED and moves to
     * CONNECTED by processConnect, CANCELED by cancel and DETACHED by markDetached.
     */
    public static final class UsbDeviceController implements Cloneable {

        private final WeakReference<USBMonitor> monitorRef; // Host
        private final WeakReference<UsbDevice> deviceRef; // Device
        private UsbDeviceConnection connection; // Connection
        /**
         * Package-visible so processConnect can set CONNECTED directly.
         */
        UsbDeviceStatus status;
        private UsbDeviceInfo info;

        /**
         * Static accessor used by the monitor's uniqueId lookups; it reads the same info that
         * getInfo returns.
         */
        public static UsbDeviceInfo getInfoOf(final UsbDeviceController controller) {
            return controller.info;
        }

        /**
         * Private, so controllers are created only by processAttach. The initial info has no
         * connection, so its fileDescriptor is 0.
         */
        private UsbDeviceController(final USBMonitor monitor, final UsbDevice device) {
            LogHelper.d(TAG, "UsbDeviceController: constructor");
            monitorRef = new WeakReference<>(monitor);
            deviceRef = new WeakReference<>(device);
            status = UsbDeviceStatus.ATTACHED;
            info = USBMonitor.fillDeviceInfo(device, null, null);
        }

        /**
         * The poller does not reconnect a canceled controller, since it only promotes ATTACHED
         * ones; only a later processConnect call does.
         */
        public void cancel() {
            status = UsbDeviceStatus.CANCELED;
        }

        /**
         * Get status
         *
         * @return the current status
         */
        public UsbDeviceStatus getStatus() {
            return status;
        }

        /**
         * Close the connection if it is open
         */
        public synchronized void close() {
            LogHelper.d(TAG, "UsbDeviceController: close device");
            if (connection != null) {
                connection.close();
                connection = null;
            }
        }

        /**
         * processDetach checks for DETACHED before marking, so listeners hear about each
         * controller's detach once.
         */
        public void markDetached() {
            status = UsbDeviceStatus.DETACHED;
        }

        /**
         * Get the current connection
         *
         * @return UsbDeviceConnection
         */
        public synchronized UsbDeviceConnection getConnection() {
            return connection;
        }

        /**
         * Get the device, or null if it is no longer referenced.
         *
         * @return UsbDevice
         */
        public UsbDevice getDevice() {
            return deviceRef.get();
        }

        /**
         * Two controllers are equal when they refer to equal devices, with both cleared references
         * counting as equal, and a controller also equals its own UsbDevice. Example: a controller
         * for device D compared with D itself returns D.equals(D), which is true.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == null) {
                return false;
            }
            if (o instanceof UsbDeviceController) {
                final UsbDevice device = ((UsbDeviceController)o).getDevice();
                final UsbDevice device1 = deviceRef.get();
                return device == null ? device1 == null : device.equals(device1);
            }
            else if (o instanceof UsbDevice) {
                return o.equals(deviceRef.get());
            }
            // Any other object type compares by identity, which is false here because this is a
            // controller.
            return this == o;
        }

        public UsbDeviceInfo getInfo() {
            return info;
        }

        /**
         * Get monitor
         *
         * @return USBMonitor
         */
        public USBMonitor getMonitor() {
            return monitorRef.get();
        }

        /**
         * Open the device and refresh its information.
         *
         * @return the file descriptor of the connection, or -1 if the monitor or device is gone
         */
        public int open() {
            final USBMonitor monitor = monitorRef.get();
            final UsbDevice device = deviceRef.get();
            // Both monitor and device are needed
            if (monitor != null && device != null) {
                // Closing first means a repeated open replaces the previous connection instead of
                // leaving it open.
                close();
                // Open and obtain device information
                connection = monitor.getUsbManager().openDevice(device);

                // Retry once if opening failed
                if (connection == null) {
                    LogHelper.e(TAG, "UsbDeviceController: openDevice failed, wait and try again");
                    // The second attempt follows straight after the first.
                    connection = monitor.getUsbManager().openDevice(device);
                }

                // info is rebuilt from scratch. A successful open records the connection's file
                // descriptor, while a failed one leaves it at 0, which open then returns rather
                // than -1.
                info = fillDeviceInfo(device, connection, null);
                if (connection == null) {
                    LogHelper.e(TAG, "UsbDeviceController: could not connect to device: " + info.productId);
                }
                return info.fileDescriptor;
            }
            return -1;
        }

    }

    /**
     * UsbDeviceInfo
     */
    public static class UsbDeviceInfo {
        public int vendorId;
        public int productId;
        public int fileDescriptor;
        public int deviceId;
        public String deviceName;
        public String productName;
        public String uniqueId;

        /**
         * Resets ids and names only. fileDescriptor and uniqueId keep their previous values, which
         * fillDeviceInfo overwrites only when a device, or for the descriptor a connection, is
         * given.
         */
        private void clear() {
            vendorId = productId = deviceId = 0;
            deviceName = productName = null;
        }

        public static void reset(final UsbDeviceInfo info) {
            info.clear();
        }

        @Override
        public String toString() {
            // Example: ids 7, 100 and 200 with no product name give
            // UsbDevice:deviceId=7,vendorId=100,productId=200,productName=.
            return String.format("UsbDevice:deviceId=%d,vendorId=%d,productId=%d,productName=%s",
                    deviceId, vendorId, productId, (productName == null ? "" : productName));
        }
    }

    /**
     * get deviceinfo
     *
     * @return UsbDeviceInfo
     */
    public static UsbDeviceInfo fillDeviceInfo(final UsbDevice device, final UsbDeviceConnection connection, UsbDeviceInfo info) {
        // Fills and returns the given info, creating one when null; with a null device the result
        // holds only cleared fields.
        if (info == null) {
            info = new UsbDeviceInfo();
        }
        UsbDeviceInfo.reset(info);
        if (device != null) {
            info.deviceId = device.getDeviceId();
            info.vendorId = device.getVendorId();
            info.productId = device.getProductId();
            // Joins the three ids with colons, e.g. deviceId 7, vendorId 100 and productId 200
            // give 7:100:200. openDevice2, closeDevice and getConnectedUniqueIds look devices up
            // by this string.
            info.uniqueId = info.deviceId + ":" + info.vendorId + ":" + info.productId;

            info.productName = device.getProductName();
            if (TextUtils.isEmpty(info.productName)) {
                info.productName = "USB Camera";
            }

            info.deviceName = device.getDeviceName();
            // Names not under /dev/bus/usb are replaced by that prefix alone. Example:
            // /dev/bus/usb/001/002 with product Cam becomes /dev/bus/usb/001/002,Cam, and an empty
            // name with no product name becomes /dev/bus/usb,USB Camera.
            if (TextUtils.isEmpty(info.deviceName) || !info.deviceName.contains("/dev/bus/usb")) {
                info.deviceName = "/dev/bus/usb";
            }
            info.deviceName += "," + info.productName; // Append the product name

            if (connection != null) {
                info.fileDescriptor = connection.getFileDescriptor();
            }
        }
        return info;
    }

    /**
     * Device connection peripheral recognizer interface.
     */
    public interface CameraRecognizer {
        /**
         * Whether USB cameras can already be recognized through the camera API.
         * @return return true if they are recognized by the camera API.
         */
        boolean isRecognizedByCameraApi();
    }

    /**
     * Usb connection states.
     */
    public enum UsbDeviceStatus {
        /**
         * Each status carries an int code from 0 to 3 in declaration order, exposed by getStatus.
         */
        ATTACHED(0), CONNECTED(1), DETACHED(2), CANCELED(3);

        private final int status;

        UsbDeviceStatus(final int s) {
            status = s;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * UsbDeviceStatus changed listener
     */
    public interface DeviceListener {
        /**
         * when connect
         *
         * @param controller
         */
        void onConnect(final UsbDeviceController controller);

        /**
         * when disconnect
         *
         * @param controller
         */
        void onDetach(final UsbDeviceController controller);

        /**
         * when cancel
         *
         * @param controller
         */
        void onCancel(final UsbDeviceController controller);

    }

    /**
     * Public entry points that pass a controller to one listener's onConnect or onCancel through
     * the private dispatch methods.
     */
    public static void notifyConnect(final USBMonitor.DeviceListener listener, final USBMonitor.UsbDeviceController controller) {
        USBMonitor.dispatchConnect(listener, controller);
    }

    public static void notifyCancel(final USBMonitor.DeviceListener listener, final USBMonitor.UsbDeviceController controller) {
        USBMonitor.dispatchCancel(listener, controller);
    }

    private static volatile USBMonitor sInstance;

    private static final String USB_PERMISSION_PREFIX = "us.zoom.sdk.USB_PERMISSION.";

    public static USBMonitor getInstance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock on the fast path.
        if (sInstance == null) {
            synchronized (USBMonitor.class) {
                if (sInstance == null) {
                    sInstance = new USBMonitor();
                }
            }
        }
        return sInstance;
    }

    private USBMonitor() {
        // Private
    }

    /**
     * Get USBManager
     */
    public UsbManager getUsbManager() {
        return usbManager;
    }

    private void initUsb(final Context context) {
        // A null UsbManager here makes startWithListener return before anything is registered.
        usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        // Match miscellaneous-class devices with subclass 2
        deviceFilter = new DeviceFilter(-1, -1, UsbConstants.USB_CLASS_MISC, 2, -1, null, null, null, false);
    }

    /**
     * Create Handler
     */
    public static Handler createHandler(final String name) {
        // Starts a new looper thread on every call; the monitor's own thread is quit in destroy.
        final HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper());
    }

    /**
     * Get devices
     */
    public List<UsbDeviceInfo> getDeviceInfos() {
        final List<UsbDeviceInfo> infos = new ArrayList<UsbDeviceInfo>();
        if (started) {
            // Iterates a copy of the controllers, and returns an empty list when the monitor is
            // not started.
            for (final UsbDeviceController controller : new HashSet<>(deviceMap.values())) {
                if (controller != null) {
                    infos.add(controller.getInfo());
                }
            }
        }
        return infos;
    }

    /**
     * Register USB Device Listener
     *
     * @param listener
     */
    public void addListener(final DeviceListener listener) {
        // Duplicate registrations are ignored, so each listener is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Remove USB Device Listener
     *
     * @param listener
     */
    public void removeListener(final DeviceListener listener) {
        listeners.remove(listener);
    }

    /**
     * request USB Device permission
     *
     * @param device
     * @return false if not started or the request could not be made
     */
    public synchronized boolean requestPermission(final UsbDevice device) {
        LogHelper.d(TAG, "request permission device=" + device.getProductId());
        if (!started) {
            return false;
        }
        boolean result = true;
        // permissionIntent is set by register and cleared by unregister. Without it no request can
        // be routed back, so the device is canceled instead.
        if (permissionIntent != null) {
            // Check if you have permission
            final boolean has = usbManager.hasPermission(device);
            LogHelper.d(TAG, "request permission, has permission: " + has);
            // Already-granted devices skip the dialog and connect at once; otherwise the answer
            // arrives later as the permissionAction broadcast handled by usbReceiver.
            if (has) {
                // has permission, call listener
                processConnect(device);
            } else {
                try {
                    // request permission
                    LogHelper.d(TAG, "start request permission...");
                    usbManager.requestPermission(device, permissionIntent);
                } catch (final Exception ex) {
                    // Permission request failed
                    LogHelper.e(TAG, ex, "request permission failed");
                    result = false;
                    // A failed request is reported to listeners as a cancel, and the call returns
                    // false.
                    processCancel(device);
                }
            }
        } else {
            LogHelper.d(TAG, "request permission failed, not registered?");
            result = false;
            processCancel(device);
        }
        return result;
    }

    /**
     * open specific USB Device by unique id
     *
     * @param uniqueId
     * @return the file descriptor, or -1 if not found
     */
    public int openDevice2(final String uniqueId) {
        if (TextUtils.isEmpty(uniqueId)) {
            return -1;
        }
        // Linear scan of the controllers; the first one whose uniqueId matches is opened and its
        // open result returned.
        for (final UsbDeviceController controller : deviceMap
                .values()) {
            if (controller != null) {
                final UsbDeviceInfo info = UsbDeviceController.getInfoOf(controller);
                if ((info != null) && uniqueId.equals(info.uniqueId)) {
                    return controller.open();
                }
            }
        }
        LogHelper.d(TAG, "openDevice not found. uniqueId: " + uniqueId);
        return -1;
    }

    /**
     * close a specific USB Device
     *
     * @return true if the device was found
     */
    public boolean closeDevice(final String uniqueId) {
        // Same lookup as openDevice2, but closing the connection leaves the controller tracked and
        // its status unchanged.
        if (!TextUtils.isEmpty(uniqueId)) {
            for (final UsbDeviceController controller : deviceMap
                    .values()) {
                if (controller != null) {
                    final UsbDeviceInfo info = UsbDeviceController.getInfoOf(controller);
                    if ((info != null) && uniqueId.equals(info.uniqueId)) {
                        controller.close();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static void dispatchConnect(final DeviceListener listener, final UsbDeviceController controller) {
        listener.onConnect(controller);
    }

    private static void dispatchCancel(final DeviceListener listener, final UsbDeviceController controller) {
        listener.onCancel(controller);
    }

    /**
     * start scanning usb devices
     */
    public void start(final Context context) {
        startWithListener(context, null);
    }

    public void startWithListener(final Context context, final CameraRecognizer cameraRecognizer) {
        LogHelper.d(TAG, "start isStarted: " + started);
        // A second call while started does nothing, so only one receiver and one polling loop
        // exist at a time.
        if (started) {
            return;
        }
        if (context == null) {
            LogHelper.d(TAG, "start, context is null");
            return;
        }
        // Not used on TV devices
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            return;
        }
        initUsb(context);
        if (usbManager == null) {
            // No USB support
            return;
        }
        register(context);
        this.cameraRecognizer = cameraRecognizer;
        // The poller runs on this new handler thread. Its first run comes 1000 ms later, after
        // which it reposts itself every DEVICE_POLLING_DELAY milliseconds (2000).
        workHandler = createHandler(TAG);
        workHandler.postDelayed(pollTask, 1000L);
        // Set last, so callbacks that check started only act once registration and scheduling are
        // in place.
        started = true;
    }

    /**
     * destroy
     */
    public void destroy(final Context context) {
        LogHelper.d(TAG, "destroy isStarted: " + started);
        if ((context == null) || !started) {
            return;
        }
        // Polling stops and the receiver is unregistered before devices are detached, so no new
        // attach or connect is queued from those sources during teardown.
        workHandler.removeCallbacks(pollTask);
        unregister(context);
        // Detaches from a copy of the keys because processDetach removes entries; listeners hear
        // onDetach for each tracked device before they are cleared below.
        final Set<UsbDevice> devices = new HashSet<>(deviceMap.keySet());
        try {
            for (final UsbDevice device : devices) {
                final UsbDeviceController controller = deviceMap.get(device);
                if (controller != null) {
                    processDetach(device);
                }
            }
        } catch (final Exception ex) {
            LogHelper.e(TAG, ex, "close error");
        }
        deviceMap.clear();
        listeners.clear();
        try {
            workHandler.getLooper().quit();
        } catch (final Exception ex) {
            LogHelper.e(TAG, ex, "quit error");
        }
        // Cleared only at the end because processDetach does nothing once started is false.
        started = false;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /**
     * Register the permission intent and the USB receiver
     *
     * @param context
     */
    private synchronized void register(final Context context) {
        // Guard against registering twice. unregister clears permissionIntent so that a later
        // start can register again.
        if (permissionIntent != null) {
            return;
        }
        LogHelper.d(TAG, "register");
        try {
            // The branches pick the PendingIntent flags by ZmOsUtils checks. FLAG_MUTABLE lets the
            // system add the device and grant extras that usbReceiver reads, and the first branch
            // also limits the intent to this package.
            if (ZmOsUtils.isAtLeastU()) {
                permissionIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent(permissionAction).setPackage(context.getPackageName()),
                        PendingIntent.FLAG_MUTABLE);
            } else if (ZmOsUtils.isAtLeastS()) {
                permissionIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent(permissionAction), PendingIntent.FLAG_MUTABLE);
            }
            else {
                permissionIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent(permissionAction), 0);
            }
            // One filter covers this monitor's permission result plus system attach and detach
            // events.
            final IntentFilter filter = new IntentFilter(permissionAction);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            ReceiverRegistrar.registerReceiverWithExport(context, usbReceiver, filter, false);
        } catch (final Exception ex) {
            // A failure is only logged; if permissionIntent was never set, requestPermission later
            // reports the device as canceled.
            LogHelper.d(TAG, "register fail: mPermissionIntent: " + (permissionIntent == null)
                    + ex);
        }
    }

    /**
     * Unregister the USB receiver
     *
     * @param context
     */
    private synchronized void unregister(final Context context) {
        // Nothing to undo when register never set permissionIntent.
        if (permissionIntent == null) {
            return;
        }
        try {
            context.unregisterReceiver(usbReceiver);
        } catch (final Exception e) {
            LogHelper.d(TAG, e, "unregisterReceiver error");
        }
        // Cleared so a later register call is not skipped.
        permissionIntent = null;
    }

    /**
     * Whether the device has USB permission
     */
    public boolean hasPermission(final UsbDevice device) {
        if (!started) {
            return false;
        }
        // False when stopped or when device is null; otherwise the UsbManager answer.
        return device != null && usbManager.hasPermission(device);
    }

    void processAttach(final UsbDevice device) {
        if (!started) {
            return;
        }
        LogHelper.d(TAG, "processAttach device=" + (device != null ? device.getProductId() : "null"));
        // Skip when USB cameras are already recognized by the camera API
        if (device != null && cameraRecognizer != null && cameraRecognizer.isRecognizedByCameraApi()) {
            LogHelper.d(TAG, "processAttach canRecognizeUSBCameraByCameraAPI");
            return;
        }
        // Only devices matching the filter are tracked
        if (device == null || !deviceFilter.matches(device)) {
            return;
        }
        final UsbDeviceController controller = new UsbDeviceController(this, device);
        // put replaces any controller already stored for this device, so a repeated attach
        // broadcast restarts it at ATTACHED.
        deviceMap.put(device, controller);
        // Either connects at once if permission is held or asks the user; the result comes back
        // through processConnect or processCancel.
        requestPermission(device);
    }

    void processConnect(final UsbDevice device) {
        if (!started) {
            return;
        }
        LogHelper.d(TAG, "processConnect device=" + device.getProductId());
        final UsbDeviceController controller = deviceMap.get(device);
        // Only the change into CONNECTED notifies, so a grant broadcast, requestPermission and the
        // poller reporting the same device do not notify twice. Untracked devices are ignored.
        if ((controller != null) && (controller.getStatus() != UsbDeviceStatus.CONNECTED)) {
            controller.status = UsbDeviceStatus.CONNECTED;
            for (final DeviceListener listener : listeners) {
                // Each listener gets its own task posted to the main thread, created with code 1
                // here and code 0 in processCancel.
                mainHandler.post(new ListenerEventTask(listener, controller, (byte) 1));
            }
        }
    }

    void processCancel(final UsbDevice device) {
        if (!started) {
            return;
        }
        // A null device, such as a denied broadcast without the device extra, is ignored.
        if ((device != null)) {
            LogHelper.d(TAG, "processCancel device=" + device.getProductId());
            final UsbDeviceController controller = deviceMap.get(device);
            if (controller != null) {
                // Canceled controllers stay in deviceMap, so the poller neither re-attaches nor
                // reconnects them; only a detach removes them.
                controller.cancel();
                for (final DeviceListener listener : listeners) {
                    mainHandler.post(new ListenerEventTask(listener, controller, (byte) 0));
                }
            }
        }
    }

    void processDetach(final UsbDevice device) {
        if (!started) {
            return;
        }
        LogHelper.d(TAG, "processDetach device=" + device.getProductId());
        // Removal happens first, so a device reported by both the broadcast and the poller is
        // detached once; the second call finds no controller.
        final UsbDeviceController controller = deviceMap.remove(device);
        if (controller != null) {
            // A controller already marked DETACHED is dropped without notifying.
            if (controller.getStatus() == UsbDeviceStatus.DETACHED) {
                return;
            }
            controller.markDetached();
            for (final DeviceListener listener : listeners) {
                // Unlike connect and cancel, listeners are called directly on the calling thread.
                listener.onDetach(controller);
            }
        }
    }

    /**
     * Unique ids of the connected devices
     *
     * @return a set of unique ids
     */
    public HashSet<String> getConnectedUniqueIds() {
        final HashSet<String> connectedUniqueIds = new HashSet<>();
        if (started) {
            // Only controllers whose status is CONNECTED count; the set is empty when the monitor
            // is not started.
            for (final UsbDeviceController controller : new HashSet<>(
                    deviceMap.values())) {
                if (controller != null) {
                    final UsbDeviceInfo info = UsbDeviceController.getInfoOf(controller);
                    if ((info != null) && (controller.getStatus() == UsbDeviceStatus.CONNECTED)) {
                        connectedUniqueIds.add(String.valueOf(info.uniqueId));
                    }
                }
            }
        }
        return connectedUniqueIds;
    }
}
