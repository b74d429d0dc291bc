/*
 * Keeps one shared instance that turns route requests and device-mask updates into callbacks on
 * registered AudioRouteListener objects. The routeTo methods and setBluetoothOn pass a route code
 * straight to notifyRouteChange unless the current communication device already has that type.
 * routeToDefault posts notifyRunnable on the handler instead. onDeviceChanged compares a new bit
 * mask with routeState, removes and adds DeviceInfo entries, posts updateRunnable and records the
 * mask. releaseRoute cancels both runnables and clears the instance, so the next getInstance call
 * builds a fresh manager.
 */
package unnamed;

import java.util.HashMap;

import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.libtools.utils.ZmOsUtils;

public final class AudioRouteManager extends BaseAudioRouteManager {
    public static AudioRouteManager instance;
    public short delayMillis;
    /**
     * Raw mask from the last onDeviceChanged call, stored before the headset rewrite there.
     * notifyRouteChange reads its wired-headset bit (4).
     */
    public int deviceMask;
    public Runnable notifyRunnable;
    public Runnable updateRunnable;

    /**
     * Synchronized so that concurrent first calls create only one manager. The runnables are built
     * here because they capture that manager.
     */
    public static synchronized AudioRouteManager getInstance() {
        AudioRouteManager audioRouteManager = instance;
        if (audioRouteManager == null) {
            audioRouteManager = new AudioRouteManager();
            audioRouteManager.delayMillis = 1000;
            audioRouteManager.deviceMask = 0;
            final AudioRouteManager manager = audioRouteManager;
            // The connection is asked for the current device's route, then the listeners are told.
            audioRouteManager.notifyRunnable = () -> {
                manager.notifyRouteChange(manager.getCurrentDeviceType());
                manager.notifyRouteSwitched();
            };
            audioRouteManager.updateRunnable = manager::notifyListeners;
            instance = audioRouteManager;
        }
        return audioRouteManager;
    }

    /**
     * True when bit i2 is set in the new mask i but not yet in routeState. Example: i = 5, i2 = 4
     * and routeState = 1 give (5 & 4) == 4 and (1 & 4) == 0, so the result is true.
     */
    public boolean shouldAddDevice(int i, int i2) {
        return (i & i2) == i2 && (this.routeState & i2) == 0;
    }

    /**
     * Route codes map to callbacks as follows: -1 is earpiece-or-wired, 0 is speaker, 1 is
     * earpiece, 2 is wired headset and 3 is bluetooth. Any other code triggers no listener
     * callback.
     */
    public void notifyRouteChange(int i) {
        ListenerArrayProvider[] listeners = this.secondaryListeners.getAll();
        LogHelper.error("ZmCSAudioRouteManager", "notifyToChangeAudioRoute -> deviceId = %s, isListenerEmpty: %b", deviceNames.get(i), Boolean.valueOf(listeners.length == 0));
        // When isAboveU holds, an earpiece request becomes a wired-headset request if the last
        // mask has bit 4 and getHeadsetType() returns 2.
        if (ZmOsUtils.isAboveU() && i == 1 && (this.deviceMask & 4) != 0 && getHeadsetType() == 2) {
            LogHelper.error("ZmCSAudioRouteManager", "notifyToChangeAudioRoute -> deviceId = %s, change to wiredHeadset", deviceNames.get(i));
            i = 2;
        }
        for (ListenerArrayProvider listener : listeners) {
            AudioRouteListener audioRouteListener = (AudioRouteListener) listener;
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i == 3) {
                                audioRouteListener.onSetBluetoothDevice();
                            }
                        } else {
                            audioRouteListener.onSetWiredHeadset();
                        }
                    } else {
                        audioRouteListener.onSetEarpiece();
                    }
                } else {
                    audioRouteListener.onSetSpeakerPhoneOn();
                }
            } else {
                audioRouteListener.onSetEarpieceOrWired();
            }
        }
    }

    @Override // unnamed.BaseAudioRouteManager
    public void routeToDefault() {
        Runnable routeRunnable = this.notifyRunnable;
        // A null previous device counts as -1. Moving from bluetooth (3) to earpiece (1) waits
        // delayMillis (1000 by default) before notifying; every other case posts at once.
        if (getCurrentDeviceType() == 1 && (this.mPreCommunicationDevice == null ? (byte) -1 : this.mPreCommunicationDevice.type) == 3) {
            this.handler.postDelayed(routeRunnable, this.delayMillis);
        } else {
            this.handler.post(routeRunnable);
        }
    }

    @Override // unnamed.BaseAudioRouteManager
    public void routeToEarpiece() {
        // A null current device always notifies; otherwise the call is skipped when the current
        // device already has the requested type.
        if (this.mCurrentCommunicationDevice == null || this.mCurrentCommunicationDevice.type != 1) {
            notifyRouteChange(1);
        }
    }

    @Override // unnamed.BaseAudioRouteManager
    public void routeToWiredHeadset() {
        if (this.mCurrentCommunicationDevice == null || this.mCurrentCommunicationDevice.type != 2) {
            notifyRouteChange(2);
        }
    }

    @Override // unnamed.BaseAudioRouteManager
    public void releaseRoute() {
        // The handler callbacks are removed only when started is set, but instance is cleared in
        // every case.
        if (started) {
            Object obj = lock;
            synchronized (obj) {
                resetState();
                this.handler.removeCallbacks(this.notifyRunnable);
                this.handler.removeCallbacks(this.updateRunnable);
            }
            audioManager = null;
        }
        instance = null;
    }

    @Override // unnamed.BaseAudioRouteManager
    public void routeToSpeaker() {
        LogHelper.info("ZmCSAudioRouteManager", "setSpeakerCommunicationDevice: ", new Object[0]);
        if (this.mCurrentCommunicationDevice == null || this.mCurrentCommunicationDevice.type != 0) {
            notifyRouteChange(0);
        }
    }

    @Override // unnamed.BaseAudioRouteManager
    public void setBluetoothOn(String str) {
        LogHelper.info("ZmCSAudioRouteManager", ListUtils.concat("setBluetoothOn: ", str), new Object[0]);
        if (this.mCurrentCommunicationDevice == null || this.mCurrentCommunicationDevice.type != 3) {
            notifyRouteChange(3);
        }
    }

    @Override // unnamed.BaseAudioRouteManager
    public void onDeviceChanged(int i) {
        Runnable routeRunnable = this.updateRunnable;
        this.deviceMask = i;
        // Uses the same headset condition as notifyRouteChange. It drops the wired bit and sets
        // the earpiece bit, so 5 (earpiece plus wired) becomes 1.
        if (ZmOsUtils.isAboveU() && (i & 4) != 0 && getHeadsetType() == 2) {
            LogHelper.error("ZmCSAudioRouteManager", "updateAvaileDeviceList, change wiredHeadset to earpiece because of invalid wiredHeadset");
            i = (i & (-5)) | 1;
        }
        // Rejects an empty mask, any bit above the low four (mask & -16), or a mask equal to
        // routeState. On rejection, routeState keeps its old value.
        if (i == 0 || (i & (-16)) != 0 || this.routeState == i) {
            LogHelper.error("ZmCSAudioRouteManager", "updateAvaileDeviceList, return because invalid audio deviceMask");
            return;
        }
        HashMap hashMap = this.mAvailbeCommunicationDevicesMap;
        if ((i & 1) == 0 && (this.routeState & 1) == 1) {
            removePeripheralDevice((DeviceInfo) hashMap.get("EARPIECE"), false);
        }
        if ((i & 4) == 0 && (this.routeState & 4) == 4) {
            removePeripheralDevice((DeviceInfo) hashMap.get("WIRED_HEADSET"), false);
        }
        if ((i & 2) == 0 && (this.routeState & 2) == 2) {
            removePeripheralDevice((DeviceInfo) hashMap.get("BLUETOOTH_DEVICE"), false);
        }
        // updateRunnable is posted once after the removals and again after the additions.
        this.handler.post(routeRunnable);
        // Bit 1 adds the earpiece (type 1), bit 8 the speaker (type 0), bit 4 the wired headset
        // (type 2) and bit 2 bluetooth (type 3), each only if the bit is new since routeState.
        if (shouldAddDevice(i, 1)) {
            addPeripheralDevice(new DeviceInfo("EARPIECE", 1), false);
        }
        if (shouldAddDevice(i, 8)) {
            addPeripheralDevice(new DeviceInfo("SPEAKER", 0), false);
        }
        if (shouldAddDevice(i, 4)) {
            addPeripheralDevice(new DeviceInfo("WIRED_HEADSET", 2), false);
        }
        if (shouldAddDevice(i, 2)) {
            addPeripheralDevice(new DeviceInfo("BLUETOOTH_DEVICE", 3), false);
        }
        this.handler.post(routeRunnable);
        logAudioRouterState();
        updateCommunicationDevice();
        // routeState is written last, so the removal checks and shouldAddDevice above still
        // compare against the previous mask.
        this.routeState = i;
    }
}
