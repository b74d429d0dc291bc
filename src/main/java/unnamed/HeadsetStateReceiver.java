/*
 * Process-wide broadcast receiver that turns wired headset plug events and Bluetooth headset,
 * hearing aid and LE audio broadcasts into updates for the audio routing code. initialize must run
 * first: it stores the session and the state machine and registers the receiver once. Bluetooth
 * audio on and off changes become messages 200 and 201 for BluetoothAudioStateMachine. A
 * connection adds the device to the session's map for its type under the session lock and posts
 * message 1 or 100; a disconnection goes to removeDevice. Wired plug changes are forwarded to
 * audioRouteManager, a field this class never assigns.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import us.zoom.core.helper.LogHelper;

public final class HeadsetStateReceiver extends BroadcastReceiver {
    public static HeadsetStateReceiver instance = null;
    public Context context;
    public NormalAudioRouteManager audioRouteManager = null;
    public boolean initialized = false;
    public BluetoothAudioStateMachine stateMachine = null;
    public BluetoothRouteSession deviceManager = null;
    public boolean notifyAudioOn = true;
    public boolean wiredHeadsetConnected = false;
    public boolean bluetoothHeadsetEnabled = true;

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized HeadsetStateReceiver getInstance() {
        HeadsetStateReceiver receiver = instance;
        if (receiver == null) {
            receiver = new HeadsetStateReceiver();
            instance = receiver;
        }

        return receiver;
    }

    public final void initialize(Context context, BluetoothRouteSession deviceManager,
            BluetoothAudioStateMachine stateMachine, boolean bluetoothHeadsetEnabled) {
        // Only the first call has any effect; later calls are ignored even with different
        // arguments, so bluetoothHeadsetEnabled is fixed from then on.
        if (!this.initialized) {
            this.bluetoothHeadsetEnabled = bluetoothHeadsetEnabled;
            this.stateMachine = stateMachine;
            this.deviceManager = deviceManager;
            this.context = context;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.HEADSET_PLUG");
            // With Bluetooth headsets disabled, only the two headset profile actions are left out;
            // hearing aid and LE audio actions are still registered on API levels that have them.
            if (this.bluetoothHeadsetEnabled) {
                filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
                filter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
            }

            // Hearing aid connection broadcasts are added from API 29 and LE audio from API 31;
            // onReceive applies the same gates when matching actions.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 29) {
                filter.addAction("android.bluetooth.hearingaid.profile.action.CONNECTION_STATE_CHANGED");
            }

            if (sdkInt >= 31) {
                filter.addAction("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED");
            }

            // A registration failure is only logged; initialized still becomes true, so no later
            // call retries.
            try {
                context.registerReceiver(this, filter);
                AudioManager audioManager = (AudioManager) this.context.getSystemService("audio");
            } catch (Exception exception) {
                LogHelper.error("NewHeadsetUtil", exception, "initialize NewHeadsetUtil failure");
            }

            this.initialized = true;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if (action.equals("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED")) {
                // 10 and 12 are BluetoothHeadset's audio disconnected and connected states. A
                // missing extra defaults to 10 and is handled as disconnected; other values, such
                // as connecting, are ignored.
                int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 10);
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                if (device == null) {
                    return;
                }

                LogHelper.info("NewHeadsetUtil", "BtDevice address:" + device.getAddress() + " change Audio state to " + state);
                if (state != 10) {
                    // Audio-on is reported only while notifyAudioOn is set; audio-off is always
                    // reported when a state machine exists.
                    if (state == 12 && this.notifyAudioOn) {
                        BluetoothAudioStateMachine machine = this.stateMachine;
                        if (machine != null) {
                            machine.postMessage(200, device.getAddress());
                        }
                    }
                } else {
                    BluetoothAudioStateMachine machine = this.stateMachine;
                    if (machine != null) {
                        machine.postMessage(201, device.getAddress());
                    }
                }
            } else {
                boolean connectionAction = action.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 29) {
                    connectionAction = connectionAction || action.equals("android.bluetooth.hearingaid.profile.action.CONNECTION_STATE_CHANGED");
                }

                if (sdkInt >= 31) {
                    connectionAction = connectionAction || action.equals("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED");
                }

                if (connectionAction) {
                    // Per BluetoothProfile, 2 is connected, 0 disconnected and 3 disconnecting. A
                    // missing extra defaults to 0 and so removes the device, while 1 (connecting)
                    // has no effect.
                    int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
                    BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    if (device == null) {
                        return;
                    }

                    // The action picks the session map the device belongs to: 1000 for headset,
                    // 1001 for hearing aid and 1002 for LE audio. The same code reaches the state
                    // machine as arg1.
                    int deviceType;
                    if ("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
                        deviceType = 1002;
                    } else if ("android.bluetooth.hearingaid.profile.action.CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
                        deviceType = 1001;
                    } else {
                        if (!"android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
                            return;
                        }

                        deviceType = 1000;
                    }

                    // Logging only; the type name is derived from the code chosen above.
                    if (this.deviceManager != null) {
                        String typeName;
                        switch (deviceType) {
                            case 1000:
                                typeName = "HFP_Headset";
                                break;
                            case 1001:
                                typeName = "HearingAid";
                                break;
                            case 1002:
                                typeName = "LeAudio";
                                break;
                            default:
                                typeName = "unknown type";
                                break;
                        }
                        LogHelper.info("NewHeadsetUtil", "device:" + typeName + ", address: " + device.getAddress() + " change connection state to " + state);
                    }

                    if (state == 2) {
                        BluetoothRouteSession manager = this.deviceManager;
                        if (manager != null) {
                            // The add-or-reconnect decision and the watch check run under the
                            // session lock, so AudioOffState's device count never sees the map
                            // half-updated.
                            synchronized (manager.lock) {
                                LinkedHashMap devices = manager.getDevicesByType(deviceType);
                                if (devices != null) {
                                    // A new address is stored and announced with message 1, which
                                    // AudioOffState answers by creating states and sending a
                                    // request. A known address instead gets message 100, a fresh
                                    // audio connect attempt.
                                    if (!devices.containsKey(device.getAddress())) {
                                        devices.put(device.getAddress(), device);
                                        BluetoothAudioStateMachine machine = manager.stateMachine;
                                        if (machine != null) {
                                            String address = device.getAddress();
                                            Handler handler = (DeviceEventHandler) machine.mSmHandler;
                                            if (handler != null) {
                                                // Message fields are what 1, arg1 the device type,
                                                // arg2 -1 and obj the address, matching the String
                                                // cast in AudioOffState.handleMessage.
                                                handler.sendMessage(Message.obtain(handler, 1, deviceType, -1, address));
                                            }
                                        }
                                        manager.logDevices();
                                    } else {
                                        LogHelper.info("ZmBluetoothDeviceManager",
                                                "device address: %s is already connected, try to connect Audio",
                                                device.getAddress());
                                        BluetoothAudioStateMachine machine = manager.stateMachine;
                                        if (machine != null) {
                                            machine.postMessage(100, device.getAddress());
                                        }
                                    }
                                    // Runs after both branches with a copy of the devices of this
                                    // type only, taken while the lock is held.
                                    manager.checkIfOnlyWatchConnected(new ArrayList<>(devices.values()));
                                }
                            }
                        }
                    } else if (state == 0 || state == 3) {
                        BluetoothRouteSession manager = this.deviceManager;
                        if (manager != null) {
                            // Disconnecting is treated the same as disconnected.
                            manager.removeDevice(device, deviceType);
                        }
                    }
                } else if (action.equals("android.intent.action.HEADSET_PLUG")) {
                    boolean connected;
                    // The plug broadcast's state extra is 1 when plugged; 0, or a missing extra
                    // read as -1, means unplugged.
                    if (intent.getIntExtra("state", -1) == 1) {
                        connected = true;
                    } else {
                        connected = false;
                    }

                    // The flag is stored before forwarding, so wiredHeadsetConnected reflects the
                    // last event even when no route manager is set.
                    this.wiredHeadsetConnected = connected;
                    LogHelper.info("NewHeadsetUtil", "WiredHeadset device: change connection state to: %b", Boolean.valueOf(connected));
                    NormalAudioRouteManager manager = this.audioRouteManager;
                    if (manager != null) {
                        manager.updateConnectionState(2, "WIRED_HEADSET", 2, this.wiredHeadsetConnected);
                    }
                }
            }

        }
    }
}
