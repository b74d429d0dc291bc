/*
 * Routes push-to-talk audio between speaker, earpiece, wired headset and Bluetooth SCO, and keeps
 * all of its state in static fields reached through the single INSTANCE. Headset events fill an
 * insertion-ordered map of connected devices. calculatePreferDevice combines that map, the live
 * headset flags from BluetoothScoController and any manual choice into a target type.
 * switchAudioSource applies a type: it changes the route, records the current type (and the manual
 * type when asked), and notifies every registered AudioDeviceListener. Enabling the SIP phone
 * audio device through IAudioController starts an automatic selection, and resetAudioDevice posts
 * a return to the earpiece on the main thread.
 */
package us.zoom.zphone.zpbx.ptt;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Set;

import unnamed.BluetoothScoController;
import unnamed.AppHelper;
import kotlin.collections.CollectionsKt;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.server.CallServiceManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.IAudioController;
import us.zoom.zphone.server.PhoneServerUtil;

// Audio types: 0 speaker, 1 earpiece, 2 wired headset, 3 bluetooth.
public final class PttAudioManager {

    public static final String TAG = "CmmPttAudioMgr";
    private static final String BLUETOOTH_DEVICE = "BLUETOOTH";
    private static final String WIRED_DEVICE = "WIRED";
    private static final String SPEAKER_DEVICE = "SPEAKER";
    private static final String EARPIECE_DEVICE = "EARPIECE";
    public static final PttAudioManager INSTANCE = new PttAudioManager();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 means no manual choice. Only switchAudioSource with isManual true sets it. Headset
     * changes and resetAudioDeviceState put it back to -1.
     */
    private static int manualAudioType = -1;
    /**
     * Has no initializer, so it is 0 (speaker) until the first switch or updateAudioDevice.
     */
    private static int currentAudioType;
    private static final ListenerRegistry listeners = new ListenerRegistry();
    /**
     * Evaluated during class initialization while currentAudioType is still 0, so speaker mode
     * starts out true.
     */
    private static boolean isSpeakerMode = currentAudioType == 0;
    /**
     * Maps "WIRED" to 2 and "BLUETOOTH" to 3. Insertion order decides which device wins when both
     * are present, and a removed and re-added key moves to the end.
     */
    private static final LinkedHashMap<String, Integer> connectedDevices = new LinkedHashMap<>();
    public static final int $stable = 8;

    private PttAudioManager() {
    }

    /**
     * When true, this forces the speaker. Otherwise the order is PTT headset (bluetooth), then
     * wired headset, then earpiece. The switch is made with isManual true and isNeedOpenBT false,
     * so the choice sticks.
     */
    private final void chooseAudioSource(boolean z) {
        if (z) {
            switchAudioSource(0, true, false);
        } else if (CmmPttManager.INSTANCE.isHeadsetConnected()) {
            switchAudioSource(3, true, false);
        } else if (BluetoothScoController.getInstance().isWiredHeadsetOn) {
            switchAudioSource(2, true, false);
        } else {
            switchAudioSource(1, true, false);
        }
    }

    private final void resetBluetoothRoute() {
        // Runs before every non-Bluetooth switch so that audio does not stay on the SCO link. It
        // stops SCO only when SCO is connected.
        if (BluetoothScoController.getInstance().isBluetoothScoConnected) {
            BluetoothScoController.getInstance().stopSco();
        }
    }

    /**
     * Returns the type of the earliest inserted device that is still present, or null when the map
     * is empty. For example, wired plugged in, then Bluetooth, gives {WIRED=2, BLUETOOTH=3} and
     * returns 2.
     */
    private final Integer getFirstConnectedDevice() {
        LinkedHashMap<String, Integer> linkedHashMap = connectedDevices;
        Set<String> set = linkedHashMap.keySet();
        set.getClass();
        final String str = (String) CollectionsKt.firstOrNull((Set) set);
        if (str != null) {
            return linkedHashMap.get(str);
        }
        return null;
    }

    private final void notifyListeners() {
        // Only addDeviceListener adds to this registry, and it accepts only AudioDeviceListener,
        // so the cast below holds.
        ListenerArrayProvider[] listenerArrayProviders = listeners.getAll();
        listenerArrayProviders.getClass();
        for (ListenerArrayProvider listenerArrayProvider : listenerArrayProviders) {
            listenerArrayProvider.getClass();
            ((AudioDeviceListener) listenerArrayProvider).onAudioDeviceChanged(
                    currentAudioType);
        }
    }

    /**
     * A manual choice wins outright. Otherwise: Bluetooth alone gives 3, wired alone gives 2, and
     * neither gives 0. When both are on, the first connected device is used, falling back to 3 if
     * the map is empty.
     */
    private final int calculatePreferDevice() {
        int i = manualAudioType;
        if (i != -1) {
            return i;
        }
        if (!BluetoothScoController.getInstance().isBluetoothHeadsetOn || BluetoothScoController.getInstance().isWiredHeadsetOn) {
            if (BluetoothScoController.getInstance().isWiredHeadsetOn && !BluetoothScoController.getInstance().isBluetoothHeadsetOn) {
                return 2;
            }
            if (!BluetoothScoController.getInstance().isBluetoothHeadsetOn || !BluetoothScoController.getInstance().isWiredHeadsetOn) {
                return 0;
            }
            // Reached only when both the Bluetooth and wired flags are on.
            Integer deviceType = getFirstConnectedDevice();
            if (deviceType != null) {
                return deviceType;
            }
        }
        return 3;
    }

    /**
     * Static entry point that resetAudioDevice posts to the main handler.
     */
    public static void resetAudioDeviceForSession(CallServiceManager callServiceManager) {
        resetAudioDeviceState(callServiceManager);
    }

    /**
     * z is wired-headset-connected and z2 is Bluetooth-connected, as the log text states. The map
     * is updated on every call, but the route changes only while a usable PTT channel is joined.
     */
    public final void onHeadsetStatusChanged(boolean z, boolean z2) {
        LogHelper.log(TAG,
                AppHelper.buildLogStringWithFlags("onHeadsetStatusChanged, wiredHeadsetConnected: ",
                        ",bluetoothHeadsetConnected:", z, z2));
        if (z) {
            // The containsKey guard keeps an already-connected device in its original position, so
            // repeated "connected" events don't reorder devices.
            LinkedHashMap<String, Integer> linkedHashMap = connectedDevices;
            if (!linkedHashMap.containsKey(WIRED_DEVICE)) {
                linkedHashMap.put(WIRED_DEVICE, 2);
            }
        }
        if (z2) {
            LinkedHashMap<String, Integer> linkedHashMap2 = connectedDevices;
            if (!linkedHashMap2.containsKey(BLUETOOTH_DEVICE)) {
                linkedHashMap2.put(BLUETOOTH_DEVICE, 3);
            }
        }
        // Removing a device that has disconnected lets the other device become first.
        if (!z && connectedDevices.containsKey(WIRED_DEVICE)) {
            connectedDevices.remove(WIRED_DEVICE);
        }
        if (!z2 && connectedDevices.containsKey(BLUETOOTH_DEVICE)) {
            connectedDevices.remove(BLUETOOTH_DEVICE);
        }
        // All three must hold. Otherwise only the map changes, and the next calculatePreferDevice
        // or headset event picks the device up.
        if (CmmSIPCallManager.getInstance().isPttEnabled() && CmmPttManager.INSTANCE.isChannelJoined() && CmmPttManager.INSTANCE.canUseChannel()) {
            Integer obj = getFirstConnectedDevice();
            if (obj != null && obj.intValue() == 3) {
                // A newly preferred headset clears any manual choice. isManual false, so the switch
                // is not recorded as manual.
                manualAudioType = -1;
                switchAudioSource(3, false, false);
            }
            if (obj != null && obj.intValue() == 2) {
                manualAudioType = -1;
                switchAudioSource(2, false, false);
            }
            // With no headset left, a manual speaker (0) or earpiece (1) choice is restored. A
            // manual headset type or -1 falls back to speaker and clears the manual choice. For
            // example, manual 3 with Bluetooth unplugged switches to 0 and sets the manual type to
            // -1.
            if (obj == null) {
                int i;
                i = manualAudioType;
                if (i != 3 && i != 2 && i != -1) {
                    switchAudioSource(i, false, false);
                } else {
                    manualAudioType = -1;
                    switchAudioSource(0, false, false);
                }
            }
            // switchAudioSource has already notified listeners, so a routed headset change reaches
            // each listener twice.
            notifyListeners();
        }
    }

    /**
     * Passes code 4 to the controller. Only on success does it pick a device automatically. It
     * returns false without a controller.
     */
    public final boolean enablePttAudioDeviceAll() {
        IAudioController controller = IAudioController.Companion.getInstance();
        if (controller == null) {
            return false;
        }
        boolean operateSipPhoneAudioDevice = controller.operateSipPhoneAudioDevice(4);
        if (operateSipPhoneAudioDevice) {
            selectPreferredDevice();
        }
        LogHelper.log(TAG, "enablePttAudioDeviceAll,isSuccess:" + operateSipPhoneAudioDevice);
        return operateSipPhoneAudioDevice;
    }

    /**
     * Same path as enablePttAudioDeviceAll but with code 3.
     */
    public final boolean enablePttAudioSpeaker() {
        IAudioController controller = IAudioController.Companion.getInstance();
        if (controller == null) {
            return false;
        }
        boolean operateSipPhoneAudioDevice = controller.operateSipPhoneAudioDevice(3);
        if (operateSipPhoneAudioDevice) {
            selectPreferredDevice();
        }
        LogHelper.log(TAG, "enablePttAudioSpeaker,isSuccess:" + operateSipPhoneAudioDevice);
        return operateSipPhoneAudioDevice;
    }

    public final int getAudioType() {
        return currentAudioType;
    }

    public final int getManualAudioType() {
        return manualAudioType;
    }

    public final boolean isSpeakerMode() {
        return isSpeakerMode;
    }

    public final void ensureAudioDeviceStarted() {
        // Acts only when no channel is joined. It then resets channel state and stops the audio
        // device, which stopPttAudioDeviceAll may refuse.
        if (CmmPttManager.INSTANCE.getJoinedChannel() == null) {
            CmmPttManager.INSTANCE.resetChannelState(null);
            stopPttAudioDeviceAll();
        }
    }

    public final void updateAudioDevice() {
        // Recomputes the preferred type and tells listeners, but does not call switchAudioSource,
        // so the actual route is left as it is.
        isSpeakerMode = (currentAudioType = calculatePreferDevice()) == 0;
        notifyListeners();
    }

    public final void resetAudioDevice() {
        LogHelper.log(TAG, "resetAudioDevice");
        CallServiceManager callServiceManager = CallServiceManager.getInstance();
        // The device map is cleared at once. The route and manual reset run later on the main
        // looper with the CallServiceManager captured here.
        connectedDevices.clear();
        mainHandler.post(() -> resetAudioDeviceForSession(callServiceManager));
    }

    public final boolean stopPttAudioDeviceAll() {
        IAudioController controller;
        boolean hasActiveCall = CmmSIPCallManager.getInstance().hasActiveCall();
        // True when there is no compliance id. Stopping is refused while a call is active or while
        // a compliance id is set.
        boolean compliantUser = StringUtils.isEmptyOrNull(PhoneServerUtil.getComplianceId());
        LogHelper.log(TAG,
                "stopPttAudioDeviceAll,isCallExists:" + hasActiveCall + ",isCompliantUser:"
                        + !compliantUser + " ");
        if (hasActiveCall || !compliantUser) {
            return false;
        }
        controller = IAudioController.Companion.getInstance();
        if (controller == null) {
            return false;
        }
        // Passes code 5 to the controller, the stop counterpart of codes 3 and 4 used by the
        // enable methods.
        boolean operateSipPhoneAudioDevice = controller.operateSipPhoneAudioDevice(5);
        LogHelper.log(TAG, "stopPttAudioDeviceAll,isSuccess:" + operateSipPhoneAudioDevice);
        return operateSipPhoneAudioDevice;
    }

    public final void toggleAudioSource() {
        // From speaker mode this passes false, which walks the headset, wired, earpiece order.
        // From any other mode it forces speaker. Either way the result is recorded as manual.
        chooseAudioSource(!isSpeakerMode);
    }

    public final void removeDeviceListener(AudioDeviceListener audioDeviceListener) {
        listeners.remove(audioDeviceListener);
    }

    /**
     * i is the target type, z records it as the manual choice, and z2 appears only in the log.
     * Types 0–2 drop SCO first. Types 1 and 2 both just turn the speakerphone off.
     */
    public final void switchAudioSource(int i, boolean z, boolean z2) {
        String message =
                "switchAudioSource targetAudioType:" + i + ",isManual:" + z + ",isNeedOpenBT:" + z2;
        LogHelper.log(TAG, message);
        switch (i) {
            case 0:
                resetBluetoothRoute();
                CmmPttManager.INSTANCE.getAudioManager().setSpeakerphoneOn(true);
                break;
            case 1:
                resetBluetoothRoute();
                CmmPttManager.INSTANCE.getAudioManager().setSpeakerphoneOn(false);
                break;
            case 2:
                resetBluetoothRoute();
                CmmPttManager.INSTANCE.getAudioManager().setSpeakerphoneOn(false);
                break;
            case 3:
                BluetoothScoController.getInstance().startSco();
                break;
        }
        // Stored even when i falls outside 0..3, in which case no route call is made.
        currentAudioType = i;
        if (z) {
            manualAudioType = i;
        }
        isSpeakerMode = i == 0;
        notifyListeners();
    }

    /**
     * Uses isManual false, so an automatic selection never overwrites a manual choice. That manual
     * choice is itself returned first by calculatePreferDevice.
     */
    private final void selectPreferredDevice() {
        int preferDevice = calculatePreferDevice();
        LogHelper.log(TAG,
                "calculateDevice selectPreferDevice:" + preferDevice);
        switchAudioSource(preferDevice, false, true);
    }

    public final void handlePttCall(boolean z) {
        if (CmmSIPCallManager.getInstance().isPttEnabled()) {
            CmmPttManager pttManager = CmmPttManager.INSTANCE;
            if (pttManager.isChannelJoined()) {
                pttManager.canUseChannel();
            }
        }
    }

    /**
     * Removes the same instance first if it is already present, then adds it.
     */
    public final void addDeviceListener(AudioDeviceListener audioDeviceListener) {
        ListenerArrayProvider[] listenerArrayProviders = listeners.getAll();
        listenerArrayProviders.getClass();
        for (ListenerArrayProvider listenerArrayProvider : listenerArrayProviders) {
            if (listenerArrayProvider == audioDeviceListener) {
                removeDeviceListener(audioDeviceListener);
            }
        }
        listeners.add(audioDeviceListener);
    }

    /**
     * Switches to the earpiece without recording it as manual, stops SCO if it is still connected,
     * and clears any manual choice last.
     */
    private static final void resetAudioDeviceState(CallServiceManager callServiceManager) {
        callServiceManager.getClass();
        PttAudioManager pttAudioUtil = INSTANCE;
        pttAudioUtil.switchAudioSource(1, false, false);
        Object[] args = new Object[1];
        boolean isBTStarted = BluetoothScoController.getInstance().isBluetoothScoConnected;
        args[0] = isBTStarted;
        LogHelper.logFormat(TAG, "resetAudioDevice, isBTStarted:%b", args);
        if (isBTStarted) {
            BluetoothScoController.getInstance().stopSco();
        }
        manualAudioType = -1;
    }

    /**
     * Receives currentAudioType after each switch, headset change or updateAudioDevice.
     */
    public interface AudioDeviceListener extends ListenerArrayProvider {
        void onAudioDeviceChanged(int audioType);
    }
}
