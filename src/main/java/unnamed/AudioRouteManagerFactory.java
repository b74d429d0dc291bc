/*
 * Keeps one process-wide factory that decides which audio route manager is active, and starts or
 * stops managers when the route type changes. getCurrentRouteManager returns the singleton that
 * matches routeType. The two init methods store the context and the type, then start their manager
 * at most once, under that manager's lock and guarded by its started flag. The normal init also
 * wires the Bluetooth state machine, the Bluetooth route session and the headset receiver to the
 * normal manager. switchAudioRoute acts only after an init method has stored a context: it records
 * the target, runs the matching init, then notifies and releases the manager it replaced.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import java.util.HashMap;

import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.libtools.ZmBaseApplication;

/**
 * Picks the process's audio route manager: routeType 1 is the ConnectionService one, 0 the normal
 * one. context is the Context the managers were started with.
 */
public final class AudioRouteManagerFactory {
    /**
     * Lazily created and published only inside the synchronized getInstance.
     */
    public static AudioRouteManagerFactory instance;

    /**
     * Held as Object and cast to Context at each use; while it is null, switchAudioRoute returns
     * without doing anything.
     */
    public Object context;
    /**
     * switchAudioRoute stores whatever target it is given, while the init methods set only 1 or 0.
     */
    public int routeType;

    public AudioRouteManagerFactory() {
    }

    /**
     * Created once under the class lock, with routeType 1 when AudioRouteConfig enables the
     * ConnectionService router and 0 otherwise. context stays null until an init method runs.
     */
    public static synchronized AudioRouteManagerFactory getInstance() {
        AudioRouteManagerFactory factory;
        factory = instance;
        if (factory == null) {
            factory = new AudioRouteManagerFactory();
            // -1 is overwritten on the next line, before the factory is stored in instance.
            factory.routeType = -1;
            int type = AudioRouteConfig.getInstance().isConnectionServiceEnabled() ? 1 : 0;
            factory.routeType = type;
            AudioRouteManagerFactory.instance = factory;
        }
        return factory;
    }

    /**
     * Synchronized so the read of routeType cannot interleave with a switch in progress; any value
     * other than 1, including -1, yields the normal manager.
     */
    public final synchronized BaseAudioRouteManager getCurrentRouteManager() {
        if (routeType == 1) {
            return AudioRouteManager.getInstance();
        } else {
            return NormalAudioRouteManager.getInstance();
        }
    }

    /**
     * Example: factory on 0 with a stored context, target 1: routeType becomes 1 and the CS
     * manager starts. Each normal-manager listener then gets onRouteManagerChanged, the normal
     * route is released, and the headset receiver is unregistered and cleared.
     */
    public final synchronized void switchAudioRoute(int targetRouteType) {
        LogHelper.info("ZmAudioRouteManagerFactory", "switchAudioRouter, mCurAudioRouteType = %d, targetAudioRouteType = %d", Integer.valueOf(routeType), Integer.valueOf(targetRouteType));

        int oldType = routeType;
        // With the same type or no stored context, nothing changes, not even routeType.
        if (oldType == targetRouteType) return;
        Context ctx = (Context) context;
        if (ctx == null) return;

        // Set before the init call, which sets it again; a target other than 0 or 1 is stored but
        // starts no manager.
        routeType = targetRouteType;

        if (targetRouteType == 1) {
            initCsAudioRouteManager(ctx);
        } else if (targetRouteType == 0) {
            initNormalAudioRouteManager(ctx);
        }

        // Teardown depends on the old type; with -1 nothing was started, so there is nothing to
        // release.
        if (oldType == -1) return;
        if (oldType == 0) {
            // Listeners hear of the change before the old route is released, and at this point
            // getCurrentRouteManager already returns the new manager.
            ListenerArrayProvider[] listeners = NormalAudioRouteManager.getInstance().listeners.getAll();
            int i = 0;
            int len = listeners.length;
            while (i < len) {
                RouteChangeListener listener = (RouteChangeListener) listeners[i];
                i++;
                listener.onRouteManagerChanged();
            }

            NormalAudioRouteManager.getInstance().releaseRoute();
            HeadsetStateReceiver receiver = HeadsetStateReceiver.getInstance();

            // The receiver is unregistered only if it holds a context; its references are cleared
            // afterwards either way, and the static instance is set to null.
            Context receiverCtx = receiver.context;
            if (receiverCtx != null) {
                receiverCtx.unregisterReceiver(receiver);
            }

            receiver.audioRouteManager = null;
            receiver.context = null;
            HeadsetStateReceiver.instance = null;
            return;
        }

        // The ConnectionService manager has no headset receiver to clean up, only its listeners
        // and its route.
        if (oldType == 1) {
            ListenerArrayProvider[] listeners = AudioRouteManager.getInstance().listeners.getAll();
            int i = 0;
            int len = listeners.length;
            while (i < len) {
                RouteChangeListener listener = (RouteChangeListener) listeners[i];
                i++;
                listener.onRouteManagerChanged();
            }

            AudioRouteManager.getInstance().releaseRoute();
        }
    }

    /**
     * Stores the context and the type even when the manager is already started. started is checked
     * and set under the manager's lock, so the start block runs once.
     */
    public final void initCsAudioRouteManager(Context ctx) {
        LogHelper.info("ZmAudioRouteManagerFactory", "ZmAudioRouteManagerFactory::initialize = ZmCSAudioRouteManager");
        context = ctx;
        routeType = 1;
        BaseAudioRouteManager mgr = AudioRouteManager.getInstance();

        Object lock;
        synchronized (lock = mgr.lock) {
            if (!mgr.started) {
                mgr.audioManager = (AudioManager) ctx.getSystemService("audio");
                // started is set last, so an exception from updateCommunicationDevice leaves the
                // manager unstarted and a later call retries.
                mgr.routeState = 0;
                mgr.updateCommunicationDevice();
                mgr.started = true;
            }
        }
    }

    /**
     * Sets things up in order: the state machine on first use, then the normal manager, then the
     * Bluetooth route session, then the headset receiver, each with the context stored here.
     */
    public final void initNormalAudioRouteManager(Context ctx) {
        LogHelper.info("ZmAudioRouteManagerFactory", "ZmAudioRouteManagerFactory::initialize = ZmNormalAudioRouteManager");
        context = ctx;
        routeType = 0;
        BluetoothAudioStateMachine bluetoothMachine = BluetoothAudioStateMachine.getInstance();
        AudioOffState offState = (AudioOffState) bluetoothMachine.mAudioOffState;
        // The flag is set to true at the end of this block, so this state-machine setup runs only
        // on the first call.
        if (!bluetoothMachine.mIncorrectJpegMetadata) {
            DeviceEventHandler deviceEventHandler = (DeviceEventHandler) bluetoothMachine.mSmHandler;
            Object initialState = DeviceEventHandler.INITIAL_STATE;
            deviceEventHandler.addState(offState);
            ((DeviceEventHandler) bluetoothMachine.mSmHandler).currentState = offState;
            bluetoothMachine.logStateMachine();
            DeviceEventHandler deviceEventHandler2 = (DeviceEventHandler) bluetoothMachine.mSmHandler;
            if (deviceEventHandler2 != null) {
                HashMap map = deviceEventHandler2.stateMap;
                // deepest parent chain among all registered states
                int maxDepth = 0;
                // Depth counts the node itself plus each parent; for example, a state with one
                // parent gives 2, so both arrays fit the longest chain from any state to its root.
                for (Object value : map.values()) {
                    StateNode stateNode = (StateNode) value;
                    int depth = 0;
                    while (stateNode != null) {
                        stateNode = stateNode.parent;
                        depth++;
                    }
                    if (maxDepth < depth) {
                        maxDepth = depth;
                    }
                }
                deviceEventHandler2.stateStack = new StateNode[maxDepth];
                deviceEventHandler2.sortedNodes = new StateNode[maxDepth];
                StateNode node = (StateNode) map.get(deviceEventHandler2.currentState);
                deviceEventHandler2.sortedCount = 0;
                // Fills sortedNodes from the current state up to its root; an off state with no
                // parent gives sortedCount 1.
                while (node != null) {
                    StateNode[] stateNodeArray = deviceEventHandler2.sortedNodes;
                    int sortedNodesCount = deviceEventHandler2.sortedCount;
                    stateNodeArray[sortedNodesCount] = node;
                    node = node.parent;
                    deviceEventHandler2.sortedCount = sortedNodesCount + 1;
                }
                deviceEventHandler2.stackTopIndex = -1;
                deviceEventHandler2.sortNodes();
                // Sent to the front of the queue, so it is handled before any message already
                // waiting there.
                deviceEventHandler2.sendMessageAtFrontOfQueue(deviceEventHandler2.obtainMessage(-2, DeviceEventHandler.INITIAL_STATE));
            }
            bluetoothMachine.mIncorrectJpegMetadata = true;
        }
        NormalAudioRouteManager normalMgr = NormalAudioRouteManager.getInstance();
        Context amCtx = (Context) context;
        Object lock;
        synchronized (lock = normalMgr.lock) {
            if (!normalMgr.started) {
                normalMgr.audioManager = (AudioManager) amCtx.getSystemService("audio");
                String earpieceKey = "EARPIECE";
                // Earpiece and speaker are always listed; a wired headset is added only if one is
                // reported plugged in right now.
                normalMgr.mAvailbeCommunicationDevicesMap.put(earpieceKey, new DeviceInfo(earpieceKey, 1));
                String speakerKey = "SPEAKER";
                normalMgr.mAvailbeCommunicationDevicesMap.put(speakerKey, new DeviceInfo(speakerKey, 0));
                AudioManager mgr = normalMgr.audioManager;
                if (mgr != null) {
                    // A throw from isWiredHeadsetOn is logged, and setup continues without the
                    // wired entry.
                    try {
                        if (mgr.isWiredHeadsetOn()) {
                            String wiredKey = "WIRED_HEADSET";
                            DeviceInfo wiredDevice = new DeviceInfo(wiredKey, 2);
                            normalMgr.addPeripheralDevice(wiredDevice, true);
                            normalMgr.notifyListeners();
                        }
                    } catch (Exception e) {
                        LogHelper.error("ZmNormalAudioRouteManager", "call AudioManager.isWiredHeadsetOn() failed");
                    }
                }
                // The state machine and headset receiver point at this manager before
                // updateCommunicationDevice runs and before started is set.
                BluetoothAudioStateMachine bluetoothMachineMain = BluetoothAudioStateMachine.getInstance();
                bluetoothMachineMain.mSession = normalMgr;
                HeadsetStateReceiver receiverMain = HeadsetStateReceiver.getInstance();
                receiverMain.audioRouteManager = normalMgr;
                normalMgr.updateCommunicationDevice();
                normalMgr.started = true;
            }
        }
        BluetoothRouteSession.getInstance().stateMachine = BluetoothAudioStateMachine.getInstance();
        BluetoothRouteSession devManager = BluetoothRouteSession.getInstance();
        Context deviceMgrCtx = (Context) context;
        // SCO support is read from the application context, not the stored one; a null context, a
        // null AudioManager or any exception counts as unsupported.
        Context appContext = ZmBaseApplication.getAppContext();
        boolean isSupported;
        if (appContext != null) {
            AudioManager appAudioManager = (AudioManager) appContext.getSystemService("audio");
            if (appAudioManager != null) {
                try {
                    isSupported = appAudioManager.isBluetoothScoAvailableOffCall();
                } catch (Exception e) {
                    isSupported = false;
                }
            } else {
                isSupported = false;
            }
        } else {
            isSupported = false;
        }
        // Only the first start records hfpEnabled, the context and the AudioManager and scans for
        // devices; on later calls isSupported is computed but unused.
        if (!devManager.started) {
            devManager.hfpEnabled = isSupported;
            devManager.context = deviceMgrCtx;
            devManager.audioManager = deviceMgrCtx.getSystemService(AudioManager.class);
            devManager.scanBluetoothDevice();
            devManager.started = true;
        }
        HeadsetStateReceiver receiver = HeadsetStateReceiver.getInstance();
        Context receiverCtx = (Context) context;
        BluetoothRouteSession receiverDevManager = BluetoothRouteSession.getInstance();
        BluetoothAudioStateMachine receiverMachine = BluetoothAudioStateMachine.getInstance();
        // The receiver gets its own SCO check, false by default and on any failure.
        boolean isSupported2 = false;
        Context appContext2 = ZmBaseApplication.getAppContext();
        if (appContext2 != null) {
            AudioManager appAudioManager2 = (AudioManager) appContext2.getSystemService("audio");
            if (appAudioManager2 != null) {
                try {
                    isSupported2 = appAudioManager2.isBluetoothScoAvailableOffCall();
                } catch (Exception e) {
                    // treated as not available
                }
            }
        }
        receiver.initialize(receiverCtx, receiverDevManager, receiverMachine, isSupported2);
    }
}
