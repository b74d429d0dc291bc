/*
 * Runnable that applies a Bluetooth audio connect or disconnect to NormalAudioRouteManager, using
 * the public connected and deviceName fields as read when it runs. Mode 0 picks a communication
 * device from the manager's available-device map, either the named device or one derived from the
 * system's current communication device. Other modes update the manager's Bluetooth flags and tell
 * every listener the new device-type state.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.os.Build;

import java.util.HashMap;

import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.libtools.utils.StringUtils;

public final class BluetoothRouteTask implements Runnable {
    public final byte mode;
    public final NormalAudioRouteManager router;
    public boolean connected;
    public String deviceName;

    /**
     * Mode 1 sets only the router. Its fields keep Java defaults, false and null, so they match
     * the default branch until a caller assigns them.
     */
    public BluetoothRouteTask(NormalAudioRouteManager manager, byte b) {
        this.mode = b;
        switch (b) {
            case 1: {
                this.router = manager;
                return;
            }
            default: {
                this.router = manager;
                this.connected = false;
                this.deviceName = null;
                return;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                String name = this.deviceName;
                // With no device name nothing happens, whatever the connected flag says.
                if (name == null) return;
                boolean isConnected = this.connected;
                HashMap map = this.router.mAvailbeCommunicationDevicesMap;
                if (isConnected) {
                    // map.get may return null when the name is not a key. That null is passed
                    // through unchanged.
                    this.router.setCurrentCommunicationDevice((DeviceInfo) map.get(name));
                    return;
                }
                AudioDeviceInfo audioDeviceInfo = null;
                try {
                    // The fallback runs only with an audio manager, no user-preferred device,
                    // current device type 3, and API 31 or higher, where getCommunicationDevice
                    // exists.
                    if (this.router.audioManager != null && this.router.mUserPreferredCommunicationDevice == null && this.router.getCurrentDeviceType() == 3 && Build.VERSION.SDK_INT >= 31) {
                        audioDeviceInfo = this.router.audioManager.getCommunicationDevice();
                    }
                } catch (Exception exception) {
                    // On an exception audioDeviceInfo stays null, so the next line returns without
                    // changing the route.
                    LogHelper.e("ZmNormalAudioRouteManager", "audio manager getCurrentCommunicationDevice failed");
                }
                if (audioDeviceInfo == null) return;
                // Map the current communication device type to a route name
                switch (audioDeviceInfo.getType()) {
                    // Any type not listed below leaves the route unchanged.
                    default: {
                        return;
                    }
                    case 2: {
                        name = "SPEAKER";
                        break;
                    }
                    case 1: {
                        name = "EARPIECE";
                        break;
                    }
                    // Types 7, 23 and 26 are Bluetooth SCO, hearing aid and BLE headset, all
                    // mapped to one route name.
                    case 7: 
                    case 23: 
                    case 26: {
                        name = "BLUETOOTH_DEVICE";
                        break;
                    }
                    // Types 3 and 4 are wired headset and wired headphones. As the last case, it
                    // needs no break.
                    case 3: 
                    case 4: {
                        name = "WIRED_HEADSET";
                    }
                }
                LogHelper.e("ZmNormalAudioRouteManager", "autoUpdateDeviceByBtfailed, setCurrentCommunicationDevice = " + name);
                this.router.setCurrentCommunicationDevice((DeviceInfo) map.get(name));
                return;
            }
            default: 
        }
        boolean isConnected = this.connected;
        String name = this.deviceName;
        if (StringUtils.isEmptyOrNull(name)) return;
        // Listeners receive 0 for connected and 1 for disconnected.
        int state = 1;
        if (isConnected) {
            this.router.lastDeviceName = name;
            this.router.bluetoothRoutePending = false;
            this.router.isBluetoothAudioConnected = true;
            this.router.isSpeakerSetAsCommunicationDevice = false;
            LogHelper.debug("ZmNormalAudioRouteManager", "BluetoothAudioConnected: %s, set isSpeakerSetAsCommunicationDevice = false", new Object[]{name});
            state = 0;
        } else {
            DeviceInfo deviceInfo = (DeviceInfo) this.router.mAvailbeCommunicationDevicesMap.get(name);
            // lastDeviceName is cleared only when it names the device that disconnected. Another
            // remembered device is kept.
            if (this.router.lastDeviceName != null && this.router.lastDeviceName.equals(name)) {
                this.router.lastDeviceName = null;
            }
            this.router.bluetoothScoStopping = false;
            // Only a Bluetooth preference is dropped on disconnect. Other user preferences
            // survive.
            if (this.router.mUserPreferredCommunicationDevice != null && this.router.mUserPreferredCommunicationDevice.equals("BLUETOOTH_DEVICE")) {
                this.router.mUserPreferredCommunicationDevice = null;
            }
            this.router.isBluetoothAudioConnected = false;
        }
        // Each listener is cast to RouteChangeListener, so any other type in the list throws
        // ClassCastException.
        for (ListenerArrayProvider listener : this.router.listeners.getAll()) {
            ((RouteChangeListener) listener).onAudioDeviceTypeChanged(state);
        }
    }
}
