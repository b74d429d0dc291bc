/*
 * Keeps one shared record of Bluetooth audio devices connected through the headset (HFP), hearing
 * aid and LE audio profiles, each in its own map keyed by device address, and undoes audio routing
 * to them. scanBluetoothDevice requests profile proxies, which arrive through
 * profileServiceListener. updateDevices and removeDevice change the maps under lock, send message
 * 1 (added) or 2 (removed) to the state machine's handler, and recompute whether a lone watch is
 * connected. clearCommunicationDevices stops SCO before Android S and otherwise clears whichever
 * communication device a route flag marks. The context, audioManager, stateMachine and proxy
 * fields are read here but never assigned in this class.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothHearingAid;
import android.bluetooth.BluetoothLeAudio;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothRouteSession {
    public static BluetoothRouteSession instance;
    public Context context;
    public AudioManager audioManager;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothAudioStateMachine stateMachine;
    public BluetoothHeadset bluetoothHeadset;
    public BluetoothHearingAid bluetoothHearingAid;
    public BluetoothLeAudio bluetoothLeAudio;
    /**
     * Guards the three device maps; removeDevice and updateDevices hold it for their whole body,
     * but getDeviceByAddress reads the maps without it.
     */
    public final Object lock = new Object();
    public final LinkedHashMap<String, BluetoothDevice> hfpDevicesByAddress = new LinkedHashMap<>();
    public final LinkedHashMap<String, BluetoothDevice> hearingAidDevicesByAddress = new LinkedHashMap<>();
    public final LinkedHashMap<String, BluetoothDevice> leAudioDevicesByAddress = new LinkedHashMap<>();
    /**
     * The three routed flags record which communication device is taken to be set; each clear step
     * resets its flag first and restores it only if an exception is thrown.
     */
    public boolean hearingAidRouted = false;
    public boolean leAudioRouted = false;
    public boolean headsetRouted = false;
    public boolean started = false;
    /**
     * When false, scanBluetoothDevice does not request the headset profile proxy.
     */
    public boolean hfpEnabled = true;
    /**
     * Written by checkIfOnlyWatchConnected; true only when the last list it fully checked held
     * exactly one device and that device was a watch.
     */
    public boolean isOnlyWatchConnected = false;
    public final ProfileServiceListener profileServiceListener = new ProfileServiceListener(this);

    /**
     * Maps type codes 1000, 1001 and 1002 to the HFP, hearing aid and LE audio maps. It returns
     * null for any other code, or while that profile's proxy field is null, so updates for that
     * profile are dropped until its proxy is present.
     */
    public final LinkedHashMap<String, BluetoothDevice> getDevicesByType(int type) {
        if (type == 1002) {
            return this.bluetoothLeAudio != null ? this.leAudioDevicesByAddress : null;
        }
        if (type == 1001) {
            return this.bluetoothHearingAid != null ? this.hearingAidDevicesByAddress : null;
        }
        if (type == 1000) {
            return this.bluetoothHeadset != null ? this.hfpDevicesByAddress : null;
        }
        return null;
    }

    /**
     * Reports whether any bonded device of the watch class is connected, first requiring the
     * BLUETOOTH_CONNECT permission and an enabled default adapter.
     */
    public static boolean isConnectedWatch(Context context) {
        if (!PermissionUtils.hasPermission(context, "android.permission.BLUETOOTH_CONNECT")) {
            LogHelper.warn("ZmBluetoothDeviceManager", "[isConnectedWatch] no permission:BLUETOOTH_CONNECT");
            return false;
        }
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null || !defaultAdapter.isEnabled()) {
            LogHelper.info("ZmBluetoothDeviceManager", "[isConnectedWatch]isConnectedWatch:%b", Boolean.FALSE);
            return false;
        }
        Set<BluetoothDevice> bondedDevices = defaultAdapter.getBondedDevices();
        Method method = null;
        try {
            // isConnected is looked up by reflection; if the lookup fails, method stays null and
            // each watch is judged by the adapter-wide headset profile state instead.
            method = BluetoothDevice.class.getMethod("isConnected", new Class[0]);
        } catch (Exception e2) {
            LogHelper.error("ZmBluetoothDeviceManager", e2, "can not find isConnected");
        }
        // Profile 1 is the headset profile and state 2 means connected. This one value is shared
        // by every watch in the loop, so in the fallback any bonded watch counts as connected
        // whenever some headset connection exists.
        int profileConnectionState = defaultAdapter.getProfileConnectionState(1);
        LogHelper.info("ZmBluetoothDeviceManager", "[isConnectedWatch]connectionState:%d, isConnectedMethod:%s", Integer.valueOf(profileConnectionState), method != null ? method.getName() : "null");
        for (BluetoothDevice next : bondedDevices) {
            // 1796 is the wearable wrist watch device class
            boolean isWatch = next.getBluetoothClass().getDeviceClass() == 1796;
            if (isWatch) {
                boolean connected = false;
                if (method == null) {
                    connected = profileConnectionState == 2;
                } else {
                    try {
                        // If invoke throws, connected stays false for this device and the loop
                        // goes on to the next bonded device.
                        connected = ((Boolean) method.invoke(next, new Object[0])).booleanValue();
                        LogHelper.info("ZmBluetoothDeviceManager", "[isConnectedWatch]connectionState:%d,isConnectedWatchTemp:%b", Integer.valueOf(profileConnectionState), Boolean.valueOf(connected));
                    } catch (Exception e3) {
                        LogHelper.error("ZmBluetoothDeviceManager", e3, "can not invoke isConnected");
                    }
                }
                if (connected) {
                    return true;
                }
            }
        }
        LogHelper.info("ZmBluetoothDeviceManager", "[isConnectedWatch]isConnectedWatch:%b", Boolean.FALSE);
        return false;
    }

    /**
     * Writes one log line per non-empty map, each address followed by a comma and space, e.g.
     * "mHfpDevicesByAddress: A, B, "; an empty map produces no line.
     */
    public final void logDevices() {
        LinkedHashMap<String, BluetoothDevice> linkedHashMap = this.hfpDevicesByAddress;
        if (!linkedHashMap.isEmpty()) {
            Set<String> keySet = linkedHashMap.keySet();
            String str = "mHfpDevicesByAddress: ";
            for (String str2 : keySet) {
                str = str + str2 + ", ";
            }
            LogHelper.info("ZmBluetoothDeviceManager", str);
        }
        LinkedHashMap<String, BluetoothDevice> linkedHashMap2 = this.hearingAidDevicesByAddress;
        if (!linkedHashMap2.isEmpty()) {
            Set<String> keySet2 = linkedHashMap2.keySet();
            String str3 = "mHearingAidDevicesByAddress: ";
            for (String str4 : keySet2) {
                str3 = str3 + str4 + ", ";
            }
            LogHelper.info("ZmBluetoothDeviceManager", str3);
        }
        LinkedHashMap<String, BluetoothDevice> linkedHashMap3 = this.leAudioDevicesByAddress;
        if (!linkedHashMap3.isEmpty()) {
            Set<String> keySet3 = linkedHashMap3.keySet();
            String str5 = "mLeAudioDevicesByAddress: ";
            for (String str6 : keySet3) {
                str5 = str5 + str6 + ", ";
            }
            LogHelper.info("ZmBluetoothDeviceManager", str5);
        }
    }

    /**
     * Searches the LE audio map, then hearing aid, then HFP. An address stored in more than one
     * map resolves to the first of these, and an address in none gives null.
     */
    public final BluetoothDevice getDeviceByAddress(String str) {
        LinkedHashMap<String, BluetoothDevice> linkedHashMap = this.leAudioDevicesByAddress;
        if (linkedHashMap.containsKey(str)) {
            return linkedHashMap.get(str);
        }
        LinkedHashMap<String, BluetoothDevice> linkedHashMap2 = this.hearingAidDevicesByAddress;
        if (linkedHashMap2.containsKey(str)) {
            return linkedHashMap2.get(str);
        }
        LinkedHashMap<String, BluetoothDevice> linkedHashMap3 = this.hfpDevicesByAddress;
        if (linkedHashMap3.containsKey(str)) {
            return linkedHashMap3.get(str);
        }
        return null;
    }

    /**
     * A null list leaves the flag untouched. A missing BLUETOOTH_CONNECT permission also leaves it
     * untouched, because of the early return. An exception sets it to false.
     */
    public final void checkIfOnlyWatchConnected(List<BluetoothDevice> devices) {
        if (devices != null) {
            boolean onlyWatch = false;
            try {
                if (!PermissionUtils.hasPermission(this.context, "android.permission.BLUETOOTH_CONNECT")) {
                    return;
                }
                Iterator<BluetoothDevice> it = devices.iterator();
                boolean hasWatch = false;
                while (true) {
                    if (it.hasNext()) {
                        BluetoothDevice next = it.next();
                        // Stops at the first device whose class is the watch class; devices with
                        // no Bluetooth class are passed over.
                        if (next.getBluetoothClass() != null && next.getBluetoothClass().getDeviceClass() == 1796) {
                            hasWatch = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Needs both a watch and a list size of one, so [watch] gives true while [watch,
                // headset] or an empty list gives false.
                if (hasWatch && devices.size() == 1) {
                    onlyWatch = true;
                }
            } catch (Exception e2) {
                LogHelper.info("ZmBluetoothDeviceManager", Intrinsics.stringPlus("checkIfOnlyWatchConnected, exception:", e2));
            }
            this.isOnlyWatchConnected = onlyWatch;
            LogHelper.info("ZmBluetoothDeviceManager", "checkIfOnlyWatchConnected, mIsOnlyWatchConnected:%b", Boolean.valueOf(onlyWatch));
        }
    }

    /**
     * Does nothing unless hearingAidRouted is set.
     */
    public final void clearHearingAidCommunicationDevice() {
        if (this.hearingAidRouted) {
            LogHelper.info("ZmBluetoothDeviceManager", "clearHearingAidCommunicationDevice +++ begin");
            try {
                // The flag is cleared before any checks. If the SDK is below 31 or the current
                // communication device is not a hearing aid (type 23), the flag ends false with
                // nothing cleared.
                this.hearingAidRouted = false;
                AudioManager audioManager4 = this.audioManager;
                if (audioManager4 != null && Build.VERSION.SDK_INT >= 31) {
                    AudioDeviceInfo communicationDevice3 = audioManager4.getCommunicationDevice();
                    if (communicationDevice3 != null && communicationDevice3.getType() == 23) {
                        BluetoothAudioStateMachine bluetoothAudioStateMachine2 = this.stateMachine;
                        if (bluetoothAudioStateMachine2 != null) {
                            // The state machine gets message 201 with the device address before
                            // the communication device is cleared.
                            bluetoothAudioStateMachine2.postMessage(201, communicationDevice3.getAddress());
                        }
                        this.audioManager.clearCommunicationDevice();
                        LogHelper.info("ZmBluetoothDeviceManager", "clearHearingAidCommunicationDevice --- end");
                    }
                }
            } catch (Exception e5) {
                // An exception restores the flag, so a later call tries again.
                this.hearingAidRouted = true;
                LogHelper.error("ZmBluetoothDeviceManager", e5, "clearHearingAidCommunicationDevice exception");
            }
        }
    }

    /**
     * Follows the same steps as clearHearingAidCommunicationDevice, using the LE audio flag and
     * device type 26, the Bluetooth LE headset.
     */
    public final void clearLeAudioCommunicationDevice() {
        if (this.leAudioRouted) {
            LogHelper.info("ZmBluetoothDeviceManager", "clearLeAudioCommunicationDevice +++ begin");
            try {
                this.leAudioRouted = false;
                AudioManager audioManager3 = this.audioManager;
                if (audioManager3 != null && Build.VERSION.SDK_INT >= 31) {
                    AudioDeviceInfo communicationDevice2 = audioManager3.getCommunicationDevice();
                    if (communicationDevice2 != null && communicationDevice2.getType() == 26) {
                        BluetoothAudioStateMachine bluetoothAudioStateMachine = this.stateMachine;
                        if (bluetoothAudioStateMachine != null) {
                            bluetoothAudioStateMachine.postMessage(201, communicationDevice2.getAddress());
                        }
                        this.audioManager.clearCommunicationDevice();
                        LogHelper.info("ZmBluetoothDeviceManager", "clearLeAudioCommunicationDevice --- end");
                    }
                }
            } catch (Exception e4) {
                this.leAudioRouted = true;
                LogHelper.error("ZmBluetoothDeviceManager", e4, "clearLeAudioCommunicationDevice exception");
            }
        }
    }

    /**
     * Below Android S only stopBluetoothSco is called, and the route flags keep their values.
     */
    public final void clearCommunicationDevices() {
        if (!ZmOsUtils.isAtLeastS()) {
            if (this.audioManager != null) {
                try {
                    LogHelper.info("ZmBluetoothDeviceManager", "stopBluetoothSco");
                    this.audioManager.stopBluetoothSco();
                } catch (Exception e2) {
                    LogHelper.error("ZmBluetoothDeviceManager", e2, "stopBluetoothSco failed");
                }
            }
        } else {
            if (this.headsetRouted) {
                LogHelper.info("ZmBluetoothDeviceManager", "clearHeadsetCommunicationDevice +++ begin");
                try {
                    this.headsetRouted = false;
                    AudioManager audioManager2 = this.audioManager;
                    if (audioManager2 != null && Build.VERSION.SDK_INT >= 31) {
                        AudioDeviceInfo communicationDevice = audioManager2.getCommunicationDevice();
                        // Type 7 is a Bluetooth SCO device; unlike the LE audio and hearing aid
                        // paths, this step posts no message to the state machine.
                        if (communicationDevice != null && communicationDevice.getType() == 7) {
                            this.audioManager.clearCommunicationDevice();
                            LogHelper.info("ZmBluetoothDeviceManager", "clearHeadsetCommunicationDevice --- end");
                        }
                    }
                } catch (Exception e3) {
                    this.headsetRouted = true;
                    LogHelper.error("ZmBluetoothDeviceManager", e3, "clearHeadsetCommunicationDevice exception");
                }
            }
            // The LE audio and hearing aid clears run after the headset step, each gated by its
            // own flag.
            clearLeAudioCommunicationDevice();
            clearHearingAidCommunicationDevice();
        }
    }

    /**
     * Each getProfileProxy call only requests a proxy, and results reach profileServiceListener
     * later. The adapter found is stored in bluetoothAdapter, and with no adapter nothing is
     * requested.
     */
    public final void scanBluetoothDevice() {
        try {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            this.bluetoothAdapter = defaultAdapter;
            if (defaultAdapter == null) {
                return;
            }
            LogHelper.info("ZmBluetoothDeviceManager", "start scanBluetoothDevice");
            if (this.hfpEnabled) {
                this.bluetoothAdapter.getProfileProxy(this.context, this.profileServiceListener, 1);
            }
            // The hearing aid proxy (profile 21) is requested only from API 29, and the LE audio
            // proxy (profile 22) only from API 33.
            if (Build.VERSION.SDK_INT >= 29) {
                this.bluetoothAdapter.getProfileProxy(this.context, this.profileServiceListener, 21);
            }
            if (Build.VERSION.SDK_INT >= 33) {
                this.bluetoothAdapter.getProfileProxy(this.context, this.profileServiceListener, 22);
            }
        } catch (Exception e2) {
            LogHelper.error("ZmBluetoothDeviceManager", e2, "scanBluetoothDevice failure");
        }
    }

    /**
     * Creates the single instance on the first call. The synchronized method and the inner block
     * lock the same class monitor, so concurrent first calls still create only one instance.
     */
    public static synchronized BluetoothRouteSession getInstance() {
        BluetoothRouteSession bluetoothRouteSession;
        synchronized (BluetoothRouteSession.class) {
            if (instance == null) {
                instance = new BluetoothRouteSession();
            }
            bluetoothRouteSession = instance;
        }
        return bluetoothRouteSession;
    }

    /**
     * Removes the address from the map for this type. Only a device that was present triggers the
     * remove message (what 2, arg1 the type, object the address) and the log.
     */
    public final void removeDevice(BluetoothDevice bluetoothDevice, int type) {
        synchronized (this.lock) {
            LinkedHashMap<String, BluetoothDevice> devices = getDevicesByType(type);
            if (devices != null) {
                if (devices.containsKey(bluetoothDevice.getAddress())) {
                    devices.remove(bluetoothDevice.getAddress());
                    BluetoothAudioStateMachine bluetoothAudioStateMachine = this.stateMachine;
                    if (bluetoothAudioStateMachine != null) {
                        String address = bluetoothDevice.getAddress();
                        Handler handler = (DeviceEventHandler) bluetoothAudioStateMachine.mSmHandler;
                        if (handler != null) {
                            handler.sendMessage(Message.obtain(handler, 2, type, -1, address));
                        }
                    }
                    logDevices();
                }
                // The watch check runs on the remaining devices of this type only, even when
                // nothing was removed. For example, removing the headset from an HFP map of
                // {watch, headset} leaves [watch] and sets the flag true.
                checkIfOnlyWatchConnected(new ArrayList<>(devices.values()));
            }
        }
    }

    /**
     * An empty list changes nothing. On connect, an unknown type or a missing proxy returns before
     * any message is sent.
     */
    public final void updateDevices(List<BluetoothDevice> deviceList, int type, boolean connected) {
        synchronized (this.lock) {
            if (!deviceList.isEmpty()) {
                if (connected) {
                    LinkedHashMap<String, BluetoothDevice> devices = getDevicesByType(type);
                    if (devices == null) {
                        return;
                    }
                    for (BluetoothDevice bluetoothDevice : deviceList) {
                        // Addresses already stored are skipped, so repeated connect reports send
                        // only one add message (what 1) per address.
                        if (!devices.containsKey(bluetoothDevice.getAddress())) {
                            devices.put(bluetoothDevice.getAddress(), bluetoothDevice);
                            BluetoothAudioStateMachine bluetoothAudioStateMachine = this.stateMachine;
                            if (bluetoothAudioStateMachine != null) {
                                String address = bluetoothDevice.getAddress();
                                Handler handler = (DeviceEventHandler) bluetoothAudioStateMachine.mSmHandler;
                                if (handler != null) {
                                    handler.sendMessage(Message.obtain(handler, 1, type, -1, address));
                                }
                            }
                        }
                    }
                } else {
                    // On disconnect, a remove message goes out for each listed device whatever the
                    // type, but the entries stay in the map; only removeDevice deletes them.
                    for (BluetoothDevice bluetoothDevice2 : deviceList) {
                        BluetoothAudioStateMachine bluetoothAudioStateMachine2 = this.stateMachine;
                        if (bluetoothAudioStateMachine2 != null) {
                            String address = bluetoothDevice2.getAddress();
                            Handler handler = (DeviceEventHandler) bluetoothAudioStateMachine2.mSmHandler;
                            if (handler != null) {
                                handler.sendMessage(Message.obtain(handler, 2, type, -1, address));
                            }
                        }
                    }
                }
                // On connect, uses the passed list, not the stored map, so one watch alone in this
                // batch sets the flag; a disconnect leaves the flag to removeDevice.
                if (connected) {
                    checkIfOnlyWatchConnected(deviceList);
                }
                logDevices();
            }
        }
    }
}
