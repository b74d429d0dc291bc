/*
 * Mirrors the telecom call audio state of a SIP call in static fields and steers the call's audio
 * route from it. onCallAudioStateChanged first records which wired or Bluetooth routes appeared or
 * disappeared, then copies route, mute and device flags, and then rechecks whether the only
 * Bluetooth device is a watch. calculateAudioDevice picks a target device from the stored
 * preference or those flags and applies it, together with mute, through setAudioRoute. User
 * choices arrive through toggleAudioRoute and onAudioRouteSelected and are stored as the
 * preference. All state is shared by the single INSTANCE and is cleared by unInit and
 * resetAudioDevice.
 */
package us.zoom.zphone.audio;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telecom.CallAudioState;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import unnamed.AppHelper;
import unnamed.BluetoothScoController;
import unnamed.ListUtils;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.core.helper.LogHelper;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ZPhoneCallState;
import us.zoom.zphone.zpbx.syscall.SipConnectionManager;

public final class SipConnectionAudioManager extends ZPhoneCallState {

    public static final String TAG = "SipConnectionAudioMgr";

    public static final SipConnectionAudioManager INSTANCE = new SipConnectionAudioManager();

    public static final int ROUTE_TYPE_COUNT = 8;

    private static final String DEVICE_BLUETOOTH = "BLUETOOTH";
    private static final String DEVICE_WIRED = "WIRED";
    private static final String DEVICE_SPEAKER = "SPEAKER";
    private static final String DEVICE_EARPIECE = "EARPIECE";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Guards init so super.init runs once; only unInit clears it.
     */
    private static boolean initialized = false;
    /**
     * True only when exactly one Bluetooth device is supported and it is a watch; automatic
     * Bluetooth selection then turns the speaker route off instead of starting Bluetooth.
     */
    private static boolean onlyWatchConnected = false;

    private static boolean muted = false;
    private static boolean bluetoothScoOn = false;

    private static boolean hasBluetoothDevices = false;

    private static boolean wiredOn = false;

    private static boolean speakerOn = false;

    /**
     * Set only by setPreferMute; calculateAudioDevice applies it as the mute state.
     */
    private static boolean preferMuted = false;

    /**
     * Set by onAudioRouteSelected and cleared by the next updateAudioState.
     */
    private static boolean routeSwitched = false;

    /**
     * Route mask from the previous state; updatePushedDevices compares the new mask against it to
     * find routes that changed.
     */
    private static int supportedRouteMask = 0;

    /**
     * Insertion-ordered, so the last key is the most recently connected of wired and Bluetooth. A
     * device is only re-added after it was removed, so a reconnect moves it to the end.
     */
    private static final LinkedHashMap<String, Integer> pushedDevices = new LinkedHashMap<>();

    /**
     * -1 means no user preference; otherwise a device type: 0 speaker, 1 earpiece, 2 wired, 3
     * Bluetooth.
     */
    private static int preferDeviceType = -1;

    private SipConnectionAudioManager() {}

    @Override
    public void init() {
        if (initialized) {
            return;
        }
        super.init();
        initialized = true;
        LogHelper.info(TAG, "init ");
    }

    /**
     * Clearing initialized lets a later init run super.init again.
     */
    public final void unInit() {
        listener = null;
        initialized = false;
        resetState();
        LogHelper.info(TAG, "unInit ");
    }

    @Override
    public void restorePhoneAudio() {
        enablePhoneAudio(true);
    }

    @Override
    public void enablePhoneAudio(boolean disableConfAudio) {
        // When the bridge service is missing, nothing in this method runs.
        IMainService iPhoneService = (IMainService) AppHelper.getBridgeInstance(
                TAG, "enablePhoneAudio start", new Object[0], IMainService.class);
        if (iPhoneService != null) {
            if (disableConfAudio) {
                try {
                    iPhoneService.disableConfAudio();
                } catch (Exception e) {
                    // A failure here is only logged; playout still restarts below.
                    LogHelper.error(TAG, e, "enablePhoneAudio ,enableConfAudio failed ");
                }
            }
            if (CmmSIPCallManager.getInstance().hasActiveCall() || PhoneConfig.isFeatureEnabled()) {
                // Playout is stopped first when already running, so startPlayout always begins
                // from a stopped state.
                if (DeviceUtils.isPlayoutRunning()) {
                    iPhoneService.stopPlayout();
                    LogHelper.info(TAG, "enablePhoneAudio ,stopPlayout");
                }
                iPhoneService.startPlayout();
                LogHelper.info(TAG, "enablePhoneAudio ,startPlayout");
                iPhoneService.selectDefaultMicrophone();
            }
        }
    }

    @Override
    public void toggleAudioRoute() {
        // Speaker on gives type 1 (earpiece); speaker off gives type 0 (speaker).
        selectAudioRoute(!isSpeakerOn());
    }

    private final void selectAudioRoute(boolean isSpeaker) {
        if (isSpeaker) {
            // isPrefab true: a toggle is remembered as the preferred device.
            setAudioRoute(0, true);
        } else {
            setAudioRoute(1, true);
        }
    }

    /**
     * Looks up the device type for the last key of the insertion-ordered key set (the device pushed
     * last); null when the set is empty.
     */
    private final Integer lastPushedDeviceType() {
        LinkedHashMap<String, Integer> linkedHashMap = pushedDevices;
        String str = (String)
                CollectionsKt.lastOrNull((Set) linkedHashMap.keySet());
        if (str != null) {
            return linkedHashMap.get(str);
        }
        return null;
    }

    private final void resetState() {
        bluetoothScoOn = false;
        hasBluetoothDevices = false;
        // Type 1 is the earpiece, the default when nothing else is known.
        curAudioType = 1;
        muted = false;
        speakerOn = false;
        wiredOn = false;
        preferDeviceType = -1;
        preferMuted = false;
        supportedRouteMask = 0;
        pushedDevices.clear();
        LogHelper.info(TAG, "resetState");
    }

    /**
     * Picks the route for automatic selection. The stored preference wins. Otherwise, when wired
     * is on, the choice falls to wired or to the last pushed device; when there is no Bluetooth
     * and no wired route, the earpiece; otherwise Bluetooth. Example: preference -1, wiredOn true,
     * hasBluetoothDevices true, pushedDevices {BLUETOOTH=3, WIRED=2} gives 2.
     */
    private final int getTargetDeviceType() {
        int procType = preferDeviceType;
        if (procType != -1) {
            return procType;
        } else if (!hasBluetoothDevices && !BluetoothScoController.getInstance().isBluetoothHeadsetOn || wiredOn) {
            if (wiredOn) {
                boolean hasBluetooth = hasBluetoothDevices;
                if (!hasBluetooth) {
                    return 2;
                } else if (hasBluetooth) {
                    // Wired and Bluetooth both present: the last pushed device wins, Bluetooth
                    // if none is recorded.
                    Integer lastDevice = lastPushedDeviceType();
                    if (lastDevice != null) {
                        return (lastDevice);
                    }
                    return 3;
                }
            }
            // Reached only without a wired route, which here also means no Bluetooth, so the
            // earpiece is chosen.
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * True when the bit is gone from the new mask but was set in the previous one. Example:
     * previous mask 13 (earpiece, wired, speaker), new mask 9, type 4 gives true.
     */
    private final boolean isRouteFlagReleased(int routeMask, int type) {
        return (routeMask & type) == 0 && (supportedRouteMask & type) == type;
    }

    /**
     * True when the bit is set in the new mask but was absent from the previous one.
     */
    private final boolean hasRouteFlag(int routeMask, int type) {
        return (routeMask & type) == type && (supportedRouteMask & type) == 0;
    }

    /**
     * Must run before updateAudioState overwrites supportedRouteMask, or no change would be
     * detected.
     */
    private final void updatePushedDevices(int routeMask) {
        boolean hasWiredSupport = hasRouteFlag(routeMask, 4);
        boolean hasBtSupport = hasRouteFlag(routeMask, 2);
        boolean releasedWired = isRouteFlagReleased(routeMask, 4);
        boolean releasedBt = isRouteFlagReleased(routeMask, 2);
        // Any change in wired or Bluetooth availability drops the user preference, so the next
        // automatic selection follows the devices again.
        if (hasWiredSupport || hasBtSupport || releasedWired || releasedBt) {
            if (preferDeviceType != -1) {
                preferDeviceType = -1;
                LogHelper.info(TAG, "checkResetPreferenceDevice success");
            }
        }

        if (hasWiredSupport) {
            pushedDevices.put("WIRED", 2);
            LogHelper.info(TAG, "push device wired");
        }

        if (hasBtSupport) {
            pushedDevices.put("BLUETOOTH", 3);
            LogHelper.info(TAG, "push device bt");
        }

        if (releasedWired) {
            pushedDevices.remove("WIRED");
            LogHelper.info(TAG, "remove device wired");
        }

        if (releasedBt) {
            pushedDevices.remove("BLUETOOTH");
            LogHelper.info(TAG, "remove device bt");
        }
    }

    /**
     * The device count is taken before the permission check. Without a context or the
     * BLUETOOTH_CONNECT grant (0 is granted), it returns early and onlyWatchConnected keeps its
     * old value.
     */
    private final void checkIfOnlyWatchConnected(CallAudioState audioState) {
        Integer connectedSize = null;
        boolean hasWatch = false;

        Collection supportedBTDevices = audioState.getSupportedBluetoothDevices();
        if (supportedBTDevices != null) {
            connectedSize = Integer.valueOf(supportedBTDevices.size());
        }
        try {
            Context context = ZmBaseApplication.getAppContext();
            if (context == null || 0 != ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT")) {
                return;
            }
            l1:
            for (Iterator it = audioState.getSupportedBluetoothDevices().iterator(); it.hasNext(); ) {
                BluetoothDevice device = (BluetoothDevice) it.next();
                // 1796 is the wearable wrist watch device class
                if (device.getBluetoothClass() != null
                        && device.getBluetoothClass().getDeviceClass() == 1796) {
                    hasWatch = true;
                    break l1;
                }
            }
        } catch (Exception e) {
            // On an exception, hasWatch keeps whatever the loop found so far.
            LogHelper.error(TAG, ListUtils.concat("checkIfOnlyWatchConnected,error:", e));
        }
        // Example: two devices including a watch gives false; one watch alone gives true.
        onlyWatchConnected = hasWatch && connectedSize != null && connectedSize == 1;
        LogHelper.info(TAG, "checkIfOnlyWatchConnected, connectedSize:" + connectedSize + ",hasWatch:" + hasWatch);
    }

    private final void updateAudioState(CallAudioState callAudioState) {
        int route = callAudioState.getRoute();
        // Telecom routes 1, 2, 4 and 8 (earpiece, Bluetooth, wired headset, speaker) become device
        // types 1, 3, 2 and 0. Any other route leaves curAudioType unchanged.
        if (route != 1) {
            if (route != 2) {
                if (route != 4) {
                    if (route == 8) {
                        curAudioType = 0;
                    }
                } else {
                    curAudioType = 2;
                }
            } else {
                curAudioType = 3;
            }
        } else {
            curAudioType = 1;
        }

        boolean z = false;
        // SCO counts as on only when the route is Bluetooth and an active device is reported.
        if (callAudioState.getRoute() == 2 && callAudioState.getActiveBluetoothDevice() != null) {
            z = true;
        }
        bluetoothScoOn = z;
        Collection supportedBTDevices = callAudioState.getSupportedBluetoothDevices();
        boolean z2 = true;
        if (supportedBTDevices == null || supportedBTDevices.isEmpty()) {
            z2 = false;
        }
        hasBluetoothDevices = z2;
        boolean z3 = true;
        speakerOn = callAudioState.getRoute() == 8;
        muted = callAudioState.isMuted();
        if (callAudioState.getRoute() != 4) {
            z3 = false;
        }
        wiredOn = z3;
        supportedRouteMask = callAudioState.getSupportedRouteMask();
        // isRouteSwitched is therefore true only between onAudioRouteSelected and the next state
        // callback.
        routeSwitched = false;

        int active = curAudioType;
        boolean isBTScoAudioOn = bluetoothScoOn;
        boolean isBTDeviceConnected = hasBluetoothDevices;
        boolean isSpeakerOn = speakerOn;
        boolean isMute = muted;
        boolean isWiredOn = wiredOn;
        StringBuilder sb = new StringBuilder();
        sb.append("curAudioType:");
        sb.append(active);
        sb.append(",isBTScoAudioOn:");
        sb.append(isBTScoAudioOn);
        sb.append(",isBTDeviceConnected:");
        sb.append(isBTDeviceConnected).append(",isSpeakerOn:").append(isSpeakerOn).append(",isMute:");
        sb.append(isMute);
        sb.append(",isWiredOn:");
        sb.append(isWiredOn);
        sb.append(",");
        LogHelper.info(TAG, sb.toString());

    }

    public final void onCallAudioStateChanged(CallAudioState audioState) {
        if (audioState != null) {
            // Runs before updateAudioState so the previous supportedRouteMask is still there to
            // compare against. A null state is ignored.
            updatePushedDevices(audioState.getSupportedRouteMask());
            updateAudioState(audioState);
            refreshAudioState();
            checkIfOnlyWatchConnected(audioState);
        }
    }

    public final void calculateAudioDevice() {
        int targetDeviceType = getTargetDeviceType();
        LogHelper.info(TAG, "calculateAudioDevice start preferDeviceType:" + preferDeviceType + ",preferMuteState:" + preferMuted + ",curAudioSourceType:" + curAudioType + ",isMute:" + muted + ",targetType:" + targetDeviceType);
        // isPrefab false keeps this automatic choice from replacing the user preference.
        setAudioRoute(targetDeviceType, false);

        // The call is muted if the user preferred mute or the audio controller is active. This
        // runs even when setAudioRoute did nothing for lack of an active call.
        CmmSIPCallManager.getInstance().muteCall(preferMuted || CmmSIPCallManager.getInstance().isAudioControllerActive(), false);
    }

    @Override
    public void resetAudioDevice() {
        LogHelper.info(TAG, "resetAudioDevice");
        resetState();
    }

    @Override
    public boolean isPhoneAudioAvailable() {
        if (!CmmSIPCallManager.getInstance().isCallFeatureAvailable()) {
            return false;
        }

        boolean isMicrophoneAvailable = org.webrtc.voiceengine.VoiceEngineCompat.getAudioStreamType() == 0 ? true : false;

        int result = 0;
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            result = !ZmDeviceUtils.isFeatureTelephonySupported(context) ? 0 : 1;
        }

        int isAudioDeviceAvailable = 0;
        if (isBluetoothOn() || isWiredOn()) {
            isAudioDeviceAvailable = 1;
        }
        return isMicrophoneAvailable && (result != 0 || isAudioDeviceAvailable != 0) && getStatusFlags() == 0;
    }

    public final boolean isMutedState() {
        return muted;
    }

    public final boolean isBtScoAudioOn() {
        return bluetoothScoOn;
    }

    public final boolean isWiredOnState() {
        return wiredOn;
    }

    public final boolean isSpeakerOnState() {
        return speakerOn;
    }

    public final int getPreferDeviceType() {
        return preferDeviceType;
    }

    public final boolean isPreferMuted() {
        return preferMuted;
    }

    public final boolean isRouteSwitched() {
        return routeSwitched;
    }

    @Override
    public boolean isBluetoothScoOn() {
        return bluetoothScoOn;
    }

    @Override
    public boolean hasBluetoothDevices() {
        return hasBluetoothDevices;
    }

    @Override
    public boolean isSpeakerOn() {
        return speakerOn;
    }

    @Override
    public boolean isWiredOn() {
        return wiredOn;
    }

    @Override
    public void enableSpeakerphone() {
        SipConnectionManager.INSTANCE.setSpeakerRoute(CmmSIPCallManager.getInstance().getCurrentCallId(), true);
    }

    @Override
    public void onSpeakerChanged(boolean isConnectClick) {
    }

    @Override
    public void onAudioReady() {
    }

    @Override
    public void onBluetoothChanged(boolean isConnectClick) {
    }

    @Override
    public void onMuteChanged(boolean muted) {
    }

    @Override
    public void onAudioDisconnected() {
    }

    /**
     * Routes the current call to device type 0 (speaker), 2 (wired) or 3 (Bluetooth); any other
     * type turns the speaker route off. It does nothing, not even storing the preference, without
     * an active call.
     */
    public final void setAudioRoute(int type, boolean isPrefab) {
        if (!CmmSIPCallManager.getInstance().hasActiveCall()) {
            return;
        }

        if ((type == 0)) {
            SipConnectionManager.INSTANCE.setSpeakerRoute(CmmSIPCallManager.getInstance().getCurrentCallId(), true);
        } else if ((type == 2)) {
            SipConnectionManager.INSTANCE.routeWiredHeadset(CmmSIPCallManager.getInstance().getCurrentCallId(), true);
        } else if ((type != 3)) {
            SipConnectionManager.INSTANCE.setSpeakerRoute(CmmSIPCallManager.getInstance().getCurrentCallId(), false);
        } else if ((isPrefab)) {
            SipConnectionManager.INSTANCE.startBluetooth(CmmSIPCallManager.getInstance().getCurrentCallId());
        } else if ((onlyWatchConnected)) {
            SipConnectionManager.INSTANCE.setSpeakerRoute(CmmSIPCallManager.getInstance().getCurrentCallId(), false);
        } else {
            SipConnectionManager.INSTANCE.startBluetooth(CmmSIPCallManager.getInstance().getCurrentCallId());
        }

        // Recorded after the route request, and only for user choices.
        if ((isPrefab)) {
            preferDeviceType = type;
        }
    }

    /**
     * The preference changes only when silencing succeeded and z is true.
     */
    public final void setPreferMute(boolean isMuted, boolean z) {
        boolean ret = SipConnectionManager.INSTANCE.setMicrophoneSilenced(isMuted, CmmSIPCallManager.getInstance().getCurrentCallId());
        if (ret && z) {
            preferMuted = isMuted;
        }
    }

    @Override
    public void onAudioRouteSelected(Context context, long callId, int type) {
        routeSwitched = true;
        setAudioRoute(type, true);
    }
}
