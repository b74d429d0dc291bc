/*
 * Drives the call audio route for one process-wide manager, moving it among the earpiece, wired
 * headset, speaker and Bluetooth entries kept in the inherited map of available communication
 * devices. Route requests either act at once or post one of the runnables built in the constructor
 * to the shared handler, and releaseRoute removes all five of them from that handler. On API 31
 * and later, speaker routing uses the platform communication-device calls, tracked by
 * isSpeakerSetAsCommunicationDevice. Bluetooth SCO is stopped by a message to the Bluetooth state
 * machine.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Message;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;

public final class NormalAudioRouteManager
extends BaseAudioRouteManager {
    /**
     * Created by getInstance and set back to null by releaseRoute, so the next getInstance builds
     * a fresh manager.
     */
    public static NormalAudioRouteManager instance;
    public boolean speakerPending;
    public final Runnable applyRouteTask;
    public final BluetoothRouteTask bluetoothTask;
    public final DeferredCall speakerTask;
    public final BluetoothRouteTask resetTask;
    public final Runnable stopBluetoothTask;

    public NormalAudioRouteManager() {
        this.speakerPending = false;
        // Posted by routeToDefault, so notifyRouteSwitched runs later on the handler and
        // releaseRoute can still cancel it.
        Runnable createrRunnable = this::notifyRouteSwitched;
        this.applyRouteTask = createrRunnable;
        BluetoothRouteTask deviceChangeRunnable = new BluetoothRouteTask(this, (byte)0);
        this.bluetoothTask = deviceChangeRunnable;
        DeferredCall speakerRunnable = new DeferredCall(this);
        this.speakerTask = speakerRunnable;
        BluetoothRouteTask resetRunnable = new BluetoothRouteTask(this, (byte)1);
        this.resetTask = resetRunnable;
        // Runs setSpeakerCommunicationDevice; routeToSpeaker posts it 100 ms after asking
        // Bluetooth SCO to stop.
        Runnable stopBluetoothRunnable = this::setSpeakerCommunicationDevice;
        this.stopBluetoothTask = stopBluetoothRunnable;
    }

    /**
     * Both overrides below are empty, so these base-class calls have no effect on this manager.
     */
    @Override
    public final void refreshCommunicationDevice() {
    }

    @Override
    public final void setCurrentCommunicationDeviceId(int deviceId) {
    }

    /**
     * Clears each active override and falls back to a default route. Bluetooth SCO is stopped if
     * it is on, and the speaker is released as communication device if this manager had set it.
     * Then the wired headset entry becomes current, or the earpiece entry when none is plugged in.
     */
    @Override
    public final void onAudioRouteReady() {
        LogHelper.info("ZmNormalAudioRouteManager", "clearCommunicationDevice, check and close Bt&speaker", new Object[0]);
        if (this.isBluetoothOn()) {
            this.stopBluetoothSco();
            this.isBluetoothAudioConnected = false;
        }
        if (this.isSpeakerPhoneOn() && this.isSpeakerSetAsCommunicationDevice) {
            try {
                LogHelper.info("ZmNormalAudioRouteManager", "clearSpeakerCommunicationDevice  +++ begin", new Object[0]);
                // The flag is cleared before the platform call and set back in the catch, so a
                // thrown exception leaves it true. Below API 31, or with a null audioManager, it
                // ends false without any clearing.
                this.isSpeakerSetAsCommunicationDevice = false;
                AudioManager audioManager = this.audioManager;
                if (audioManager != null && Build.VERSION.SDK_INT >= 31) {
                    AudioDeviceInfo communicationDevice = audioManager.getCommunicationDevice();
                    // 2 is AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                    if (communicationDevice != null && communicationDevice.getType() == 2) {
                        // Clears only when the platform's current device is the built-in speaker;
                        // any other device is left as it is.
                        this.audioManager.clearCommunicationDevice();
                        LogHelper.info("ZmNormalAudioRouteManager", "clearSpeakerCommunicationDevice  +++ end", new Object[0]);
                    }
                }
            }
            catch (Exception exception) {
                this.isSpeakerSetAsCommunicationDevice = true;
                LogHelper.error("ZmNormalAudioRouteManager", "clearSpeakerCommunicationDevice failed");
            }
        }
        DeviceInfo map;
        HashMap devices = this.mAvailbeCommunicationDevicesMap;
        // If the chosen key is absent from the map, get returns null and null is passed on.
        if (this.hasWiredHeadset()) {
            map = (DeviceInfo)devices.get("WIRED_HEADSET");
        } else {
            map = (DeviceInfo)devices.get("EARPIECE");
        }
        this.setCurrentCommunicationDevice(map);
    }

    @Override
    public final void reset() {
        this.onAudioRouteReady();
        this.resetState();
    }

    /**
     * Makes the built-in speaker the communication device and, only on success, selects the
     * SPEAKER map entry as current. A set flag counts as success with no platform call. Otherwise,
     * on API 31 and later, it takes the first available device of speaker type and stores the
     * platform's result in the flag. Below API 31, with no speaker listed, with a null
     * audioManager or on an exception, success is false and the current device is unchanged.
     */
    public final void setSpeakerCommunicationDevice() {
        boolean success;
        if (this.isSpeakerSetAsCommunicationDevice) {
            success = true;
        } else if (this.audioManager != null) {
            LogHelper.info("ZmNormalAudioRouteManager", "setSpeakerCommunicationDevice  +++ begin", new Object[0]);
            success = false;
            try {
                if (Build.VERSION.SDK_INT >= 31) {
                    AudioDeviceInfo speakerDevice = null;
                    List<AudioDeviceInfo> list = this.audioManager.getAvailableCommunicationDevices();
                    if (list.size() != 0) {
                        Iterator<AudioDeviceInfo> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            AudioDeviceInfo audioDeviceInfo = iterator.next();
                            // 2 is AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                            if (audioDeviceInfo.getType() != 2) continue;
                            speakerDevice = audioDeviceInfo;
                            break;
                        }
                    }
                    if (speakerDevice != null) {
                        success = this.audioManager.setCommunicationDevice(speakerDevice);
                        this.isSpeakerSetAsCommunicationDevice = success;
                    }
                }
            }
            catch (Exception exception) {
                this.isSpeakerSetAsCommunicationDevice = false;
                LogHelper.error("ZmNormalAudioRouteManager", "setSpeakerAsCommunicationDevice failed");
                success = false;
            }
        } else {
            success = false;
        }
        if (success) {
            this.setCurrentCommunicationDevice((DeviceInfo)this.mAvailbeCommunicationDevicesMap.get("SPEAKER"));
        }
    }

    @Override
    public final void routeToDefault() {
        this.handler.post(this.applyRouteTask);
    }

    @Override
    public final void routeToEarpiece() {
        // The final device is the earpiece even when a wired headset is present, since that choice
        // by onAudioRouteReady is overwritten here.
        this.onAudioRouteReady();
        this.setCurrentCommunicationDevice((DeviceInfo)this.mAvailbeCommunicationDevicesMap.get("EARPIECE"));
    }

    @Override
    public final void routeToWiredHeadset() {
        DeviceInfo currentDevice = this.mCurrentCommunicationDevice;
        // Type 2 is the type updateConnectionState gives the WIRED_HEADSET entry. Clearing runs
        // only when the current device is another type and speaker or Bluetooth routing is active.
        // For example, current SPEAKER with the speaker flag set clears first, while a null or
        // wired-headset current skips it.
        if (currentDevice != null && currentDevice.type != 2 && (this.isSpeakerSetAsCommunicationDevice || this.isBluetoothAudioConnected)) {
            this.onAudioRouteReady();
        }
        HashMap devices = this.mAvailbeCommunicationDevicesMap;
        this.setCurrentCommunicationDevice((DeviceInfo)devices.get("WIRED_HEADSET"));
    }

    @Override
    public final void routeToSpeaker() {
        // While Bluetooth audio is connected, the speaker switch waits 100 ms after the SCO stop
        // request; otherwise it happens at once.
        if (this.isBluetoothAudioConnected) {
            LogHelper.info("ZmNormalAudioRouteManager", "ZmSetSpeakerphoneOn(%b), close BtAudio first", new Object[0]);
            this.stopBluetoothSco();
            this.handler.postDelayed((Runnable)this.stopBluetoothTask, 100L);
        } else {
            this.setSpeakerCommunicationDevice();
        }
    }

    @Override
    public final void releaseRoute() {
        // Route cleanup needs a started manager, but instance is cleared in every case.
        if (this.started) {
            synchronized (this.lock) {
                if (this.isSpeakerPhoneOn() || this.isBluetoothOn()) {
                    LogHelper.info("ZmNormalAudioRouteManager", "ZmAudioRouteManager::clear(), try clear all preferred devices", new Object[0]);
                    this.onAudioRouteReady();
                }
                BluetoothAudioStateMachine.getInstance().release();
                // Pending posts of every task built in the constructor are dropped, so none of
                // them runs after release.
                this.handler.removeCallbacks((Runnable)this.applyRouteTask);
                this.handler.removeCallbacks((Runnable)this.stopBluetoothTask);
                this.handler.removeCallbacks((Runnable)this.resetTask);
                this.handler.removeCallbacks((Runnable)this.speakerTask);
                this.handler.removeCallbacks((Runnable)this.bluetoothTask);
                this.resetState();
            }
            // Dropped outside the lock; setSpeakerCommunicationDevice then skips its platform
            // branch.
            this.audioManager = null;
        }
        instance = null;
    }

    /**
     * Applies one connect or disconnect event to the device map. Type 2 is the wired headset under
     * the single key WIRED_HEADSET. Type 3 is Bluetooth, keyed by device name and ignored when the
     * name is empty or null. Other types change nothing. A connect for a key already present, or a
     * disconnect for a missing key, is only logged. Listeners are notified in every case,
     * including ignored events.
     */
    public final void updateConnectionState(int deviceType, String deviceName, int deviceId, boolean connected) {
        DeviceInfo deviceInfo;
        HashMap devices = this.mAvailbeCommunicationDevicesMap;
        if (deviceType != 2) {
            if (deviceType == 3 && !StringUtils.isEmptyOrNull(deviceName)) {
                boolean containsKey = devices.containsKey(deviceName);
                if (connected) {
                    if (!containsKey) {
                        deviceInfo = new DeviceInfo();
                        deviceInfo.name = deviceName;
                        deviceInfo.type = 3;
                        deviceInfo.deviceId = deviceId;
                        // The newly connected Bluetooth device becomes the active one before it is
                        // added.
                        this.mActiveBluetoothDevice = deviceInfo;
                        this.addPeripheralDevice(deviceInfo, true);
                    } else {
                        LogHelper.error("ZmNormalAudioRouteManager", "invalid connecting operation for BluetoothDevice: %s", deviceName);
                    }
                } else if (containsKey) {
                    deviceInfo = (DeviceInfo)devices.get(deviceName);
                    this.removePeripheralDevice(deviceInfo, true);
                } else {
                    LogHelper.error("ZmNormalAudioRouteManager", "invalid connecting operation for BluetoothDevice: %s", deviceName);
                }
            }
        } else {
            boolean containsKey = devices.containsKey("WIRED_HEADSET");
            if (connected) {
                if (!containsKey) {
                    deviceInfo = new DeviceInfo("WIRED_HEADSET", 2);
                    this.addPeripheralDevice(deviceInfo, true);
                } else {
                    LogHelper.error("ZmNormalAudioRouteManager", "invalid wiredHeadset connect state");
                }
            } else if (containsKey) {
                deviceInfo = (DeviceInfo)devices.get("WIRED_HEADSET");
                this.removePeripheralDevice(deviceInfo, true);
            } else {
                LogHelper.error("ZmNormalAudioRouteManager", "invalid wiredHeadset connect state");
            }
        }
        this.notifyListeners();
    }

    public final void stopBluetoothSco() {
        HashMap devices = this.mAvailbeCommunicationDevicesMap;
        DeviceInfo deviceInfo = (DeviceInfo)devices.get(this.lastDeviceName);
        // Raised before the handler check, so it is set even when no message can be sent.
        this.bluetoothScoStopping = true;
        DeviceEventHandler deviceEventHandler = (DeviceEventHandler)BluetoothAudioStateMachine.getInstance().mSmHandler;
        if (deviceEventHandler == null) {
            return;
        }
        // The stop request is queued to the state machine's handler, so SCO may still be up when
        // this returns.
        deviceEventHandler.sendMessage(Message.obtain(deviceEventHandler, 101));
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one manager.
     */
    public static synchronized NormalAudioRouteManager getInstance() {
        NormalAudioRouteManager audioRouteManager = instance;
        if (audioRouteManager == null) {
            audioRouteManager = new NormalAudioRouteManager();
            instance = audioRouteManager;
        }
        return audioRouteManager;
    }
}
