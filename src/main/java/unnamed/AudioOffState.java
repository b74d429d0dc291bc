/*
 * A state of BluetoothAudioStateMachine used while no Bluetooth audio is on. Only kind 0 has
 * behavior; other kinds do nothing on enter, report every message as handled and use the base
 * name. On entry it calls updateState if a device still has audio, and clears communication
 * devices when the session knows no HFP, hearing aid or LE audio device. It then prunes the states
 * queued in mRemovedStates from the handler's state map. Messages, such as those posted by
 * HeadsetStateReceiver, carry a device address in obj and drive transitions, audio connect
 * attempts, and state creation or removal.
 */
package unnamed;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import us.zoom.core.helper.LogHelper;

public final class AudioOffState extends StateBase {
    public final byte kind;
    public final Object owner;

    public AudioOffState(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void enter() {
        switch (this.kind) {
            default: {
                return;
            }
            case 0:
                break;
        }
        LogHelper.info("BluetoothRouteManager_AudioOff", "enter AudioOff State");
        // A device still reported as connected means this state was entered while audio remains
        // on, so updateState is called before the rest of entry runs.
        if (((BluetoothAudioStateMachine) this.owner).getBluetoothAudioConnectedDevice() != null) {
            LogHelper.info("BluetoothRouteManager_AudioOff", "enter AudioOff State, but still have connected device");
            ((BluetoothAudioStateMachine) this.owner).updateState();
        }
        BluetoothRouteSession deviceManager = BluetoothRouteSession.getInstance();
        int deviceCount;
        // The three maps are read under the session lock, the same lock HeadsetStateReceiver holds
        // while adding devices, so the total is taken from one consistent view.
        synchronized (deviceManager.lock) {
            deviceCount = deviceManager.hfpDevicesByAddress.size() + deviceManager.hearingAidDevicesByAddress.size()
                    + deviceManager.leAudioDevicesByAddress.size();
        }
        if (deviceCount <= 0) {
            BluetoothRouteSession.getInstance().clearCommunicationDevices();
        }
        BluetoothAudioStateMachine bluetoothAudioStateMachine = (BluetoothAudioStateMachine) this.owner;
        HashSet removedStates = (HashSet) bluetoothAudioStateMachine.mRemovedStates;
        for (StateBase stateBase : (HashSet<StateBase>) removedStates) {
            if (stateBase == null) continue;
            DeviceEventHandler deviceEventHandler = (DeviceEventHandler) bluetoothAudioStateMachine.mSmHandler;
            Object lock = DeviceEventHandler.QUIT_OBJECT;
            HashMap stateInfoMap = deviceEventHandler.stateMap;
            StateNode stateNode = (StateNode) stateInfoMap.get(stateBase);
            // A queued state is kept if the handler does not know it, if it is active, or if any
            // node names it as parent. Removing a parent would leave those nodes pointing at a
            // node missing from the map.
            if (stateNode == null || stateNode.active || stateInfoMap.values().stream().filter(node -> ((StateNode) node).parent == stateNode).findAny().isPresent()) continue;
            stateInfoMap.remove(stateBase);
        }
        bluetoothAudioStateMachine.logStateMachine();
        // The set is emptied after the loop, so states skipped above are not retried on a later
        // entry.
        removedStates.clear();
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            default: {
                return true;
            }
            case 0:
        }
        BluetoothAudioStateMachine machine = (BluetoothAudioStateMachine) this.owner;
        // The cast runs before the switch, so every message handled here must carry a String or
        // null in obj.
        String address = (String) message.obj;
        // Codes without a case leave the state unchanged but still return true, so the message
        // counts as handled.
        switch (message.what) {
            default: {
                break;
            }
            case 200: {
                // The transition runs before the null check, so it happens even for a null
                // address. The remove-then-add moves the address to the end of mConnectedDevices,
                // keeping a single entry with the most recent last.
                machine.transitionTo(machine.getDeviceState(address), "AudioOff/AudioIsOn");
                ArrayList connectedDevices = (ArrayList) machine.mConnectedDevices;
                if (address == null) break;
                connectedDevices.remove(address);
                connectedDevices.add(address);
                break;
            }
            case 201: {
                machine.removeConnectedDevice(address);
                break;
            }
            case 100: {
                // A first attempt passes retry count 0 and true, while the retry case below passes
                // arg1 and false. A non-null result from connectBtAudio switches to getLeState for
                // the address; null leaves this state in place.
                if (machine.connectBtAudio(address, 0, true) != null) {
                    machine.transitionTo(machine.getLeState(address), "AudioOff/ConnectBt");
                    break;
                }
                LogHelper.info("BluetoothRouteManager_AudioOff", "AudioOff/ConnectBttry to connect any bt device, but failed");
                break;
            }
            case 102: {
                LogHelper.info("BluetoothRouteManager", "AudioOff/retryConnectBt,  retryCnt = " + message.arg1);
                if (machine.connectBtAudio(address, message.arg1, false) != null) {
                    machine.transitionTo(machine.getLeState(address), "AudioOff/retryConnectBt");
                    break;
                }
                LogHelper.info("BluetoothRouteManager_AudioOff", "AudioOff/retryConnectBtretry connect bt, but failed");
                break;
            }
            case 2: {
                machine.removeConnectedDevice(address);
                machine.removeStates(address);
                // arg1 is passed straight to sendRequest; for message 1 from HeadsetStateReceiver
                // it holds the device type 1000, 1001 or 1002.
                machine.sendRequest(address, false, message.arg1);
                break;
            }
            case 1: {
                // States are created before the request is sent, the reverse of the removal case;
                // as the last case it needs no break.
                machine.createStates(address);
                machine.sendRequest(address, true, message.arg1);
            }
        }
        return true;
    }

    @Override
    public final String getName() {
        switch (this.kind) {
            default: {
                return super.getName();
            }
            case 0:
        }
        return "_AudioOff";
    }
}
