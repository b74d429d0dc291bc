/*
 * Routes call audio to a Bluetooth device and tracks that routing with a state machine driven by a
 * handler. The one instance, built by getInstance, owns a HandlerThread and a DeviceEventHandler
 * that starts with only the halting and quitting states. An AudioConnectedState and a
 * BluetoothConnectingState are created lazily for each address and added to that handler.
 * connectBtAudio asks BluetoothRouteSession to route audio for the address's profile; on failure
 * it either re-posts message 102 after a second or removes the device. updateState moves the
 * machine to the state of the most recently connected address, or to the audio-off state, and
 * release tears down both the session and the handler.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothHearingAid;
import android.bluetooth.BluetoothLeAudio;
import android.media.AudioDeviceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ZmOsUtils;

/**
 * The Bluetooth audio state machine, kept as a singleton. Its states run on a DeviceEventHandler
 * on their own thread.
 */
public final class BluetoothAudioStateMachine {
    /**
     * Holds the single instance. getInstance fills it and release clears it, so a getInstance call
     * after release builds a fresh machine with a new handler thread.
     */
    public static BluetoothAudioStateMachine sInstance;
    /**
     * Started in the constructor, before its looper is handed to mSmHandler.
     */
    public Object mHandlerThread;
    /**
     * DeviceEventHandler that owns the state stack, the state map and the message queue. It is
     * typed as Object, so every use casts it.
     */
    public Object mSmHandler;
    /**
     * The target of updateState when no Bluetooth device carries audio.
     */
    public Object mAudioOffState;
    /**
     * Maps an address to its BluetoothConnectingState. createStates fills it and removeStates
     * empties it per address, and createStates checks its keys to decide whether an address
     * already has states.
     */
    public Object mHandlerStates;
    /**
     * Maps an address to its AudioConnectedState. It is written in createStates and removed in
     * removeStates together with mHandlerStates, so both maps hold the same addresses.
     */
    public Object mDeviceStates;
    /**
     * Receives both state objects of each address dropped by removeStates. removeStates does not
     * take them out of the handler's state map.
     */
    public Object mRemovedStates;
    /**
     * Insertion-ordered set of addresses; removeStates drops an address from it.
     */
    public Object mPendingDevices;
    /**
     * Ordered list of addresses that carry audio. getBluetoothAudioConnectedDevice reads only the
     * last entry, and removeConnectedDevice drops the first equal entry.
     */
    public final Object mConnectedDevices;
    /**
     * NormalAudioRouteManager used by sendRequest. sendRequest does nothing while it is null, and
     * release sets it back to null.
     */
    public Object mSession;
    public boolean mIncorrectJpegMetadata;
    // 0: Bluetooth audio state machine
    public final byte mKind;
    // State machine name
    public final Object mNameOrExecutor;

    /**
     * Builds the machine in the order the handler needs. The thread starts first so a looper
     * exists, and the handler gets a log store with maxSize 20 and a stackTopIndex of -1. Only the
     * halting and quitting states are added here; per-address states come later through
     * createStates.
     */
    public BluetoothAudioStateMachine() {
        mKind = 0;
        String tag = BluetoothAudioStateMachine.class.getSimpleName();
        // The thread must be started before getLooper below, because HandlerThread.getLooper
        // returns null for a thread that is not alive. The same simple name becomes the machine's
        // name.
        mHandlerThread = new HandlerThread(tag);
        ((HandlerThread) mHandlerThread).start();
        Looper looper = ((HandlerThread) mHandlerThread).getLooper();
        mNameOrExecutor = tag;
        DeviceEventHandler handler = new DeviceEventHandler(looper);
        handler.hasQuit = false;
        LogRecords logRecords = new LogRecords();
        logRecords.records = new Vector<>();
        logRecords.maxSize = 20;
        logRecords.oldestIndex = 0;
        handler.logRecords = logRecords;
        handler.stackTopIndex = -1;
        AudioOffState haltingState = handler.haltingState = new AudioOffState(handler, (byte) 1);
        QuittingState quittingState = handler.quittingState = new QuittingState();
        handler.stateMap = new HashMap<>();
        handler.constructionCompleted = false;
        handler.deferredMessages = new ArrayList<>();
        handler.stateMachine = this;
        handler.addState(haltingState);
        handler.addState(quittingState);
        mSmHandler = handler;
        mHandlerStates = new HashMap<>();
        mDeviceStates = new HashMap<>();
        mRemovedStates = new HashSet<>();
        mPendingDevices = new LinkedHashSet<>();
        mConnectedDevices = new ArrayList<>();
        mIncorrectJpegMetadata = false;
        // Built with this machine and byte 0, unlike the halting state, which is built with the
        // handler and byte 1.
        mAudioOffState = new AudioOffState(this, (byte) 0);
    }

    /**
     * Synchronized, so concurrent first calls build only one machine and one handler thread.
     * Because release clears sInstance, later calls can return a different object than earlier
     * ones.
     */
    public static synchronized BluetoothAudioStateMachine getInstance() {
        BluetoothAudioStateMachine accessor;
        if (sInstance == null) {
            accessor = new BluetoothAudioStateMachine();
            sInstance = accessor;
        } else {
            accessor = sInstance;
        }
        return accessor;
    }

    /**
     * Aligns the machine with actual routing. If the last connected address is still known to the
     * session, the machine moves to that address's AudioConnectedState, creating the states if
     * needed. Otherwise it goes to audio-off, including when no Bluetooth profile proxy exists.
     */
    public final void updateState() {
        BluetoothDevice device = getBluetoothAudioConnectedDevice();
        if (device != null) {
            AudioConnectedState targetState = getDeviceState(device.getAddress());
            transitionTo(targetState, "transitionToActualState");
        } else {
            transitionTo((AudioOffState) mAudioOffState, "transitionToActualState -> audioOff");
        }

        logStateMachine();
    }

    /**
     * Calls createStates first for an address with no states, so an address never seen before gets
     * both of its states registered with the handler before one is returned.
     */
    public final AudioConnectedState getDeviceState(String identifier) {
        HashMap deviceStates = (HashMap) mDeviceStates;
        if (!deviceStates.containsKey(identifier)) {
            createStates(identifier);
        }
        return (AudioConnectedState) deviceStates.get(identifier);
    }

    /**
     * Tries to route audio to a device the session knows. It returns null only for a null
     * identifier or an unknown device; any other path returns the identifier whether or not
     * routing worked. On Android S and later the route depends on which session map holds the
     * address. Below S it starts SCO and counts as connected. A failure schedules a retry through
     * message 102 while retryCount is at most 2, then removes the device.
     */
    public final String connectBtAudio(String identifier, int retryCount, boolean disconnectOther) {
        AudioDeviceInfo info = null;
        if (identifier == null) {
            return null;
        }
        BluetoothDevice bluetoothDevice = BluetoothRouteSession.getInstance().getDeviceByAddress(identifier);
        if (bluetoothDevice == null) {
            LogHelper.e("BluetoothRouteManager", "connect Audio for %s, but this device is not connected", identifier);
            return null;
        }
        // When the caller asks to replace other routes, existing communication devices are dropped
        // before the new one is set.
        if (disconnectOther) {
            BluetoothRouteSession.getInstance().clearCommunicationDevices();
        }
        BluetoothRouteSession manager = BluetoothRouteSession.getInstance();
        boolean atLeastS = ZmOsUtils.isAtLeastS();
        // 1 means another attempt is scheduled. It drops to 0 only when routing fails with
        // retryCount above 2.
        int retry = 1;
        boolean connected;
        if (atLeastS) {
            // An address found in several maps takes the first match, in the order LE audio,
            // hearing aid, then headset.
            boolean isLeAudio = manager.leAudioDevicesByAddress.containsKey(identifier);
            String failed = "failed";
            if (isLeAudio) {
                if (manager.bluetoothLeAudio != null) {
                    // A profile already marked as routed counts as success without touching the
                    // audio manager and without posting message 200 again.
                    if (manager.leAudioRouted) {
                        connected = true;
                    } else if (manager.audioManager != null) {
                        LogHelper.e("ZmBluetoothDeviceManager", "setLeAudioCommunicationDevice +++ begin");
                        try {
                            // getAvailableCommunicationDevices and setCommunicationDevice need API
                            // 31, so lower levels report failure.
                            if (Build.VERSION.SDK_INT >= 31) {
                                List<AudioDeviceInfo> devices = manager.audioManager.getAvailableCommunicationDevices();
                                if (devices.size() != 0) {
                                    // Takes the first available communication device of type 26.
                                    // If none matches, info stays null and routing fails.
                                    for (AudioDeviceInfo candidate : devices) {
                                        if (candidate.getType() == 26) {
                                            info = candidate;
                                            break;
                                        }
                                    }
                                    if (info != null) {
                                        // The hearing aid route is cleared before the LE device is
                                        // set; the hearing aid branch does the reverse with the LE
                                        // route.
                                        manager.clearHearingAidCommunicationDevice();
                                        connected = manager.audioManager.setCommunicationDevice(info);
                                        if (connected) {
                                            BluetoothAudioStateMachine owner = manager.stateMachine;
                                            if (owner != null) {
                                                // On success, message 200 carrying the address goes
                                                // to the state machine, and the LE route is marked
                                                // so later calls return early.
                                                owner.postMessage(200, identifier);
                                            }
                                            manager.leAudioRouted = true;
                                        }
                                        LogHelper.e("ZmBluetoothDeviceManager",
                                                "setLeAudioCommunicationDevice --- end, %s", connected ? "success" : failed);
                                    } else {
                                        LogHelper.e("ZmBluetoothDeviceManager",
                                                "setLeAudioCommunicationDevice,  --- end, for no BLE device is available in system");
                                        connected = false;
                                    }
                                } else {
                                    connected = false;
                                }
                            } else {
                                connected = false;
                            }
                        } catch (Exception exception) {
                            // A thrown exception resets the routed flag, so the next call tries
                            // routing again instead of returning early.
                            manager.leAudioRouted = false;
                            LogHelper.log("ZmBluetoothDeviceManager", exception,
                                    "setLeAudioCommunicationDevice exception");
                            connected = false;
                        }
                    } else {
                        connected = false;
                    }
                } else {
                    connected = false;
                }
            } else if (manager.hearingAidDevicesByAddress.containsKey(identifier)) {
                if (manager.bluetoothHearingAid != null) {
                    if (manager.hearingAidRouted) {
                        connected = true;
                    } else if (manager.audioManager != null) {
                        LogHelper.e("ZmBluetoothDeviceManager",
                                "setHearingAidCommunicationDevice +++ begin");
                        try {
                            if (Build.VERSION.SDK_INT >= 31) {
                                List<AudioDeviceInfo> devices = manager.audioManager.getAvailableCommunicationDevices();
                                if (devices.size() != 0) {
                                    for (AudioDeviceInfo candidate : devices) {
                                        if (candidate.getType() == 23) {
                                            info = candidate;
                                            break;
                                        }
                                    }
                                    if (info != null) {
                                        manager.clearLeAudioCommunicationDevice();
                                        connected = manager.audioManager.setCommunicationDevice(info);
                                        if (connected) {
                                            BluetoothAudioStateMachine owner = manager.stateMachine;
                                            if (owner != null) {
                                                owner.postMessage(200, identifier);
                                            }
                                            manager.hearingAidRouted = true;
                                        }
                                        LogHelper.e("ZmBluetoothDeviceManager",
                                                "setHearingAidCommunicationDevice --- end, %s", connected ? "success" : failed);
                                    } else {
                                        LogHelper.e("ZmBluetoothDeviceManager",
                                                "setHearingAidCommunicationDevice,  --- end, for no BLE device is available in system");
                                        connected = false;
                                    }
                                } else {
                                    connected = false;
                                }
                            } else {
                                connected = false;
                            }
                        } catch (Exception exception) {
                            manager.hearingAidRouted = false;
                            LogHelper.log("ZmBluetoothDeviceManager", exception,
                                    "setHearingAidCommunicationDevice exception");
                            connected = false;
                        }
                    } else {
                        connected = false;
                    }
                } else {
                    connected = false;
                }
            } else if (manager.hfpDevicesByAddress.containsKey(identifier)) {
                if (manager.bluetoothHeadset != null) {
                    if (manager.headsetRouted) {
                        connected = true;
                    } else if (manager.audioManager != null) {
                        LogHelper.e("ZmBluetoothDeviceManager", "setHeadsetCommunicationDevice +++ begin");
                        try {
                            if (Build.VERSION.SDK_INT >= 31) {
                                List<AudioDeviceInfo> devices = manager.audioManager.getAvailableCommunicationDevices();
                                if (devices.size() != 0) {
                                    for (AudioDeviceInfo candidate : devices) {
                                        if (candidate.getType() == 7) {
                                            info = candidate;
                                            break;
                                        }
                                    }
                                    if (info != null) {
                                        connected = manager.audioManager.setCommunicationDevice(info);
                                        manager.headsetRouted = connected;
                                        LogHelper.e("ZmBluetoothDeviceManager",
                                                "setHeadsetCommunicationDevice --- end, %s", connected ? "success" : failed);
                                    } else {
                                        LogHelper.e("ZmBluetoothDeviceManager",
                                                "setHeadsetCommunicationDevice,  --- end, for no BluetoothHeadset device is available in system");
                                        connected = false;
                                    }
                                } else {
                                    connected = false;
                                }
                            } else {
                                connected = false;
                            }
                        } catch (Exception exception) {
                            manager.headsetRouted = false;
                            LogHelper.log("ZmBluetoothDeviceManager", exception,
                                    "setHeadsetCommunicationDevice exception");
                            connected = false;
                        }
                    } else {
                        connected = false;
                    }
                } else {
                    connected = false;
                }
            } else {
                LogHelper.e("ZmBluetoothDeviceManager",
                        "try to connectBtAudio, but wrong BtDevice type is received");
                connected = false;
            }
        } else {
            // Below S, an exception from startBluetoothSco is only logged. connected is true
            // either way, so this path never reaches the retry logic.
            if (manager.audioManager != null) {
                try {
                    LogHelper.e("ZmBluetoothDeviceManager", "startBluetoothSco");
                    manager.audioManager.startBluetoothSco();
                } catch (Exception exception) {
                    LogHelper.log("ZmBluetoothDeviceManager", exception, "startBluetoothSco failed");
                }
            }
            connected = true;
        }
        // For example, a retryCount of 0, 1 or 2 re-posts message 102 after 1000 ms, with arg1 =
        // retryCount and the identifier as obj. A retryCount of 3 cancels pending 102 messages and
        // removes the device.
        if (!connected) {
            if (retryCount > 2) {
                retry = 0;
            }
            LogHelper.e("BluetoothRouteManager",
                    new StringBuilder("could not connet audio for ").append(identifier).append(retry != 0 ? "try again" : " times out, not try")
                    .append(" retryCnt = ").append(retryCount).toString());
            Handler handler = (DeviceEventHandler) mSmHandler;
            if (retry != 0) {
                if (handler != null) {
                    handler.sendMessageDelayed(Message.obtain(handler, 102, retryCount, 0, identifier), 1000L);
                }
            } else {
                if (handler != null) {
                    handler.removeMessages(102);
                }
                BluetoothRouteSession deviceManager = BluetoothRouteSession.getInstance();
                String address = bluetoothDevice.getAddress();
                // The code passed to removeDevice follows the map holding the address: 1000 for
                // headset, 1001 for hearing aid, 1002 for LE audio, and -1 if none. Headset is
                // checked first here, unlike in the routing order above.
                deviceManager.removeDevice(bluetoothDevice,
                        deviceManager.hfpDevicesByAddress.containsKey(address) ? 1000
                        : deviceManager.hearingAidDevicesByAddress.containsKey(address) ? 1001
                        : deviceManager.leAudioDevicesByAddress.containsKey(address) ? 1002 : -1);
            }
        }
        return identifier;
    }

    /**
     * A null target is ignored. Otherwise the handler switches state, and input serves only as a
     * label in the log line, next to the target's name.
     */
    public final void transitionTo(StateBase targetState, String input) {
        if (targetState != null) {
            DeviceEventHandler handler = (DeviceEventHandler) mSmHandler;
            Object quitObject = DeviceEventHandler.QUIT_OBJECT;
            handler.transitionTo(targetState);
            LogHelper.log("ZmStateMachine", "****transitionTo****  from " + input + " destState = " + targetState.getName());
            logStateMachine();
        }
    }

    /**
     * Posts a type 3 speaker request to the route manager's handler, carrying identifier, flag and
     * delay (stored in index); it is posted at once, not delayed here. While a request is pending,
     * a new DeferredCall is built, because changing speakerTask would overwrite the fields of the
     * one already queued.
     */
    public final void sendRequest(String identifier, boolean flag, int delay) {
        NormalAudioRouteManager manager = (NormalAudioRouteManager) mSession;
        if (manager != null) {
            DeferredCall task = manager.speakerTask;
            Handler handler = manager.handler;
            if (manager.speakerPending) {
                DeferredCall newCall = new DeferredCall(manager);
                newCall.flag = flag;
                newCall.tag = identifier;
                newCall.type = 3;
                newCall.index = delay;
                handler.post(newCall);
            } else {
                task.flag = flag;
                task.tag = identifier;
                task.type = 3;
                task.index = delay;
                handler.post(task);
                manager.speakerPending = true;
            }
        }
    }

    /**
     * Works like getDeviceState, but returns the address's BluetoothConnectingState from
     * mHandlerStates.
     */
    public final BluetoothConnectingState getLeState(String identifier) {
        HashMap handlerStates = (HashMap) mHandlerStates;
        if (!handlerStates.containsKey(identifier)) {
            createStates(identifier);
        }
        return (BluetoothConnectingState) handlerStates.get(identifier);
    }

    /**
     * Queues a message with what = value and obj = identifier, which the handler thread processes
     * in queue order.
     */
    public final void postMessage(int value, String identifier) {
        DeviceEventHandler handler = (DeviceEventHandler) mSmHandler;
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, value, identifier));
        }
    }

    /**
     * Registers both states once per address: a repeated call finds the key in mHandlerStates and
     * does nothing. Both states are also added to the handler's state map, and then the state dump
     * is logged.
     */
    public final void createStates(String identifier) {
        HashMap handlerStates = (HashMap) mHandlerStates;
        if (!handlerStates.containsKey(identifier)) {
            AudioConnectedState connected = new AudioConnectedState(this, identifier);
            BluetoothConnectingState connecting = new BluetoothConnectingState(this, identifier);
            HashMap deviceStates = (HashMap) mDeviceStates;
            deviceStates.put(identifier, connected);
            handlerStates.put(identifier, connecting);
            Object quitObject = DeviceEventHandler.QUIT_OBJECT;
            ((DeviceEventHandler) mSmHandler).addState(connected);
            ((DeviceEventHandler) mSmHandler).addState(connecting);
            logStateMachine();
        }
    }

    /**
     * ArrayList.remove(Object) drops only the first equal address, so a duplicate entry stays in
     * the list; a null identifier is ignored.
     */
    public final void removeConnectedDevice(String identifier) {
        if (identifier != null) {
            ((ArrayList) mConnectedDevices).remove(identifier);
        }
    }

    /**
     * Logs the state at stateStack[stackTopIndex], then, while holding the handler's monitor, logs
     * every state in the handler's state map and every entry of the stack array. With no stack
     * array, the map is logged but the stack line is not.
     */
    public final void logStateMachine() {
        DeviceEventHandler handler = (DeviceEventHandler) mSmHandler;
        if (handler == null) {
            return;
        }

        Object quitObject = DeviceEventHandler.QUIT_OBJECT;
        StateNode[] stack = handler.stateStack;
        StateBase current = stack != null ? stack[handler.stackTopIndex].state : null;
        if (current != null) {
            DeviceEventHandler latest = (DeviceEventHandler) mSmHandler;
            current = null;
            if (latest != null) {
                StateNode[] latestStack = latest.stateStack;
                if (latestStack != null) {
                    current = latestStack[latest.stackTopIndex].state;
                }
            }
            LogHelper.e("ZmStateMachine", "current State = ".concat(current.getName()));
        }

        synchronized (handler) {
            if (handler.stateMap != null) {
                LogHelper.e("SmHandler", "mStateInfo: +++");
                String mapContent = "";
                Iterator iterator = handler.stateMap.keySet().iterator();
                while (iterator.hasNext()) {
                    // Names are joined with a trailing separator; for example, states A and B give
                    // "A, B, ".
                    mapContent = mapContent + ((StateBase) iterator.next()).getName() + ", ";
                }

                LogHelper.e("SmHandler", "mStateInfo:   " + mapContent);
                LogHelper.e("SmHandler", "mStateInfo:   ----");
                StateNode[] stackSnapshot = handler.stateStack;
                if (stackSnapshot == null) {
                    return;
                }
                int count = stackSnapshot.length;
                String stackContent = "";
                // Walks the full array length, not only up to stackTopIndex.
                for (int idx = 0; idx < count; ++idx) {
                    stackContent = stackContent + handler.stateStack[idx].state.getName() + ", ";
                }
                LogHelper.e("SmHandler", "mStateStack:   " + stackContent);
            }
        }
    }

    /**
     * Forgets an address's states only if mHandlerStates has it: both states move to
     * mRemovedStates and the address leaves mPendingDevices. The address stays in
     * mConnectedDevices, which removeConnectedDevice handles.
     */
    public final void removeStates(String identifier) {
        HashSet removedStates = (HashSet) mRemovedStates;
        HashMap handlerStates = (HashMap) mHandlerStates;
        if (handlerStates.containsKey(identifier)) {
            StateBase leState = (StateBase) handlerStates.remove(identifier);
            removedStates.add(leState);
            HashMap deviceStates = (HashMap) mDeviceStates;
            StateBase deviceState = (StateBase) deviceStates.remove(identifier);
            removedStates.add(deviceState);
            LinkedHashSet pendingDevices = (LinkedHashSet) mPendingDevices;
            pendingDevices.remove(identifier);
        }
    }

    /**
     * Tears down in this order: clears communication devices, resets the route session's maps and
     * flags under its lock and drops its singleton, queues a quit message, and finally drops
     * mSession and the machine singleton so getInstance builds a new one.
     */
    public final void release() {
        BluetoothRouteSession.getInstance().clearCommunicationDevices();
        BluetoothRouteSession instance = BluetoothRouteSession.getInstance();
        synchronized (instance.lock) {
            instance.hfpDevicesByAddress.clear();
            instance.hearingAidDevicesByAddress.clear();
            instance.leAudioDevicesByAddress.clear();
            instance.hearingAidRouted = false;
            instance.leAudioRouted = false;
            instance.headsetRouted = false;
            instance.started = false;
            BluetoothRouteSession.instance = null;
        }

        DeviceEventHandler handler = (DeviceEventHandler) mSmHandler;
        if (handler != null) {
            // Quit travels through the queue as what -1 with QUIT_OBJECT, so messages already
            // ahead of it in the queue are handled first.
            Message message = handler.obtainMessage(-1, DeviceEventHandler.QUIT_OBJECT);
            handler.sendMessage(message);
        }

        mSession = null;
        sInstance = null;
    }

    /**
     * Returns null when none of the headset, hearing aid or LE audio proxies exists, whatever
     * mConnectedDevices holds. Otherwise it returns the session's device for the last address, or
     * null if the list is empty or the session no longer knows that address.
     */
    public final BluetoothDevice getBluetoothAudioConnectedDevice() {
        ArrayList connectedDevices = (ArrayList) mConnectedDevices;
        BluetoothHeadset headset = BluetoothRouteSession.getInstance().bluetoothHeadset;
        BluetoothHearingAid hearingAid = BluetoothRouteSession.getInstance().bluetoothHearingAid;
        BluetoothLeAudio leAudio = BluetoothRouteSession.getInstance().bluetoothLeAudio;
        if (leAudio == null && headset == null && hearingAid == null) {
            return null;
        } else {
            BluetoothDevice device = null;
            // Only the last entry, the most recent audio-on, is used.
            if (connectedDevices.size() > 0) {
                String lastDevice = (String) connectedDevices.get(connectedDevices.size() - 1);
                device = BluetoothRouteSession.getInstance().getDeviceByAddress(lastDevice);
            }

            LogHelper.e("BluetoothRouteManager", "getBluetoothAudioConnectedDevice: %s", device != null ? device.getAddress() : null);
            return device;
        }
    }

    /**
     * Kind 0 gives "name=BluetoothAudioStateMachine state=<current state>". With no current state,
     * or on a null or out-of-range read, both parts show the values set up to that point, "(null)"
     * by default.
     */
    @Override
    public final String toString() {
        switch (mKind) {
            case 0:
                {
                    String value = "(null)";
                    String name = "(null)";
                    String state;
                    try {
                        DeviceEventHandler handler = (DeviceEventHandler) mSmHandler;
                        Object quitObject = DeviceEventHandler.QUIT_OBJECT;
                        StateNode[] stack = handler.stateStack;
                        StateBase none = null;
                        // With no current state, name is never read, giving "name=(null)
                        // state=(null)". If getName fails after the name is read, the catch gives
                        // "name=BluetoothAudioStateMachine state=(null)".
                        if ((stack != null ? stack[handler.stackTopIndex].state : null) == null) {
                            state = "(null)";
                        } else {
                            name = ((String) mNameOrExecutor).toString();
                            DeviceEventHandler currentHandler = (DeviceEventHandler) mSmHandler;
                            StateNode[] currentStack = currentHandler.stateStack;
                            value = (currentStack != null ? currentStack[currentHandler.stackTopIndex].state : none).getName().toString();
                            state = value;
                            value = name;
                        }
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        state = value;
                        value = name;
                    }
                    return "name=" + value + " state=" + state;
                }
            default:
                return super.toString();
        }
    }
}
