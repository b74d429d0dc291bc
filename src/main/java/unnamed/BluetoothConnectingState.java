/*
 * Models the step in which a Bluetooth audio route state machine is connecting audio to one named
 * device. On entry it schedules a timeout message (what 300) that fires 2000 ms later on the
 * machine's handler, and on exit it removes pending 300 messages. handleMessage compares each
 * message's string obj with the target device name. Depending on the what code, it updates the
 * manager's device states and lists, forwards requests, retries the connection or transitions to
 * another state. Every what code, including unknown ones, returns true.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import us.zoom.core.helper.LogHelper;

public final class BluetoothConnectingState extends StateBase {
    /**
     * The state machine this state belongs to; it supplies the handler, the device collections and
     * the transition calls.
     */
    public final BluetoothAudioStateMachine manager;
    public final String deviceName;

    public BluetoothConnectingState(BluetoothAudioStateMachine manager, String deviceName) {
        super();
        this.manager = manager;
        this.deviceName = deviceName;
    }

    @Override
    public void enter() {
        String device = deviceName;
        LogHelper.e("BluetoothRouteManager_Connecting", "enter AudioConnectingState : " + device);
        Handler handler = (DeviceEventHandler) manager.mSmHandler;
        // With no handler, no timeout is scheduled, and the state then leaves only through other
        // messages.
        if (handler == null) {
            return;
        }
        // The 300 handler logs this.deviceName rather than obj. Once exit runs,
        // removeMessages(300) drops this message, so it only reaches handleMessage if the state is
        // still current 2000 ms after entry.
        handler.sendMessageDelayed(Message.obtain(handler, 300, device), 2000L);
    }

    @Override
    public void exit() {
        Handler handler = (DeviceEventHandler) manager.mSmHandler;
        if (handler == null) {
            return;
        }
        handler.removeMessages(300);
    }

    @Override
    public boolean handleMessage(Message message) {
        String obj = (String) message.obj;
        String deviceName = this.deviceName;
        // Computed once and used by codes 100 and 102. For example, obj "A" and deviceName "A"
        // give true, while a null obj with a non-null name gives false.
        boolean isSame = Objects.equals(obj, deviceName);
        int what = message.what;
        BluetoothAudioStateMachine manager = this.manager;
        if (what != 1) {
            if (what != 2) {
                if (what != 200) {
                    if (what != 201) {
                        // On timeout the sender is ignored and the manager recomputes its state
                        // through updateState.
                        if (what == 300) {
                            LogHelper.e("BluetoothRouteManager_Connecting", "connection failed, for " + deviceName + " is timeout");
                            manager.updateState();
                            return true;
                        }
                        switch (what) {
                            case 100:
                                // A connect request for the device already being connected is
                                // swallowed, so the attempt is not restarted.
                                if (isSame) {
                                    return true;
                                }
                                LogHelper.e("BluetoothRouteManager_Connecting", ListUtils.concat("AudioConnecting/connectBt device: ", obj));
                                // A non-null result means a new connection attempt started, and
                                // the machine moves to the state getLeState returns for obj. On
                                // null the machine stays here and only logs.
                                if (manager.connectBtAudio(obj, 0, true) != null) {
                                    manager.transitionTo(manager.getLeState(obj), "AudioConnecting/connectBt");
                                    return true;
                                }
                                LogHelper.e("BluetoothRouteManager_Connecting", "AudioConnecting/connectBttried to connect " + obj + " but failed");
                                return true;
                            case 101:
                                BluetoothRouteSession.getInstance().clearCommunicationDevices();
                                return true;
                            case 102:
                                // Retries count only for the current target. arg1 carries the
                                // attempt number, so arg1 2 leads to connectBtAudio(obj, 3,
                                // false), and the state does not change.
                                if (!isSame) {
                                    return true;
                                }
                                manager.connectBtAudio(obj, message.arg1 + 1, false);
                                LogHelper.e("BluetoothRouteManager_Connecting", ListUtils.concat("retry msg coming while is connecting ", deviceName));
                                return true;
                            default:
                                return true;
                        }
                    } else if (Objects.equals(obj, deviceName) || obj == null) {
                        LogHelper.e("BluetoothRouteManager_Connecting", "while connecting, connection with " + obj + " failed");
                        manager.removeConnectedDevice(obj);
                        manager.updateState();
                    } else {
                        LogHelper.e("BluetoothRouteManager_Connecting", "audio lost for " + obj + " while connecting to " + deviceName);
                        manager.removeConnectedDevice(obj);
                    }
                    // Both outcomes end here. If a session exists, both of its tasks are marked
                    // disconnected for obj. resetTask is posted immediately and bluetoothTask 2000
                    // ms later, so the reset runs first on that handler.
                    NormalAudioRouteManager routeStateMachine = (NormalAudioRouteManager) manager.mSession;
                    if (routeStateMachine != null) {
                        BluetoothRouteTask bluetoothRouteTask2 = routeStateMachine.bluetoothTask;
                        bluetoothRouteTask2.connected = false;
                        bluetoothRouteTask2.deviceName = obj;
                        Handler handler = routeStateMachine.handler;
                        handler.postDelayed(bluetoothRouteTask2, 2000L);
                        BluetoothRouteTask bluetoothRouteTask = routeStateMachine.resetTask;
                        bluetoothRouteTask.connected = false;
                        bluetoothRouteTask.deviceName = obj;
                        handler.post(bluetoothRouteTask);
                        return true;
                    }
                    return true;
                } else {
                    // Audio came up (code 200). For the target device, the machine moves to the
                    // state stored under deviceName in mDeviceStates. For any other device, it
                    // moves to the state getDeviceState(obj) returns.
                    if (Objects.equals(obj, deviceName)) {
                        LogHelper.e("BluetoothRouteManager_Connecting", ListUtils.concat("AudioConnecting/AudioIsOn bt connection success: ", deviceName));
                        manager.transitionTo((StateBase) ((HashMap) manager.mDeviceStates).get(deviceName), "111AUDIO_CONNECTING_TO_AUDIO_ON");
                    } else {
                        LogHelper.e("BluetoothRouteManager_Connecting", "AudioConnecting/AudioIsOnin connecting " + deviceName + ", but " + obj + " is connected");
                        manager.transitionTo(manager.getDeviceState(obj), "AudioConnecting/AudioIsOn");
                    }
                    ArrayList connectedList = (ArrayList) manager.mConnectedDevices;
                    if (obj == null) {
                        return true;
                    }
                    // Removing and then re-adding moves obj to the end of the connected list and
                    // keeps one entry per device. A null obj leaves the list unchanged.
                    connectedList.remove(obj);
                    connectedList.add(obj);
                    return true;
                }
            }
            // Device removed (code 2). Its states are dropped first, and only the loss of the
            // target device ends the attempt. sendRequest(obj, false, arg1) is sent in every case.
            manager.removeStates(obj);
            if (Objects.equals(obj, deviceName)) {
                LogHelper.e("BluetoothRouteManager_Connecting", "device = " + deviceName + " is connecting, but " + obj + " is lost");
                manager.removeConnectedDevice(obj);
                manager.updateState();
            }
            manager.sendRequest(obj, false, message.arg1);
            return true;
        }
        // Device added (code 1). States are built for obj and a request is sent with true, but the
        // machine stays in this state.
        manager.createStates(obj);
        manager.sendRequest(obj, true, message.arg1);
        return true;
    }

    @Override
    public String getName() {
        return "_Connecting, device = " + deviceName;
    }
}
