package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.security.keystore.KeyGenParameterSpec;

import com.google.android.exoplayer2.upstream.AssetDataSource$AssetDataSourceException;
import com.google.android.exoplayer2.upstream.ContentDataSource$ContentDataSourceException;
import com.google.android.exoplayer2.upstream.FileDataSource$FileDataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource$RawResourceDataSourceException;
import com.google.android.exoplayer2.upstream.UdpDataSource$UdpDataSourceException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.libtools.ZmBaseApplication;

/**
 * context and routeType change meaning with the constructor used. Each method casts context to the
 * type it needs, so a method called on an instance whose context holds another type throws
 * ClassCastException.
 */
public final class AudioRouteManagerFactory {
    public static AudioRouteManagerFactory instance;

    public Object context;
    public int routeType;

    public AudioRouteManagerFactory(int routeType) {
        this.routeType = routeType;
        this.context = new HashMap();
    }

    public AudioRouteManagerFactory(Preconditions2 preconditions2, int routeType) {
        o78.f(preconditions2);
        this.context = preconditions2;
        this.routeType = routeType;
    }

    public AudioRouteManagerFactory() {
    }

    /**
     * Variant 7 makes the 8-byte buffer that readEbmlVarint uses. Any other value makes the map
     * that putBitmap and removeClearedBitmaps use.
     */
    public AudioRouteManagerFactory(byte variant) {
        switch (variant) {
            case 7:
                this.context = new ByteReader(8);
                return;
            default:
                this.context = new LinkedHashMap();
                return;
        }
    }

    /**
     * Created once under the class lock, with routeType 1 when audio settings are enabled and 0
     * otherwise. context stays null until an init method runs.
     */
    public static synchronized AudioRouteManagerFactory getInstance() {
        AudioRouteManagerFactory factory;
        factory = instance;
        if (factory == null) {
            factory = new AudioRouteManagerFactory();
            factory.routeType = -1;
            int type = AudioSettings.getInstance().isEnabled() ? 1 : 0;
            factory.routeType = type;
            AudioRouteManagerFactory.instance = factory;
        }
        return factory;
    }

    public final synchronized BaseAudioRouteManager getCurrentRouteManager() {
        if (routeType == 1) {
            return AudioRouteManager.getInstance();
        } else {
            return NormalAudioRouteManager.getInstance();
        }
    }

    /**
     * Does nothing when the type is unchanged or no Context has been set yet. The new manager
     * starts before the old one's listeners are told and the old one is released. A target other
     * than 0 or 1 starts nothing, and getCurrentRouteManager then returns the normal manager.
     */
    public final synchronized void switchAudioRoute(int targetRouteType) {
        LogHelper.info("ZmAudioRouteManagerFactory", "switchAudioRouter, mCurAudioRouteType = %d, targetAudioRouteType = %d", Integer.valueOf(routeType), Integer.valueOf(targetRouteType));

        int oldType = routeType;
        if (oldType == targetRouteType) return;
        // Throws ClassCastException if context holds anything but a Context or null.
        Context ctx = (Context) context;
        if (ctx == null) return;

        routeType = targetRouteType;

        if (targetRouteType == 1) {
            initCsAudioRouteManager(ctx);
        } else if (targetRouteType == 0) {
            initNormalAudioRouteManager(ctx);
        }

        // No release runs for an old type of -1.
        if (oldType == -1) return;
        if (oldType == 0) {
            ListenerArrayProvider[] listeners = NormalAudioRouteManager.getInstance().listeners.getAll();
            int i = 0;
            int len = listeners.length;
            while (i < len) {
                RouteChangeListener listener = (RouteChangeListener) listeners[i];
                i++;
                listener.onRouteManagerRelease();
            }

            NormalAudioRouteManager.getInstance().releaseRoute();
            HeadsetStateReceiver receiver = HeadsetStateReceiver.getInstance();

            Context receiverCtx = receiver.context;
            // Only a receiver holding a context is unregistered. Android throws
            // IllegalArgumentException for a receiver it does not know.
            if (receiverCtx != null) {
                receiverCtx.unregisterReceiver(receiver);
            }

            receiver.wiredListener = null;
            receiver.context = null;
            HeadsetStateReceiver.instance = null;
            return;
        }

        if (oldType == 1) {
            ListenerArrayProvider[] listeners = AudioRouteManager.getInstance().listeners.getAll();
            int i = 0;
            int len = listeners.length;
            while (i < len) {
                RouteChangeListener listener = (RouteChangeListener) listeners[i];
                i++;
                listener.onRouteManagerRelease();
            }

            AudioRouteManager.getInstance().releaseRoute();
        }
    }

    /**
     * Starting happens once per manager, under its lock. Later calls only update context and
     * routeType.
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
                // routeState is reset before the communication device is chosen.
                mgr.routeState = 0;
                mgr.updateCommunicationDevice();
                mgr.started = true;
            }
        }
    }

    /**
     * For routeType 0, 180 or -180 this returns secondVolume; for 90 or 270 it returns
     * firstVolume. getVolumeIndexAlt gives the opposite.
     */
    public final int getVolumeIndex() {
        return routeType % 180 == 0 ? ((VolumeConfig) context).secondVolume : ((VolumeConfig) context).firstVolume;
    }

    /**
     * State machine setup runs only while mIncorrectJpegMetadata is false, and then sets it, so it
     * happens once. The normal manager and the device manager each start once behind their own
     * started flag.
     */
    public final void initNormalAudioRouteManager(Context ctx) {
        LogHelper.info("ZmAudioRouteManagerFactory", "ZmAudioRouteManagerFactory::initialize = ZmNormalAudioRouteManager");
        context = ctx;
        routeType = 0;
        BluetoothAudioStateMachine bluetoothMachine = BluetoothAudioStateMachine.getInstance();
        OffState offState = (OffState) bluetoothMachine.mAudioOffState;
        if (!bluetoothMachine.mIncorrectJpegMetadata) {
            DeviceEventHandler deviceEventHandler = (DeviceEventHandler) bluetoothMachine.mSmHandler;
            Object initialState = DeviceEventHandler.INITIAL_STATE;
            deviceEventHandler.addState(offState);
            ((DeviceEventHandler) bluetoothMachine.mSmHandler).currentState = offState;
            bluetoothMachine.logStateMachine();
            DeviceEventHandler deviceEventHandler2 = (DeviceEventHandler) bluetoothMachine.mSmHandler;
            if (deviceEventHandler2 != null) {
                HashMap map = deviceEventHandler2.stateNodes;
                // deepest parent chain among all registered states
                int maxDepth = 0;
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
                // Both arrays fit the longest chain; for parent chains of lengths 1 and 3 they get
                // 3 slots.
                deviceEventHandler2.nodeArray = new StateNode[maxDepth];
                deviceEventHandler2.sortedNodes = new StateNode[maxDepth];
                StateNode node = (StateNode) map.get(deviceEventHandler2.currentState);
                deviceEventHandler2.sortedCount = 0;
                // Fills sortedNodes from the current state up to its root. It cannot overrun,
                // because that chain is one of those measured above.
                while (node != null) {
                    StateNode[] stateNodeArray = deviceEventHandler2.sortedNodes;
                    int sortedNodesCount = deviceEventHandler2.sortedCount;
                    stateNodeArray[sortedNodesCount] = node;
                    node = node.parent;
                    deviceEventHandler2.sortedCount = sortedNodesCount + 1;
                }
                deviceEventHandler2.cursor = -1;
                deviceEventHandler2.sortNodes();
                // Posted at the front of the queue so the initial-state message runs before
                // anything already queued.
                deviceEventHandler2.sendMessageAtFrontOfQueue(deviceEventHandler2.obtainMessage(-2, DeviceEventHandler.INITIAL_STATE));
            }
            bluetoothMachine.mIncorrectJpegMetadata = true;
        }
        NormalAudioRouteManager normalMgr = NormalAudioRouteManager.getInstance();
        Context amCtx = (Context) context;
        Object lock;
        synchronized (lock = normalMgr.lock) {
            // Earpiece and speaker are always registered. The wired headset is added only when the
            // AudioManager reports it, and a failing query is logged without stopping startup.
            if (!normalMgr.started) {
                normalMgr.audioManager = (AudioManager) amCtx.getSystemService("audio");
                String earpieceKey = "EARPIECE";
                normalMgr.availableCommunicationDevices.put(earpieceKey, new DeviceInfo(earpieceKey, 1));
                String speakerKey = "SPEAKER";
                normalMgr.availableCommunicationDevices.put(speakerKey, new DeviceInfo(speakerKey, 0));
                AudioManager mgr = normalMgr.audioManager;
                if (mgr != null) {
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
                // The manager is hooked up as Bluetooth session and wired listener before it picks
                // its first communication device.
                BluetoothAudioStateMachine bluetoothMachineMain = BluetoothAudioStateMachine.getInstance();
                bluetoothMachineMain.mSession = normalMgr;
                HeadsetStateReceiver receiverMain = HeadsetStateReceiver.getInstance();
                receiverMain.wiredListener = normalMgr;
                normalMgr.updateCommunicationDevice();
                normalMgr.started = true;
            }
        }
        // The callback is reassigned on every call, even when the device manager has already
        // started.
        BluetoothDeviceManager.getInstance().callback = BluetoothAudioStateMachine.getInstance();
        BluetoothDeviceManager devManager = BluetoothDeviceManager.getInstance();
        Context deviceMgrCtx = (Context) context;
        Context appContext = ZmBaseApplication.getContext();
        // SCO availability is read from the application context, not ctx. A missing context or
        // AudioManager, or a throwing query, gives false.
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
        // Once started, a later call does not refresh headsetProfileEnabled, context or
        // audioManager.
        if (!devManager.started) {
            devManager.headsetProfileEnabled = isSupported;
            devManager.context = deviceMgrCtx;
            devManager.audioManager = deviceMgrCtx.getSystemService(AudioManager.class);
            devManager.scanBluetoothDevice();
            devManager.started = true;
        }
        HeadsetStateReceiver receiver = HeadsetStateReceiver.getInstance();
        Context receiverCtx = (Context) context;
        BluetoothDeviceManager receiverDevManager = BluetoothDeviceManager.getInstance();
        BluetoothAudioStateMachine receiverMachine = BluetoothAudioStateMachine.getInstance();
        // Same check as above, run again for the receiver.
        boolean isSupported2 = false;
        Context appContext2 = ZmBaseApplication.getContext();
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

    public final int getVolumeIndexAlt() {
        return routeType % 180 == 0 ? ((VolumeConfig) context).firstVolume : ((VolumeConfig) context).secondVolume;
    }

    /**
     * Resets the put counter, drops entries whose bitmap was collected, and removes keys left with
     * no live entry. It takes no lock itself; putBitmap calls it while holding the instance lock.
     */
    public final void removeClearedBitmaps() {
        routeType = 0;

        // Keys are removed through the iterator, which avoids ConcurrentModificationException.
        var entries = ((LinkedHashMap) context).values().iterator();
        while (entries.hasNext()) {
            var entryList = (ArrayList) entries.next();
            if (entryList.size() > 1) {
                // offset counts the entries already removed from the list
                int offset = 0;
                int size = entryList.size();
                for (int i = 0; i < size; i++) {
                    // Each removal shifts later items left. For [cleared, live, cleared] the
                    // indexes used are 0, 0, 1, leaving [live].
                    int idx = i - offset;
                    if (((BitmapEntry) entryList.get(idx)).reference.get() == null) {
                        entryList.remove(idx);
                        offset++;
                    }
                }
                if (entryList.isEmpty()) {
                    entries.remove();
                }
            } else {
                // An empty list yields no entry, so its key is removed too.
                BitmapEntry entry = (BitmapEntry) ListUtils2.firstOrNull(entryList);
                if ((entry != null ? (Bitmap) entry.reference.get() : null) == null) {
                    entries.remove();
                }
            }
        }
    }

    /**
     * Here routeType is a position into an ArrayList held in context.
     */
    public final boolean hasNextEntry() {
        return routeType < ((ArrayList) context).size();
    }

    /**
     * Parses an EBML variable-length integer using the 8-byte buffer. A zero first byte has no
     * length marker and returns Long.MIN_VALUE.
     */
    public final long readEbmlVarint(a41 input) throws AssetDataSource$AssetDataSourceException,
            ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException,
            HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException,
            UdpDataSource$UdpDataSourceException, EOFException, InterruptedIOException {
        ByteReader byteReader = (ByteReader) this.context;
        byte[] data = byteReader.data;
        int read = 0;
        input.h(data, 0, 1, false);
        int firstByte = byteReader.data[0] & 0xFF;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }

        // the position of the first set bit gives the number of extra bytes
        int mask = 128;
        // The zeros before the first set bit give the count of extra bytes, 0 to 7. A first byte
        // of 1 needs 7, which fills the buffer up to index 7.
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }

        // The marker bit is cleared: 0x81 gives 1, and 0x40 0x02 gives 2.
        int value = firstByte & ~mask;
        input.h(byteReader.data, 1, extraBytes, false);

        // read is incremented before indexing, so bytes 1 to extraBytes are used in order, most
        // significant first.
        while (read < extraBytes) {
            byte[] bytes = byteReader.data;
            read++;
            value = (value << 8) + (bytes[read] & 0xFF);
        }

        // routeType advances by all bytes consumed, for example by 2 for 0x40 0x02.
        this.routeType = extraBytes + 1 + this.routeType;
        return value;
    }

    /**
     * Keeps each key's list ordered by priority, highest first. A new entry goes before the first
     * entry of equal or lower priority, so among equal priorities the newest comes first.
     */
    public final synchronized void putBitmap(
            ExtrasKey extrasKey, Bitmap bitmap, Map extras, int collisionFlags) {
        LinkedHashMap map = (LinkedHashMap) context;
        ArrayList list = (ArrayList) map.get(extrasKey);
        if (list == null) {
            list = new ArrayList();
            map.put(extrasKey, list);
        }

        // The identity hash is only a quick check. The reference is still compared, since identity
        // hashes can collide.
        int hashCode = System.identityHashCode(bitmap);

        BitmapEntry newEntry = new BitmapEntry(hashCode, new WeakReference<>(bitmap), extras, collisionFlags);

        int size = list.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                list.add(newEntry);
                break;
            }

            BitmapEntry currentEntry = (BitmapEntry) list.get(index);
            if (collisionFlags >= currentEntry.priority) {
                // the same bitmap is replaced, any other one gets the new entry inserted before it
                if (currentEntry.identityHash == hashCode
                        && currentEntry.reference.get() == bitmap) {

                    list.set(index, newEntry);
                } else {
                    list.add(index, newEntry);
                }
                break;
            }
            index++;
        }
        // Increment counter and possibly cleanup
        if (routeType++ >= 10) {
            // Cleanup runs when the old count is 10, that is on every 11th put, and resets the
            // count to 0.
            removeClearedBitmaps();
        }
    }

    /**
     * Fails if context already holds a KeyGenParameterSpec. context must be null or such a spec,
     * or the cast throws.
     */
    public final void setKeyScheme() {
        boolean valid = BuilderUtils.schemeIndex(1) == 0;
        if (valid) {
            if (((KeyGenParameterSpec) context) != null) {
                AesKeyFunctions.throwIllegalArgument(
                        "KeyScheme set after setting a KeyGenParamSpec");
            } else {
                routeType = 1;
            }
        } else {
            AesKeyFunctions.throwIllegalArgument("Unsupported scheme: AES256_GCM");
        }
    }
}
