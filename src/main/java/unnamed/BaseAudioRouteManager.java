/*
 * Keeps a registry of audio devices and decides which one should carry communication audio.
 * Devices enter through addPeripheralDevice and leave through removePeripheralDevice. With update
 * set, both end in updateCommunicationDevice, which asks calculateCommunicationDevice for a route
 * name and passes it to setBluetoothOn or to one of the abstract route methods that a subclass
 * implements. The order of choice is the user's stored preference, then the most recently added
 * kind of peripheral, then the speaker. Most reads and writes of the device maps and route fields
 * hold the lock object, and because synchronized is reentrant, the locked methods can call one
 * another without blocking.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;

public abstract class BaseAudioRouteManager {
    private static final String TAG = "ZmBaseAudioRouteManager";
    // Maps device type ids to the route names used as keys below.
    public static final SparseArray<String> deviceNames;
    public boolean started = false;
    public AudioManager audioManager = null;
    /**
     * Every added device, keyed by its own name. addPeripheralDevice only puts absent keys, so the
     * first DeviceInfo stored for a name is the one kept.
     */
    public final HashMap<String, DeviceInfo> mAvailbeCommunicationDevicesMap = new HashMap<>();
    /**
     * Holds only wired headsets (type 2) and Bluetooth devices (type 3), grouped under their route
     * name. Each list is in arrival order, and its last entry is the one picked. A list that
     * becomes empty is removed together with its key.
     */
    public final HashMap<String, List<DeviceInfo>> mPeripheralDevicesMap = new HashMap<>();
    /**
     * Route names of peripheral kinds, in the order each kind first appeared. A kind is added once
     * and dropped when its list empties, so the end of this list is the newest kind that
     * findLastPeripheralType reads.
     */
    public final ArrayList<String> mPeripheralDevicesType = new ArrayList<>();
    public final ArrayList<String> pendingDeviceQueue = new ArrayList<>();
    public final ArrayList<String> queuedDevices = new ArrayList<>();
    public final ListenerRegistry listeners = new ListenerRegistry();
    public final ListenerRegistry secondaryListeners = new ListenerRegistry();
    public final Object lock = new Object();
    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs this
     * object, so construction must happen on a thread that has a Looper.
     */
    public final Handler handler = new Handler();
    public int routeState = 0;
    /**
     * Filled as a side effect of hasAvailableBluetoothDevice with the newest Bluetooth entry.
     * updateCommunicationDevice passes its name to setBluetoothOn.
     */
    public DeviceInfo mActiveBluetoothDevice = null;
    public DeviceInfo mCurrentCommunicationDevice = null;
    public DeviceInfo mPreCommunicationDevice = null;
    /**
     * A route name, usually set through setPreferredDeviceType. addPeripheralDevice clears it when
     * a device of another kind arrives, and removePeripheralDevice clears it when a device of its
     * kind leaves.
     */
    public String mUserPreferredCommunicationDevice = null;
    public String lastDeviceName = null;
    public boolean isSpeakerSetAsCommunicationDevice = false;
    public boolean isBluetoothAudioConnected = false;
    /**
     * Set by setBluetoothOn when a Bluetooth route is requested while isBluetoothAudioConnected is
     * false; resetState clears it.
     */
    public boolean bluetoothRoutePending = false;
    public boolean mIsOsAudioReady = false;
    /** Set when Bluetooth SCO is asked to stop, cleared when its audio disconnects. */
    public boolean bluetoothScoStopping = false;

    static {
        // Ids 0 to 3 are the route kinds stored in DeviceInfo.type. Ids 1000 to 1002 serve in this
        // class only to label Bluetooth subType values in logs. Id -1 matches what
        // getCurrentDeviceType returns when no device is set.
        SparseArray<String> names = new SparseArray<>();
        names.put(3, "BLUETOOTH_DEVICE");
        names.put(0, "SPEAKER");
        names.put(2, "WIRED_HEADSET");
        names.put(1, "EARPIECE");
        names.put(-1, "DEVICE_NONE");
        names.put(1000, "BLUETOOTH_HEADSET");
        names.put(1002, "BLUETOOTH_LE_AUDIO");
        names.put(1001, "BLUETOOTH_HEARINGAID");
        deviceNames = names;
    }

    /**
     * True when exactly one of wired headset and Bluetooth is present, and false with both or
     * neither. The two nested checks reenter the same monitor.
     */
    public final boolean hasSingleHeadsetType() {
        boolean single;
        synchronized (this.lock) {
            single = hasWiredOrBluetooth() && !hasBluetoothAndWiredHeadset();
        }
        return single;
    }

    public final boolean hasWiredOrBluetooth() {
        boolean present;
        synchronized (this.lock) {
            present = this.mPeripheralDevicesMap.containsKey("WIRED_HEADSET") || this.mPeripheralDevicesMap.containsKey("BLUETOOTH_DEVICE");
        }
        return present;
    }

    /** The phone's ringing is left alone (not turned to vibrate) while a wired headset is plugged in. */
    public final boolean shouldSkipRingerMode() {
        synchronized (this.lock) {
            return this.mPeripheralDevicesMap.containsKey("WIRED_HEADSET");
        }
    }

    /**
     * Reports true only when Bluetooth is the current device and its audio link is connected. A
     * Bluetooth route that setBluetoothOn requested while the link was down therefore reads as
     * off.
     */
    public final boolean isBluetoothOn() {
        boolean on = false;
        synchronized (this.lock) {
            if (this.mCurrentCommunicationDevice == null) {
                return false;
            }
            LogHelper.debug(TAG, "isZmBluetoothOn: " + this.mCurrentCommunicationDevice.name + " isBluetoothAudioConnected = " + this.isBluetoothAudioConnected, new Object[0]);
            if (this.mCurrentCommunicationDevice.type == 3 && this.isBluetoothAudioConnected) {
                on = true;
            }
        }
        return on;
    }

    /**
     * Needs both a current device of type speaker and the flag that
     * setCurrentCommunicationDeviceId sets when it picks device id 0 from the available map.
     */
    public final boolean isSpeakerPhoneOn() {
        boolean on;
        synchronized (this.lock) {
            if (this.mCurrentCommunicationDevice == null) {
                return false;
            }
            LogHelper.debug(TAG, "isZmSpeakerPhoneOn: " + this.mCurrentCommunicationDevice.name + " isSpeakerSetAsCommunicationDevice = " + this.isSpeakerSetAsCommunicationDevice, new Object[0]);
            on = this.mCurrentCommunicationDevice.type == 0 && this.isSpeakerSetAsCommunicationDevice;
        }
        return on;
    }

    /**
     * Every registered provider is cast to RouteChangeListener, so anything else registered in
     * listeners fails here with ClassCastException. The method runs without the lock.
     */
    public final void notifyListeners() {
        ListenerArrayProvider[] all = this.listeners.getAll();
        for (ListenerArrayProvider listenerArrayProvider : all) {
            ((RouteChangeListener) listenerArrayProvider).onAudioDeviceListChanged();
        }
    }

    /**
     * Tells every listener that the communication device changed; runs without the lock, like
     * notifyListeners.
     */
    public final void notifyRouteSwitched() {
        for (ListenerArrayProvider listenerArrayProvider : this.listeners.getAll()) {
            ((RouteChangeListener) listenerArrayProvider).onAudioRouteSwitched();
        }
    }

    /**
     * Dumps the routing state while holding the lock. Bluetooth entries get their subType name as
     * a prefix, so a device named Car with subType 1000 prints as BLUETOOTH_HEADSET-Car. Every
     * entry is followed by a separator, which leaves a trailing comma on each line.
     */
    public final void logAudioRouterState() {
        synchronized (this.lock) {
            LogHelper.debug(TAG, "---------showAudioRouterMsg-------- ++++", new Object[0]);
            LogHelper.debug(TAG, "mCurrentCommunicationDevice == " + (this.mCurrentCommunicationDevice != null ? this.mCurrentCommunicationDevice.name : "null"), new Object[0]);
            LogHelper.debug(TAG, "mPreCommunicationDevice == " + (this.mPreCommunicationDevice != null ? this.mPreCommunicationDevice.name : "null"), new Object[0]);
            String preferred = this.mUserPreferredCommunicationDevice;
            if (preferred == null) {
                preferred = "null";
            }
            LogHelper.debug(TAG, "mUserPreferredCommunicationDevice == ".concat(preferred), new Object[0]);
            LogHelper.debug(TAG, "isSpeakerSetAsCommunicationDevice == %b, isBluetoothAudioConnected == %b", Boolean.valueOf(this.isSpeakerSetAsCommunicationDevice), Boolean.valueOf(this.isBluetoothAudioConnected));
            if (!this.mPeripheralDevicesMap.isEmpty()) {
                for (String key : this.mPeripheralDevicesMap.keySet()) {
                    String line = key + ": ";
                    List<DeviceInfo> list = this.mPeripheralDevicesMap.get(key);
                    if (list != null) {
                        for (DeviceInfo deviceInfo : list) {
                            String label = deviceInfo.name;
                            if (deviceInfo.type == 3) {
                                label = (String) deviceNames.get(deviceInfo.subType) + "-" + label;
                            }
                            line = line + label + ",";
                        }
                        LogHelper.debug(TAG, "mPeripheralDevicesMap::" + line, new Object[0]);
                    }
                }
            }
            if (!this.mPeripheralDevicesType.isEmpty()) {
                String types = "";
                Iterator<String> it = this.mPeripheralDevicesType.iterator();
                while (it.hasNext()) {
                    types = types + it.next() + ", ";
                }
                LogHelper.debug(TAG, "mPeripheralDevicesType::" + types, new Object[0]);
            }
            if (this.mActiveBluetoothDevice != null) {
                LogHelper.debug(TAG, "mActiveBluetoothDevice == " + this.mActiveBluetoothDevice.name, new Object[0]);
            }
            if (!this.mAvailbeCommunicationDevicesMap.isEmpty()) {
                for (String key : this.mAvailbeCommunicationDevicesMap.keySet()) {
                    DeviceInfo device = this.mAvailbeCommunicationDevicesMap.get(key);
                    if (device != null) {
                        LogHelper.debug(TAG, "mAvailbeCommunicationDevicesMap::" + (key + ": " + device.name), new Object[0]);
                    }
                }
            }
            LogHelper.debug(TAG, "--------showAudioRouterMsg--------  ----", new Object[0]);
        }
    }

    /**
     * Recomputes the target route and acts while holding the lock, so the subclass route methods
     * and setBluetoothOn also run under it.
     */
    public final void updateCommunicationDevice() {
        synchronized (this.lock) {
            LogHelper.debug(TAG, "ZmAudioRouteManager::updateCommunicationDevice ++++", new Object[0]);
            logAudioRouterState();
            String calculateCommunicationDevice = calculateCommunicationDevice();
            // Switches when no device is current or when the target name differs from the current
            // device's name. Bluetooth is requested again on every call, even when it is already
            // current.
            if (this.mCurrentCommunicationDevice == null || !calculateCommunicationDevice.equals(this.mCurrentCommunicationDevice.name) || calculateCommunicationDevice.equals("BLUETOOTH_DEVICE")) {
                // mActiveBluetoothDevice is normally filled by calculateCommunicationDevice
                // through hasAvailableBluetoothDevice. If it is still null, a Bluetooth target
                // falls through to the error log below.
                if (calculateCommunicationDevice.equals("BLUETOOTH_DEVICE") && this.mActiveBluetoothDevice != null) {
                    setBluetoothOn(this.mActiveBluetoothDevice.name);
                } else if (calculateCommunicationDevice.equals("WIRED_HEADSET")) {
                    routeToWiredHeadset();
                } else if (calculateCommunicationDevice.equals("EARPIECE")) {
                    routeToEarpiece();
                } else if (calculateCommunicationDevice.equals("SPEAKER")) {
                    routeToSpeaker();
                } else {
                    LogHelper.error(TAG, " calculate invalid device");
                }
                LogHelper.debug(TAG, "updateCommunicationDevice ---- device = ".concat(calculateCommunicationDevice), new Object[0]);
            } else {
                LogHelper.debug(TAG, "updateCommunicationDevice ---- route to same device", new Object[0]);
            }
        }
    }

    /**
     * Subclasses do the actual switching. updateCommunicationDevice calls the route methods, and
     * setCurrentCommunicationDevice calls routeToDefault.
     */
    public abstract void releaseRoute();

    public abstract void routeToDefault();

    public abstract void routeToEarpiece();

    public abstract void routeToSpeaker();

    public abstract void routeToWiredHeadset();

    /**
     * Only a non-null device whose type differs from the current one causes a change. The current
     * device becomes mPreCommunicationDevice, and routeToDefault follows. A null argument, or a
     * device of the same type (for example a second Bluetooth headset), changes nothing.
     */
    public final void setCurrentCommunicationDevice(DeviceInfo deviceInfo) {
        synchronized (this.lock) {
            if (deviceInfo != null) {
                if (this.mCurrentCommunicationDevice == null || deviceInfo.type != this.mCurrentCommunicationDevice.type) {
                    this.mPreCommunicationDevice = this.mCurrentCommunicationDevice;
                    this.mCurrentCommunicationDevice = deviceInfo;
                    StringBuilder sb = new StringBuilder("setCurrentCommunicationDevice: mCurrentCommunicationDevice = ");
                    sb.append(this.mCurrentCommunicationDevice != null ? this.mCurrentCommunicationDevice.name : "null");
                    LogHelper.debug(TAG, sb.toString(), new Object[0]);
                    StringBuilder sb2 = new StringBuilder("setCurrentCommunicationDevice: mPreCommunicationDevice = ");
                    sb2.append(this.mPreCommunicationDevice != null ? this.mPreCommunicationDevice.name : "null");
                    LogHelper.debug(TAG, sb2.toString(), new Object[0]);
                    DeviceInfo previous = this.mPreCommunicationDevice;
                    DeviceInfo current = this.mCurrentCommunicationDevice;
                    if (previous != null) {
                        if (current != null && previous.type == current.type) {
                            return;
                        }
                    } else if (current == null) {
                        return;
                    }
                    routeToDefault();
                    return;
                }
            }
        }
    }

    /**
     * Reverses addPeripheralDevice. It drops the name from the available map and removes the first
     * entry with the same name from its kind's list. When the list empties, the key is deleted,
     * and then the kind is removed from mPeripheralDevicesType. A stored preference for the
     * removed kind is cleared even if other devices of that kind remain. A null device returns
     * before any change and skips the update.
     */
    public final void removePeripheralDevice(DeviceInfo deviceInfo, boolean update) {
        synchronized (this.lock) {
            if (deviceInfo == null) {
                return;
            }
            this.mAvailbeCommunicationDevicesMap.remove(deviceInfo.name);
            String deviceName = (String) deviceNames.get(deviceInfo.type);
            List<DeviceInfo> list = this.mPeripheralDevicesMap.get(deviceName);
            if (this.mPeripheralDevicesMap.containsKey(deviceName)) {
                byte type = deviceInfo.type;
                boolean peripheral = true;
                if (type != 3 && type != 2) {
                    peripheral = false;
                }
                if (peripheral && list != null) {
                    Iterator<DeviceInfo> it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        DeviceInfo next = it.next();
                        if (next.name.equals(deviceInfo.name)) {
                            list.remove(next);
                            break;
                        }
                    }
                    if (list.isEmpty()) {
                        this.mPeripheralDevicesMap.remove(deviceName);
                    }
                }
                if (this.mPeripheralDevicesType.contains(deviceName) && !this.mPeripheralDevicesMap.containsKey(deviceName)) {
                    this.mPeripheralDevicesType.remove(deviceName);
                }
            }
            if (this.mUserPreferredCommunicationDevice != null && this.mUserPreferredCommunicationDevice.equals(deviceName)) {
                this.mUserPreferredCommunicationDevice = null;
            }
        }
        // updateCommunicationDevice is called after the lock block ends and takes the lock again
        // by itself.
        if (update) {
            updateCommunicationDevice();
        }
    }

    /**
     * Registers a device. Only types 2 and 3 join mPeripheralDevicesMap and
     * mPeripheralDevicesType, so a speaker or earpiece lands only in the available map. A device
     * whose name is already in its list is not added twice.
     */
    public final void addPeripheralDevice(DeviceInfo deviceInfo, boolean update) {
        synchronized (this.lock) {
            if (!this.mAvailbeCommunicationDevicesMap.containsKey(deviceInfo.name)) {
                this.mAvailbeCommunicationDevicesMap.put(deviceInfo.name, deviceInfo);
            }
            String deviceName = (String) deviceNames.get(deviceInfo.type);
            // A new device of a different kind cancels the user's preference, so routing falls
            // back to the newest-peripheral rule. A device of the preferred kind keeps the
            // preference. For example, a SPEAKER preference is cleared when a wired headset
            // arrives.
            if (this.mUserPreferredCommunicationDevice != null && !this.mUserPreferredCommunicationDevice.equals(deviceName)) {
                this.mUserPreferredCommunicationDevice = null;
            }
            List<DeviceInfo> list = this.mPeripheralDevicesMap.get(deviceName);
            byte type = deviceInfo.type;
            boolean peripheral = true;
            if (type != 3 && type != 2) {
                peripheral = false;
            }
            if (peripheral) {
                if (this.mPeripheralDevicesMap.containsKey(deviceName) && list != null) {
                    boolean known = false;
                    for (DeviceInfo item : list) {
                        if (item.name.equals(deviceInfo.name)) {
                            known = true;
                            break;
                        }
                    }
                    if (!known) {
                        list.add(deviceInfo);
                    }
                } else {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(deviceInfo);
                    this.mPeripheralDevicesMap.put(deviceName, arrayList);
                }
                // Appended only the first time, so a kind keeps its position. With wired, then
                // Bluetooth, then a second wired device, the order stays WIRED_HEADSET,
                // BLUETOOTH_DEVICE, and Bluetooth still counts as newest.
                if (!this.mPeripheralDevicesType.contains(deviceName)) {
                    this.mPeripheralDevicesType.add(deviceName);
                }
            }
        }
        if (update) {
            updateCommunicationDevice();
        }
    }

    public void refreshCommunicationDevice() {
        updateCommunicationDevice();
    }

    /**
     * A stored preference wins unless it is Bluetooth and no Bluetooth device is listed. Otherwise
     * the result comes from findLastPeripheralType, or is SPEAKER when no peripheral kind is
     * present. EARPIECE can therefore come only from a preference. For example, a Bluetooth
     * preference with no Bluetooth list and types [WIRED_HEADSET] yields WIRED_HEADSET.
     */
    public final String calculateCommunicationDevice() {
        String device;
        synchronized (this.lock) {
            LogHelper.debug(TAG, "ZmAudioRouteManager::calculateCommunicationDevice ++++", new Object[0]);
            if (this.mUserPreferredCommunicationDevice != null && (!this.mUserPreferredCommunicationDevice.equals("BLUETOOTH_DEVICE") || hasAvailableBluetoothDevice())) {
                device = this.mUserPreferredCommunicationDevice;
            } else if (!this.mPeripheralDevicesType.isEmpty()) {
                device = findLastPeripheralType();
            } else {
                device = "SPEAKER";
            }
            LogHelper.debug(TAG, "ZmAudioRouteManager::calculateCommunicationDevice ---, device: %s", device);
        }
        return device;
    }

    public final void prepareBluetoothRoute() {
        synchronized (this.lock) {
            if (this.mPeripheralDevicesMap.containsKey("BLUETOOTH_DEVICE")) {
                List<DeviceInfo> list = this.mPeripheralDevicesMap.get("BLUETOOTH_DEVICE");
                if (list == null) {
                    return;
                }
                for (int size = list.size() - 1; size >= 0; size--) {
                    DeviceInfo deviceInfo = list.get(size);
                }
            }
        }
    }

    /**
     * Marks a device as current without going through updateCommunicationDevice. The lookup first
     * tries the available map with the route name as key, then the newest entry in that kind's
     * peripheral list, and logs an error when neither holds it. isSpeakerSetAsCommunicationDevice
     * changes only on the first path.
     */
    public void setCurrentCommunicationDeviceId(int deviceId) {
        // When isAboveU holds and no wired or USB headset or headphones output is listed, a wired
        // headset request goes to the earpiece instead.
        if (ZmOsUtils.isAboveU() && deviceId == 2 && getHeadsetType() == 2) {
            LogHelper.info("ZmCSAudioRouteManager", "setCurrentCommunicationDeviceId, change wiredHeadset to earpiece");
            deviceId = 1;
        }
        LogHelper.info("ZmCSAudioRouteManager", BundleFactory.concat(deviceId, "setCurrentCommunicationDeviceId. device Id = "));
        if (this.mCurrentCommunicationDevice != null && this.mCurrentCommunicationDevice.type == deviceId) {
            LogHelper.info("ZmCSAudioRouteManager", BundleFactory.concat(deviceId, "routed to same devices, return. device = "));
            return;
        }
        SparseArray<String> deviceNameMap = deviceNames;
        String deviceName = (String) deviceNameMap.get(deviceId);
        if (this.mAvailbeCommunicationDevicesMap.containsKey(deviceName)) {
            this.isSpeakerSetAsCommunicationDevice = deviceId == 0;
            setCurrentCommunicationDevice(this.mAvailbeCommunicationDevicesMap.get(deviceNameMap.get(deviceId)));
        } else if (this.mPeripheralDevicesMap.containsKey(deviceName)) {
            List<DeviceInfo> list = this.mPeripheralDevicesMap.get(deviceName);
            if (list != null && list.size() > 0) {
                setCurrentCommunicationDevice(list.get(list.size() - 1));
            }
        } else {
            LogHelper.error("ZmCSAudioRouteManager", "setCurrentCommunicationDeviceId failed, because cannot detect this device(%d)", Integer.valueOf(deviceId));
        }
    }

    public void onAudioRouteReady() {
    }

    /**
     * Stores the preference only; nothing is rerouted until updateCommunicationDevice runs. The id
     * -1 and any unknown id fall back to SPEAKER.
     */
    public final void setPreferredDeviceType(int type) {
        synchronized (this.lock) {
            switch (type) {
                case -1:
                case 0:
                    this.mUserPreferredCommunicationDevice = "SPEAKER";
                    break;
                case 1:
                    this.mUserPreferredCommunicationDevice = "EARPIECE";
                    break;
                case 2:
                    this.mUserPreferredCommunicationDevice = "WIRED_HEADSET";
                    break;
                case 3:
                    prepareBluetoothRoute();
                    this.mUserPreferredCommunicationDevice = "BLUETOOTH_DEVICE";
                    break;
                default:
                    this.mUserPreferredCommunicationDevice = "SPEAKER";
                    break;
            }
        }
    }

    /**
     * Posts message 100 with the device name to the instance from
     * BluetoothAudioStateMachine.getInstance(). bluetoothRoutePending is set when the audio link
     * is not yet connected and cleared when it already is. A null or empty name posts nothing and
     * leaves the flag as it was.
     */
    public void setBluetoothOn(String deviceName) {
        LogHelper.debug("ZmNormalAudioRouteManager", ListUtils.concat("setBluetoothOn: ", deviceName), new Object[0]);
        if (!StringUtils.isEmptyOrNull(deviceName)) {
            BluetoothAudioStateMachine.getInstance().postMessage(100, deviceName);
            this.bluetoothRoutePending = !this.isBluetoothAudioConnected;
        }
    }

    public void onDeviceChanged(int type) {
    }

    public void reset() {
        resetState();
    }

    /**
     * Returns the manager to its empty state, dropping all registered listeners as well. The
     * fields started, audioManager, handler, lock and bluetoothScoStopping keep their values.
     */
    public final void resetState() {
        this.mAvailbeCommunicationDevicesMap.clear();
        this.mActiveBluetoothDevice = null;
        this.mPeripheralDevicesMap.clear();
        this.mPeripheralDevicesType.clear();
        this.pendingDeviceQueue.clear();
        this.queuedDevices.clear();
        this.listeners.clear();
        this.secondaryListeners.clear();
        this.mCurrentCommunicationDevice = null;
        this.mPreCommunicationDevice = null;
        this.mUserPreferredCommunicationDevice = null;
        this.isSpeakerSetAsCommunicationDevice = false;
        this.isBluetoothAudioConnected = false;
        this.bluetoothRoutePending = false;
        this.mIsOsAudioReady = false;
        this.lastDeviceName = null;
        this.routeState = 0;
    }

    /**
     * Scans mPeripheralDevicesType from the newest kind backwards, skipping Bluetooth while no
     * Bluetooth device is listed. With [WIRED_HEADSET, BLUETOOTH_DEVICE] and a non-empty Bluetooth
     * list, it stops at index 1 and returns BLUETOOTH_DEVICE. Without that list it steps to index
     * 0 and returns WIRED_HEADSET. An empty type list leaves size at -1 and yields SPEAKER.
     */
    public final String findLastPeripheralType() {
        synchronized (this.lock) {
            int size = this.mPeripheralDevicesType.size() - 1;
            while (true) {
                if (size < 0) {
                    break;
                }
                String type = this.mPeripheralDevicesType.get(size);
                boolean equals = type.equals("BLUETOOTH_DEVICE");
                if (!equals || (equals && hasAvailableBluetoothDevice())) {
                    break;
                }
                size--;
            }
            return size >= 0 ? this.mPeripheralDevicesType.get(size) : "SPEAKER";
        }
    }

    /**
     * Returns -1, the DEVICE_NONE key, when no device is current.
     */
    public final int getCurrentDeviceType() {
        return this.mCurrentCommunicationDevice == null ? -1 : this.mCurrentCommunicationDevice.type;
    }

    /**
     * Returns 1 when the check cannot run (isAboveU false, no context or no AudioManager). Returns
     * 4 when a wired or USB headset or wired headphones are listed as an output, and 2 otherwise,
     * including when listing devices fails. The AudioManager is cached for later calls.
     */
    public final int getHeadsetType() {
        if (!ZmOsUtils.isAboveU()) {
            return 1;
        }
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return 1;
        }
        AudioManager audioManager = this.audioManager;
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService("audio");
        }
        // The field is assigned before the null check, so a failed lookup leaves it null and the
        // lookup is retried on the next call.
        this.audioManager = audioManager;
        if (audioManager == null) {
            return 1;
        }
        try {
            // 2 requests output devices only.
            for (AudioDeviceInfo audioDeviceInfo : audioManager.getDevices(2)) {
                if (audioDeviceInfo != null && (audioDeviceInfo.getType() == 22 || audioDeviceInfo.getType() == 3 || audioDeviceInfo.getType() == 4)) {
                    LogHelper.error(TAG, " hasValidWiredHeadset = " + audioDeviceInfo.getType());
                    return 4;
                }
            }
        } catch (Exception e) {
            LogHelper.error(TAG, "hasValidWiredHeadset, failed");
        }
        return 2;
    }

    public final boolean hasWiredHeadset() {
        boolean containsKey;
        synchronized (this.lock) {
            containsKey = this.mPeripheralDevicesMap.containsKey("WIRED_HEADSET");
        }
        return containsKey;
    }

    /**
     * Returns true when the Bluetooth list has an entry, and as a side effect points
     * mActiveBluetoothDevice at its last, newest entry. With no entry the field keeps its old
     * value.
     */
    public final boolean hasAvailableBluetoothDevice() {
        synchronized (this.lock) {
            if (this.mPeripheralDevicesMap.containsKey("BLUETOOTH_DEVICE")) {
                List<DeviceInfo> list = this.mPeripheralDevicesMap.get("BLUETOOTH_DEVICE");
                if (list == null) {
                    return false;
                }
                int size = list.size() - 1;
                if (size >= 0) {
                    DeviceInfo deviceInfo = list.get(size);
                    LogHelper.debug(TAG, "Available BtDevice = " + deviceInfo.name, new Object[0]);
                    this.mActiveBluetoothDevice = deviceInfo;
                    return true;
                }
            }
            return false;
        }
    }

    public final boolean hasBluetoothAndWiredHeadset() {
        boolean both;
        synchronized (this.lock) {
            both = this.mPeripheralDevicesMap.containsKey("BLUETOOTH_DEVICE") && this.mPeripheralDevicesMap.containsKey("WIRED_HEADSET");
        }
        return both;
    }
}
