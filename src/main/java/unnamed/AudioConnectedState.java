/*
 * Handles the messages of a Bluetooth audio state machine while the audio link to one device,
 * given at construction, is up. handleMessage reads a device string from message.obj and compares
 * it with that device. By message.what, it then asks the machine to create or remove per-device
 * states, connect another device and move to its LE state, drop a lost device, or mark a device as
 * the most recently connected one. enter and the lost-audio branch both give the route session's
 * shared bluetoothTask and resetTask a connected flag and a device name, then post them on the
 * session's handler. Every path through handleMessage returns true.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

import us.zoom.core.helper.LogHelper;

public final class AudioConnectedState extends StateBase {
    /**
     * The owning machine, whose device lists, handler and session this state reads and changes
     * directly.
     */
    public final BluetoothAudioStateMachine machine;
    public final String device;

    public AudioConnectedState(BluetoothAudioStateMachine bluetoothAudioStateMachine, String str) {
        this.machine = bluetoothAudioStateMachine;
        this.device = str;
    }

    @Override
    public final String getName() {
        return "_Connected : " + this.device;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // message.obj must be a String or null, or the cast throws ClassCastException; equals is
        // also true when both strings are null.
        String str = (String) message.obj;
        boolean equals = Objects.equals(str, this.device);
        int i = message.what;
        // The nested checks send what 1 and 2 to the blocks at the end of the method, 200 and 201
        // to the else branches, and every other value to the switch.
        if (i != 1) {
            if (i != 2) {
                if (i != 200) {
                    if (i != 201) {
                        switch (i) {
                            case 100:
                                // CONNECT_BT for the device that is already connected is ignored.
                                // For another device, a non-null result from connectBtAudio moves
                                // the machine to that device's LE state; a null result keeps this
                                // state and falls through to return true.
                                if (!equals) {
                                    LogHelper.e("BluetoothRouteManager_Connected", "receive CONNECT_BT for " + str + ", while device = " + this.device + " is connected");
                                    BluetoothAudioStateMachine bluetoothAudioStateMachine = this.machine;
                                    if (bluetoothAudioStateMachine.connectBtAudio(str, 0, true) != null) {
                                        BluetoothAudioStateMachine bluetoothAudioStateMachine2 = this.machine;
                                        bluetoothAudioStateMachine2.transitionTo(bluetoothAudioStateMachine2.getLeState(str), "AudioConnected/Connectbt");
                                        return true;
                                    }
                                }
                                break;
                            case 101:
                                // Clears the communication devices whatever device the message
                                // names.
                                BluetoothRouteSession.getInstance().clearCommunicationDevices();
                                return true;
                            case 102:
                                // Works like CONNECT_BT, but passes message.arg1 instead of 0 and
                                // logs a different transition reason.
                                if (!equals) {
                                    BluetoothAudioStateMachine bluetoothAudioStateMachine3 = this.machine;
                                    if (bluetoothAudioStateMachine3.connectBtAudio(str, message.arg1, true) != null) {
                                        BluetoothAudioStateMachine bluetoothAudioStateMachine4 = this.machine;
                                        bluetoothAudioStateMachine4.transitionTo(bluetoothAudioStateMachine4.getLeState(str), "AudioConnected/retryConnectbt");
                                        return true;
                                    }
                                }
                                break;
                        }
                    } else {
                        // A null device is treated like this state's own device: it is removed and
                        // updateState is called. Loss reported for any other device only drops
                        // that device from the connected list.
                        if (Objects.equals(str, this.device) || str == null) {
                            LogHelper.e("BluetoothRouteManager_Connected", "connection with " + str + " lost");
                            this.machine.removeConnectedDevice(str);
                            this.machine.updateState();
                        } else {
                            LogHelper.e("BluetoothRouteManager_Connected", "audio lost for " + str + " while connected to " + this.device);
                            this.machine.removeConnectedDevice(str);
                        }
                        // The session is told of the loss: bluetoothTask runs after 2000 ms and
                        // resetTask runs at once, both with connected false and this message's
                        // device. enter uses the same two task objects, so their fields hold
                        // whatever was set last before they run. With no session, the method still
                        // returns true.
                        NormalAudioRouteManager normalAudioRouteManager = (NormalAudioRouteManager) this.machine.mSession;
                        if (normalAudioRouteManager != null) {
                            BluetoothRouteTask bluetoothRouteTask = normalAudioRouteManager.bluetoothTask;
                            bluetoothRouteTask.connected = false;
                            bluetoothRouteTask.deviceName = str;
                            Handler handler = normalAudioRouteManager.handler;
                            handler.postDelayed(bluetoothRouteTask, 2000);
                            BluetoothRouteTask bluetoothRouteTask2 = normalAudioRouteManager.resetTask;
                            bluetoothRouteTask2.connected = false;
                            bluetoothRouteTask2.deviceName = str;
                            handler.post(bluetoothRouteTask2);
                            return true;
                        }
                    }
                } else {
                    // A repeated audio-on for this device is only logged; for another device the
                    // machine moves to that device's state.
                    if (Objects.equals(str, this.device)) {
                        LogHelper.e("BluetoothRouteManager_Connected", "----refactor----- received repeat audioOn ");
                    } else {
                        LogHelper.e("BluetoothRouteManager_Connected", str + " Audio is connected, while already connected: " + this.device);
                        this.machine.transitionTo(this.machine.getDeviceState(str), "AudioConnecting/AudioIsOn");
                    }
                    ArrayList d = (ArrayList) this.machine.mConnectedDevices;
                    // Remove-then-add keeps one entry per device and puts the latest one last: [A,
                    // B] with A gives [B, A]. A null device is not added.
                    if (str != null) {
                        d.remove(str);
                        d.add(str);
                        return true;
                    }
                }
                return true;
            }
            // For what 2, the device's states are removed first. If it is this state's device, it
            // is also dropped and the state is re-evaluated. In every case a request with false
            // and arg1 follows.
            this.machine.removeStates(str);
            if (Objects.equals(str, this.device)) {
                LogHelper.e("BluetoothRouteManager_Connected", "device = " + this.device + " is connected, but receive disconnection");
                this.machine.removeConnectedDevice(str);
                BluetoothAudioStateMachine bluetoothAudioStateMachine6 = this.machine;
                bluetoothAudioStateMachine6.updateState();
            }
            BluetoothAudioStateMachine bluetoothAudioStateMachine7 = this.machine;
            bluetoothAudioStateMachine7.sendRequest(str, false, message.arg1);
            return true;
        }
        // For what 1, states for the device are created before the request with true and arg1 is
        // sent.
        BluetoothAudioStateMachine bluetoothAudioStateMachine8 = this.machine;
        bluetoothAudioStateMachine8.createStates(str);
        BluetoothAudioStateMachine bluetoothAudioStateMachine9 = this.machine;
        bluetoothAudioStateMachine9.sendRequest(str, true, message.arg1);
        return true;
    }

    @Override
    public final void enter() {
        String str = this.device;
        LogHelper.e("BluetoothRouteManager_Connected", "enter AudioConnectedState : " + str);
        LinkedHashSet linkedHashSet = (LinkedHashSet) this.machine.mPendingDevices;
        Handler eventHandler = (DeviceEventHandler) this.machine.mSmHandler;
        if (eventHandler != null) {
            // Drops any queued 102 (retry) messages, so no retry fires once this device is
            // connected; the handler may be null.
            eventHandler.removeMessages(102);
        }
        // Moves the device to the end of the pending set without making a duplicate.
        linkedHashSet.remove(str);
        linkedHashSet.add(str);
        NormalAudioRouteManager normalAudioRouteManager = (NormalAudioRouteManager) this.machine.mSession;
        if (normalAudioRouteManager != null) {
            Handler handler = normalAudioRouteManager.handler;
            BluetoothRouteTask bluetoothRouteTask = normalAudioRouteManager.bluetoothTask;
            // Unlike the lost-audio branch, bluetoothTask runs with no delay and with connected
            // set to true.
            bluetoothRouteTask.connected = true;
            bluetoothRouteTask.deviceName = str;
            handler.postDelayed(bluetoothRouteTask, 0);
            BluetoothRouteTask bluetoothRouteTask2 = normalAudioRouteManager.resetTask;
            bluetoothRouteTask2.connected = true;
            bluetoothRouteTask2.deviceName = str;
            handler.post(bluetoothRouteTask2);
        }
    }
}
