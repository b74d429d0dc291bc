/*
 * Coordinates conference audio with phone calls, the OS audio route and the ConnectionService call
 * layer, as a singleton that listens to the current route manager. Phone events and mute changes
 * pause or restore playout, microphone and VoIP audio, leaving flags in the shared ConfStatusStore
 * so a later restore knows what the phone stopped. Speaker or earpiece choices become a preferred
 * device type, are kept in the conference app-context params and are applied through
 * updateCommunicationDevice; route switches come back through onAudioRouteSwitched to set the
 * loudspeaker and device GUID. initialize registers for phone, route and device events;
 * unInitialize removes these and drops the instance.
 */
package com.belrozo.videobox.conference.module;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.data.AudioStatusData;
import com.belrozo.videobox.conference.model.message.ConfMessage;
import com.belrozo.videobox.conference.model.message.ConfMessageKey;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.status.ConfStatusStore;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.monitorlog.MonitorLogger;
import com.belrozo.videobox.sdk.ServiceLocator;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.view.tipsnew.NormalMessageButtonTipNew;
import com.belrozo.zauto.AutoManager;
import com.belrozo.zauto.helper.AutoCallExtrasHelper;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.voiceengine.VoiceEngineCompat;

import unnamed.AudioRouteManagerFactory;
import unnamed.BaseAudioRouteManager;
import unnamed.BuilderUtils;
import unnamed.BundleFactory;
import unnamed.DeviceInfo;
import unnamed.AudioRouteConfig;
import unnamed.PermissionRequestHelper;
import unnamed.RouteChangeListener;
import unnamed.StringFormatter;

import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.core.data.AppContextParams;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * Singleton for conference audio around phone calls, holds and route changes. Most handlers branch
 * on the ConnectionService router (AudioRouteConfig): the phone-call paths return early when it is enabled, and the
 * ConnectionService paths run only when it is.
 */
public class AudioStatusManager extends BaseAudioStateMgr implements RouteChangeListener {
    /**
     * Log tag for this class's messages.
     */
    private static final String TAG3 = "ZmNewAudioStatusMgr";
    private static AudioStatusManager instance = null;
    /**
     * Holds the same key string that savePreferredLoudSpeakerStatus and
     * getPreferedLoudSpeakerStatus write and read as a literal.
     */
    private final String prefKey = "PreferedLoudspeakerStatus_new";
    /**
     * Set by registerDeviceCallback on Android S and later; unregisterDeviceCallback skips
     * unregistering while it is null.
     */
    AudioDeviceCallback deviceCallback;
    /**
     * Becomes true after the first load from the app-context params, so later reads return the
     * in-memory value without reloading.
     */
    private boolean paramLoaded = false;
    /**
     * -1 means no preference has been set or loaded, and onConfInstTypeChanged then changes
     * neither route; 1 means speaker and 0 means not speaker.
     */
    private int preferedLoudSpeakerStatus = -1;
    /**
     * Makes the loaded-preference check in onConfInstTypeChanged run once per instance; it stays
     * false while audio is held, so the check waits for a later call.
     */
    private boolean speakerStatusChecked = false;
    /**
     * Last value passed to postMyAudioStatusChanged; isAbstractAudioActive requires it to be true.
     */
    private boolean audioRouteReady = false;

    private AudioStatusManager() {
    }

    /** Stops playout and unmuted VoIP audio while audio is held; returns whether audio is held. */
    private boolean stopAudioIfNeeded(int i) {
        // Always returns false while ConnectionService is enabled, so callers go on to change the
        // route. While held, it returns true even if audio was already stopped; the playout-stopped-by-phone flag
        // keeps the stop from running twice.
        ConfStatusStore audioStatus = ConfInstMgr.getInstance().getAudioStatus();
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(i);
        if (AudioRouteConfig.getInstance().isConnectionServiceEnabled() || audioObj == null || !isAudioHeld()) {
            return false;
        }
        if (isAudioSessionActive() && !audioStatus.isPlayoutStoppedByPhone()) {
            audioObj.setLoudSpeakerStatus(false);
            // Uses the user of the given instance, unlike onAbstractHoldChanged, which reads the
            // scene-instance user when restoring.
            CmmUser myself = ConfInstMgr.getInstance().getConfInst(i).getMyself();
            if (myself != null) {
                ConfAppProtos.CmmAudioStatus audioStatusObj = myself.getAudioStatusObj();
                // The audio-stopped-by-phone flag records that VoIP audio was live and unmuted, which tells
                // onAbstractHoldChanged to start it again.
                if (audioStatusObj != null && audioStatusObj.getAudiotype() == 0 && !audioStatusObj.getIsMuted()) {
                    audioObj.stopAudio();
                    audioStatus.setAudioStoppedByPhone(true);
                }
            }
            audioObj.stopPlayout();
            audioStatus.setPlayoutStoppedByPhone(true);
        }
        return true;
    }

    /**
     * Stores z as audioRouteReady, shows the hold-audio tip only when z is true and the audio type
     * is 0 (dismissing it otherwise), then broadcasts MY_AUDIO_STATUS_CHANGED for the current
     * instance type on the event bus.
     */
    private void postMyAudioStatusChanged(boolean z) {
        this.audioRouteReady = z;
        updateAudioConnection(z);
        AudioStatusData audioStatusData = new AudioStatusData(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), true);
        UIMsgArgs uIMsgArgs = new UIMsgArgs(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), ZmConfUICmdType.MY_AUDIO_STATUS_CHANGED);
        ConfUiCommand confUiCommand = new ConfUiCommand(uIMsgArgs, audioStatusData);
        ConfEventBus.getInstance().getDispatcher().dispatch(confUiCommand);
    }

    /**
     * Looked up on every call, so after the factory switches managers each call reaches the new
     * one; onRouteManagerChanged re-adds this listener to it.
     */
    private static BaseAudioRouteManager getAudioRouteManager() {
        return AudioRouteManagerFactory.getInstance().getCurrentRouteManager();
    }

    /**
     * The method lock and the inner block both lock the class object, so one instance is created
     * until unInitialize clears it; a later call then builds a new instance whose fields start
     * from their initial values.
     */
    public static synchronized AudioStatusManager getInstance() {
        AudioStatusManager audioStatusManager;
        synchronized (AudioStatusManager.class) {
            if (instance == null) {
                instance = new AudioStatusManager();
            }
            audioStatusManager = instance;
        }
        return audioStatusManager;
    }

    /**
     * z is true for a real phone off-hook and false when called from onAbstractMuteChanged. Only
     * the true case sets the off-hook, audio-stopped and playout-stopped flags that onAbstractHoldChanged
     * restores from. onAudioPaused is skipped if the session is inactive, or if the audio object,
     * own user or its audio status is missing.
     */
    private void handleCallOffHook(int i, boolean z) {
        ConfStatusStore audioStatus = ConfInstMgr.getInstance().getAudioStatus();
        // The off-hook flag is set even when the conference or session is inactive and nothing
        // else is done.
        if (z) {
            audioStatus.setPhoneCallOffHook(true);
        }
        if (!BuilderUtils.isConfActive() || !isAudioSessionActive()) {
            return;
        }
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(i);
        if (audioObj == null) {
            return;
        }
        if (isAudioSessionActive()) {
            CmmUser user = ConfInstMgr.getInstance().getConfInst(i).getMyself();
            if (user == null) {
                return;
            }
            ConfAppProtos.CmmAudioStatus audioStatusObj = user.getAudioStatusObj();
            if (audioStatusObj == null) {
                return;
            }
            if (audioStatusObj.getAudiotype() == 0 && !audioStatusObj.getIsMuted()) {
                ConfAudioHelper.stopAudio(audioObj);
                if (z) {
                    audioStatus.setAudioStoppedByPhone(true);
                }
                ToastUtils.show(R.string.zm_msg_audio_stopped_by_call_offhook, 1);
            }
            // Loudspeaker off, playout stop and microphone release run whether or not VoIP was
            // live and unmuted, so a muted or non-VoIP user is silenced too.
            audioObj.setLoudSpeakerStatus(false);
            audioObj.stopPlayout();
            audioObj.unSelectMicrophone();
            if (z) {
                audioStatus.setPlayoutStoppedByPhone(true);
            }
        }
        // Reached only after the steps above; records the current device as the source type and
        // reports changes.
        onAudioPaused(i);
    }

    /**
     * Fetches the AudioManager lazily, like the other members, and registers the callback only on
     * Android S and later.
     */
    private void registerDeviceCallback() {
        if (audioManager == null) {
            audioManager = (AudioManager) VideoBoxApplication.getNonNullInstance().getSystemService("audio");
        }
        if (!ZmOsUtils.isAtLeastS() || audioManager == null) {
            return;
        }
        // The callback reacts only to additions: when a Bluetooth device appears and the
        // conference activity exists, it runs the Bluetooth-permission check in
        // onAbstractContextAttached.
        this.deviceCallback = new AudioDeviceCallback() {
            @Override
            public void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
                AudioStatusManager audioStatusManager = AudioStatusManager.this;
                ArrayList arrayList = new ArrayList();
                for (AudioDeviceInfo audioDeviceInfo : audioDeviceInfoArr) {
                    arrayList.add(audioDeviceInfo);
                }
                boolean hasBluetoothDevice = audioStatusManager.hasBluetoothDevice(arrayList);
                ZMActivity activity = ZMActivity.getActivity(ZmConfActivity.class.getName());
                if (!hasBluetoothDevice || activity == null) {
                    return;
                }
                AudioStatusManager.this.onAbstractContextAttached(activity);
            }
        };
        audioManager.registerAudioDeviceCallback(this.deviceCallback, null);
    }

    /**
     * Unregisters only on Android S and later and only when a callback was registered.
     */
    private void unregisterDeviceCallback() {
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) VideoBoxApplication.getNonNullInstance().getSystemService("audio");
        }
        if (ZmOsUtils.isAtLeastS() && this.audioManager != null && this.deviceCallback != null) {
            this.audioManager.unregisterAudioDeviceCallback(this.deviceCallback);
        }
    }

    /**
     * Records the current device type as the audio source and dispatches
     * MY_AUDIO_SOURCE_TYPE_CHANGED when it differs from the previous communication device.
     * Example: previous type 1 and current 0 sends 0; equal types send nothing. The service
     * locator is told the current type on every call that gets past the audio-object check.
     */
    @Override
    public void onAudioPaused(int i) {
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(i);
        if (audioObj == null) {
            return;
        }
        ConfStatusStore audioStatus = ConfInstMgr.getInstance().getAudioStatus();
        if (audioStatus != null) {
            audioStatus.setAudioSourceType(getAudioRouteManager().getCurrentDeviceType());
        }
        DeviceInfo previousDevice = getAudioRouteManager().mPreCommunicationDevice;
        // A missing previous device counts as -1, so any current type other than -1 is dispatched.
        byte deviceType = previousDevice != null ? previousDevice.type : (byte) -1;
        if (deviceType != getAudioRouteManager().getCurrentDeviceType()) {
            ConfEventBus.getInstance().getDispatcher().dispatch(new ConfMessage(new ConfMessageKey(i, ZmConfNativeMsgType.MY_AUDIO_SOURCE_TYPE_CHANGED), Integer.valueOf(getAudioRouteManager().getCurrentDeviceType())));
        }
        // Type 3 is also the type that onAudioRouteSwitched folds 1000 to 1002 into.
        if (getAudioRouteManager().getCurrentDeviceType() == 3) {
            addBluetoothType();
        }
        ServiceLocator.getService().onAudioSourceTypeChanged(getAudioRouteManager().getCurrentDeviceType());
    }

    /**
     * Passes z to the current audio object and does nothing without one; onAudioRouteSwitched
     * sends false for device type 0 and true for any other.
     */
    public void notifyHeadsetSwitch(boolean z) {
        AudioSessionMgr currentAudioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (currentAudioObj != null) {
            currentAudioObj.notifyVoiceSwitchedToHeadsetOrEarSpeaker(z);
        }
    }

    @Override
    public int getDefaultAudioState() {
        return -1;
    }

    /**
     * Keeps the value in memory first, then writes it to the app-context params only when a
     * default context exists and the conference status is ready. Otherwise the value lives only in
     * memory, and the first load in getPreferedLoudSpeakerStatus keeps it only if the params hold
     * no value for the key.
     */
    public void savePreferredLoudSpeakerStatus(int i) {
        this.preferedLoudSpeakerStatus = i;
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext != null && ConfInstMgr.getInstance().getConfStatus().isReady()) {
            AppContextParams appContextParams = defaultConfContext.getAppContextParams();
            appContextParams.putInt("PreferedLoudspeakerStatus_new", this.preferedLoudSpeakerStatus);
            defaultConfContext.setAppContextParams(appContextParams);
            LogHelper.debug(TAG3, "setPreferedLoudSpeakerStatus for newAudioRouter, save param, status=%d", Integer.valueOf(this.preferedLoudSpeakerStatus));
        }
    }

    /**
     * Calls the base handler first, then detaches this listener and resets the route manager
     * before sending state 8, which under ConnectionService on Android U and later unregisters the
     * account; phone-state listening and audio focus are released last.
     */
    @Override
    public void onCarConnectStateChanged() {
        super.onCarConnectStateChanged();
        LogHelper.info(TAG3, "onConfLeaveComplete");
        getAudioRouteManager().listeners.remove(this);
        getAudioRouteManager().reset();
        onAbstractStateChanged(8);
        stopListeningPhoneState();
        releaseAudioFocus();
    }

    /**
     * Lowers the ringer from mode 2 to mode 1 during an incoming call and sets the ringer-changed
     * flag in the status store; other modes are left alone. Any exception from the AudioManager is
     * logged and swallowed.
     */
    @Override
    public void onCallRinging() {
        if (getAudioRouteManager().shouldSkipRingerMode()) {
            return;
        }
        try {
            AudioManager audioManager = getAudioManager();
            if (audioManager != null && audioManager.getRingerMode() == 2) {
                ConfInstMgr.getInstance().getAudioStatus().setRingerModeChanged(true);
                audioManager.setRingerMode(1);
                LogHelper.debug(TAG3, "Set ringer mode to: 1");
            }
        } catch (Exception e) {
            LogHelper.error(TAG3, e.toString());
        }
    }

    /**
     * Under ConnectionService the phone-call path returns early; otherwise the idle state restores
     * audio through onAbstractHoldChanged(true), which also clears the off-hook flag.
     */
    @Override
    public void onCallIdle() {
        if (AudioRouteConfig.getInstance().isConnectionServiceEnabled()) {
            return;
        }
        LogHelper.info(TAG3, "onPhoneCallIdle");
        onAbstractHoldChanged(true);
    }

    /**
     * Acts only when the stream type is 0, the device supports telephony or has a wired or
     * Bluetooth output, and j is 0. Device types 1, 2 and 3 store speaker status 0, any other
     * stores 1, and i is then applied as the preferred device through onAbstractVolumeChanged.
     * Example: i = 0 gives status 1, the status onAbstractAudioTypeChanged stores for speaker.
     */
    @Override
    public void onAbstractAudioEvent(Context context, long j, int i) {
        int currentConfInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        AudioSessionMgr currentAudioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (currentAudioObj == null) {
            return;
        }
        boolean z = VoiceEngineCompat.getAudioStreamType() == 0;
        boolean isFeatureTelephonySupported = ZmDeviceUtils.isFeatureTelephonySupported(context);
        if (!z || (!isFeatureTelephonySupported && !getAudioRouteManager().hasWiredOrBluetooth()) || j != 0) {
            return;
        }
        boolean z2 = i == 3 || i == 2 || i == 1;
        currentAudioObj.setPreferedLoudSpeakerStatus(z2 ? 0 : 1);
        savePreferredLoudSpeakerStatus(z2 ? 0 : 1);
        onAbstractVolumeChanged(currentConfInstType, i);
    }

    /**
     * Handles only command 5 and returns false for others or when the audio object, stream type or
     * AudioManager is missing. It reports the current stream volume, holds the proximity
     * screen-off wake lock only for device type 1 and releases it for any other, passes chip AEC
     * and tablet facts to the audio object, sets AEC detect mode when asked, then checks
     * auto-start.
     */
    @Override
    public boolean handleAudioCommand(AudioEventData audioEventData) {
        int eventType = audioEventData.getCmd();
        if (eventType != 5) {
            return false;
        }
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(audioEventData.getConfInstType());
        if (audioObj == null) {
            return false;
        }
        Context nonNullInstance = VideoBoxApplication.getNonNullInstance();
        if (audioManager == null) {
            audioManager = (AudioManager) nonNullInstance.getSystemService("audio");
        }
        int streamType = VoiceEngineCompat.getAudioStreamType();
        if (streamType < 0 || audioManager == null) {
            return false;
        }
        notifyVolumeChanged(audioEventData.getConfInstType(), false, audioManager.getStreamVolume(streamType), streamType);
        int currentDeviceType = getAudioRouteManager().getCurrentDeviceType();
        LogHelper.info("ZmBaseAudioRouteManager", BundleFactory.concat(currentDeviceType, "checkScreenOffWakeLock, curCommunicationDevice = "));
        if (currentDeviceType == 1) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                UiUtils.startProximityScreenOffWakeLock(context);
            }
        } else {
            UiUtils.stopProximityScreenOffWakeLock();
        }
        audioObj.notifyChipAECEnabled(VoiceEngineCompat.isChipAECSupported(nonNullInstance));
        audioObj.notifyIsTablet(VoiceEngineCompat.isTablet(nonNullInstance));
        if (VoiceEngineCompat.shouldStartAECDetectMode()) {
            audioObj.setAECDetectMode();
        }
        checkAutoStartAudio();
        return true;
    }

    /**
     * z true prefers the speaker. False prefers the most recent peripheral, read under the route
     * manager's lock, or the earpiece when no peripheral is available. Status 1 is stored for
     * speaker and 0 otherwise; onConfInstTypeChanged maps 1 to device type 0, the type
     * onAudioRouteSwitched turns the loudspeaker on for.
     */
    @Override
    public void onAbstractAudioTypeChanged(int i, boolean z) {
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(i);
        if (audioObj == null) {
            return;
        }
        ConfStatusStore audioStatus = ConfInstMgr.getInstance().getAudioStatus();
        // The source type is recorded from the route before the new preference is applied.
        if (audioStatus != null) {
            audioStatus.setAudioSourceType(getAudioRouteManager().getCurrentDeviceType());
        }
        if (z) {
            getAudioRouteManager().mUserPreferredCommunicationDevice = "SPEAKER";
        } else {
            BaseAudioRouteManager audioRouteManager = getAudioRouteManager();
            if (audioRouteManager.hasSingleHeadsetType()) {
                // This branch reads and writes the preference under the route manager's lock; the
                // speaker and earpiece branches write it without the lock.
                synchronized (audioRouteManager.lock) {
                    audioRouteManager.mUserPreferredCommunicationDevice = audioRouteManager.findLastPeripheralType();
                    LogHelper.debug("ZmBaseAudioRouteManager", "setPeripheralDeviceAsPreferredDevice = isOnlyOnePeripheralDevice = %s", audioRouteManager.mUserPreferredCommunicationDevice);
                }
            } else {
                audioRouteManager.mUserPreferredCommunicationDevice = "EARPIECE";
            }
        }
        audioObj.setPreferedLoudSpeakerStatus(z ? 1 : 0);
        savePreferredLoudSpeakerStatus(z ? 1 : 0);
        // Nothing is applied while audio is held, because onConfInstTypeChanged returns before
        // updateCommunicationDevice in that case.
        onConfInstTypeChanged(i);
        MonitorLogger.logSpeakerSwitch(z);
    }

    /**
     * getAudioRouteManager returns the factory's current manager, so this adds the listener to the
     * manager now in use.
     */
    @Override
    public void onRouteManagerChanged() {
        getAudioRouteManager().listeners.add(this);
    }

    /**
     * Acts as a speaker toggle: when the stream type is 0, the device has telephony or a single
     * headset type, and the audio type is 0, it asks for non-speaker if the speaker is on and for
     * speaker if it is off.
     */
    @Override
    public void onAbstractContextDetached(Context context) {
        int currentConfInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        if (ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj() == null) {
            return;
        }
        boolean z = VoiceEngineCompat.getAudioStreamType() == 0;
        boolean isFeatureTelephonySupported = ZmDeviceUtils.isFeatureTelephonySupported(context);
        boolean peripheralAvailable = getAudioRouteManager().hasSingleHeadsetType();
        if (z && (isFeatureTelephonySupported || peripheralAvailable) && ConfAudioHelper.getAudioType(currentConfInstType) == 0) {
            if (getAudioRouteManager().isSpeakerPhoneOn()) {
                onAbstractAudioTypeChanged(currentConfInstType, false);
            } else {
                onAbstractAudioTypeChanged(currentConfInstType, true);
            }
        }
    }

    /**
     * The return requires audio type 0, so the type-1 part of blocked never decides the result;
     * what remains is that, without ConnectionService, held audio makes it false. The audio type
     * is read for instance type 0.
     */
    @Override
    public boolean isAbstractAudioReady() {
        if (!BuilderUtils.isConfActive() || MeetingCommonUtils.isDeviceAudioDisabled()) {
            return false;
        }
        boolean z = VoiceEngineCompat.getAudioStreamType() == 0;
        boolean isFeatureTelephonySupported = ZmDeviceUtils.isFeatureTelephonySupported(VideoBoxApplication.getNonNullInstance());
        boolean externalDeviceConnected = getAudioRouteManager().hasWiredOrBluetooth();
        long audioType = ConfAudioHelper.getAudioType(0);
        boolean blocked = !AudioRouteConfig.getInstance().isConnectionServiceEnabled() ? audioType == 1 || isAudioHeld() : audioType == 1;
        return z && (isFeatureTelephonySupported || externalDeviceConnected) && audioType == 0 && !blocked;
    }

    /**
     * Loads from the app-context params once, when a default context exists and the conference is
     * ready; before that it returns the in-memory value, -1 if nothing was set. The in-memory
     * value is the load's default, so a stored value replaces it.
     */
    public int getPreferedLoudSpeakerStatus() {
        IDefaultConfContext defaultConfContext;
        if (!this.paramLoaded && (defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext()) != null && ConfInstMgr.getInstance().getConfStatus().isReady()) {
            this.preferedLoudSpeakerStatus = defaultConfContext.getAppContextParams().getInt("PreferedLoudspeakerStatus_new", this.preferedLoudSpeakerStatus);
            LogHelper.debug(TAG3, "getPreferedLoudSpeakerStatus for newAudioRouter, load param, status=%d", Integer.valueOf(this.preferedLoudSpeakerStatus));
            this.paramLoaded = true;
        }
        return this.preferedLoudSpeakerStatus;
    }

    /**
     * In ConnectionService mode, audio type 2 triggers isAbstractAudioPending, which connects
     * VoIP; its result is ignored.
     */
    @Override
    public void onAudioReady() {
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext != null && AudioRouteConfig.getInstance().isConnectionServiceEnabled() && defaultConfContext.isConnectServiceMode()) {
            LogHelper.info(TAG3, "checkAndReconnectVoipForCS is ConnectionMode");
            if (getAudioType() == 2) {
                isAbstractAudioPending();
            }
        }
    }

    /**
     * Sets audio mode 3 without ConnectionService or stream type 0 with it, and only when the
     * config asks for either. Then starts phone-state listening, requests focus for the current
     * instance, joins the route manager's listeners and registers the device callback;
     * unInitialize undoes the phone-state, listener and callback steps.
     */
    public void initialize() {
        LogHelper.info(TAG3, "ZmNewAudioStatusMgr::initialize()");
        if (ConfigHelper.shouldSetAudioMode()) {
            if (!AudioRouteConfig.getInstance().isConnectionServiceEnabled()) {
                VoiceEngineCompat.setAudioMode(3);
            } else {
                VoiceEngineCompat.setAudioStreamType(0);
            }
        }
        startListeningPhoneState();
        requestAudioFocus(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), false);
        getAudioRouteManager().listeners.add(this);
        registerDeviceCallback();
    }

    /**
     * z true comes from call idle: it marks audio disabled and returns if the off-hook path never
     * stopped audio. VoIP audio restarts only if it was recorded as stopped by the phone and is muted now. z
     * false, from unmute, also reports state 4 and posts status for VoIP. Flags are cleared only
     * after a true restore, and the delayed runnable fires after 2000 ms.
     */
    @Override
    public void onAbstractHoldChanged(boolean z) {
        ConfStatusStore audioStatus = ConfInstMgr.getInstance().getAudioStatus();
        if (z) {
            audioStatus.setPhoneCallOffHook(false);
            if (!audioStatus.isPlayoutStoppedByPhone()) {
                return;
            }
        }
        if (!BuilderUtils.isConfActive() || !isAudioSessionActive()) {
            return;
        }
        AudioSessionMgr currentAudioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (currentAudioObj == null) {
            return;
        }
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myself == null) {
            return;
        }
        // Microphone and playout restart for any audio type once the checks pass, undoing the
        // off-hook path's unSelectMicrophone and stopPlayout.
        currentAudioObj.selectDefaultMicrophone();
        currentAudioObj.startPlayout();
        ConfAppProtos.CmmAudioStatus audioStatusObj = myself.getAudioStatusObj();
        if (audioStatusObj == null) {
            return;
        }
        if (audioStatusObj.getAudiotype() == 0) {
            if (audioStatus.isAudioStoppedByPhone() && audioStatusObj.getIsMuted()) {
                currentAudioObj.startAudio();
            }
            if (!z) {
                onAbstractStateChanged(4);
                postMyAudioStatusChanged(false);
            }
        }
        if (z) {
            audioStatus.setPlayoutStoppedByPhone(false);
            audioStatus.setAudioStoppedByPhone(false);
        }
        onAudioStarted();
        this.handler.postDelayed(this.delayedConfTypeRunnable, 2000L);
    }

    /**
     * True only on Android U and later with ConnectionService, audio type 0 and the last posted
     * status being true.
     */
    @Override
    public boolean isAbstractAudioActive() {
        return ZmOsUtils.isAtLeastU() && AudioRouteConfig.getInstance().isConnectionServiceEnabled() && getAudioType() == 0 && this.audioRouteReady;
    }

    /**
     * Tells the factory's current route manager that the route is ready.
     */
    @Override
    public void onAudioUpdated() {
        AudioRouteManagerFactory.getInstance().getCurrentRouteManager().onAudioRouteReady();
    }

    /**
     * Audio type -1 or 0 returns false with no action. Type 2 connects VoIP directly; any other
     * type first disconnects the current audio, then connects VoIP for the current instance, and
     * the connect result is returned. Example: type 1 disconnects, then connects.
     */
    @Override
    public boolean isAbstractAudioPending() {
        long audioType = getAudioType();
        if (audioType == -1) {
            return false;
        }
        if (0 != audioType) {
            if (audioType != 2) {
                LogHelper.info(TAG3, "disconnectAudio in connectVoipForCS");
                disconnectAudio();
            }
            return connectVoIP(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        }
        return false;
    }

    /**
     * Under ConnectionService the phone-call path returns early; otherwise it runs the off-hook
     * path with z true, so the restore flags get set.
     */
    @Override
    public void onCallOffHook(int i) {
        if (AudioRouteConfig.getInstance().isConnectionServiceEnabled()) {
            return;
        }
        LogHelper.info(TAG3, "onPhoneCallOffHook");
        handleCallOffHook(i, true);
    }

    /**
     * On Android U and later with ConnectionService, passes z as the local call silence flag to
     * the auto call helper when one exists.
     */
    @Override
    public void onAbstractResumeChanged(boolean z) {
        if (ZmOsUtils.isAtLeastU() && AudioRouteConfig.getInstance().isConnectionServiceEnabled()) {
            AutoCallExtrasHelper callHelper = AutoManager.getInstance(VideoBoxApplication.getNonNullInstance()).getCallHelper();
            if (callHelper != null) {
                callHelper.setLocalCallSilence(z);
            }
        }
    }

    @Override
    public void onVoipConnected() {
    }

    /**
     * Clears instance last, so the next getInstance call builds a fresh manager with its one-time
     * flags reset.
     */
    public void unInitialize() {
        LogHelper.info(TAG3, "ZmNewAudioStatusMgr::unInitialize()");
        stopListeningPhoneState();
        getAudioRouteManager().listeners.remove(this);
        unregisterDeviceCallback();
        instance = null;
    }

    /**
     * Runs onAudioPaused first, so the source type is recorded even when no audio object exists.
     * Types 1000 to 1002 are looked up as type 3 for the device GUID, which is set only when
     * non-empty, and the loudspeaker is turned on only for type 0. Example: type 1001 becomes 3,
     * loudspeaker off, notifyHeadsetSwitch(true).
     */
    @Override
    public void onAudioRouteSwitched() {
        int currentConfInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        onAudioPaused(currentConfInstType);
        LogHelper.info(TAG3, "onCommunicationDeviceChanged");
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(currentConfInstType);
        if (audioObj == null) {
            return;
        }
        int currentDeviceType = getAudioRouteManager().getCurrentDeviceType();
        LogHelper.info(TAG3, "onCommunicationDeviceChanged, CurrentCommunicationDevice:%d", Integer.valueOf(currentDeviceType));
        if (currentDeviceType == 1000 || currentDeviceType == 1002 || currentDeviceType == 1001) {
            currentDeviceType = 3;
        }
        String deviceGuid = AudioSettingHelper.getInstance().getDeviceGuid(VideoBoxApplication.getNonNullInstance(), currentDeviceType);
        if (!StringUtils.isEmptyOrNull(deviceGuid)) {
            audioObj.setAndroidAudioDeviceGuid(deviceGuid);
        }
        boolean z = currentDeviceType == 0;
        audioObj.setLoudSpeakerStatus(z);
        if (z) {
            notifyHeadsetSwitch(false);
        } else {
            notifyHeadsetSwitch(true);
        }
    }

    @Override
    public void onAudioDeviceTypeChanged(int i) {
    }

    /**
     * The held check comes first: when it reports held, neither the one-time preference check nor
     * the route update runs. Otherwise status 0 picks device type 1 only when no wired or
     * Bluetooth output exists, status 1 picks type 0, and -1 changes nothing, before
     * updateCommunicationDevice applies the route.
     */
    @Override
    public void onConfInstTypeChanged(int i) {
        ZmAudioMultiInstHelper.getInstance().getAudioObj(i);
        if (stopAudioIfNeeded(i)) {
            return;
        }
        if (!this.speakerStatusChecked) {
            BaseAudioRouteManager audioRouteManager = getAudioRouteManager();
            int preferedLoudSpeakerStatus = getPreferedLoudSpeakerStatus();
            LogHelper.info("ZmBaseAudioRouteManager", "checkLoadedSpeakerStatus, status = %d", Integer.valueOf(preferedLoudSpeakerStatus));
            if (preferedLoudSpeakerStatus == 0 && !audioRouteManager.hasWiredOrBluetooth()) {
                audioRouteManager.setPreferredDeviceType(1);
            } else if (preferedLoudSpeakerStatus == 1) {
                audioRouteManager.setPreferredDeviceType(0);
            }
            this.speakerStatusChecked = true;
        }
        getAudioRouteManager().updateCommunicationDevice();
    }

    /**
     * Runs on Android S and later only while BLUETOOTH_CONNECT is not granted. defaultAudioType
     * serves as a countdown: it is decremented on every such call, and the prompt goes on only
     * when its old value was above 0. If the permission can no longer be requested a toast is
     * shown; a context that is not a FragmentActivity gets nothing, though the count still drops.
     */
    @Override
    public void onAbstractContextAttached(Context context) {
        if (!ZmOsUtils.isAtLeastS() || PermissionUtils.hasPermission(context, "android.permission.BLUETOOTH_CONNECT")) {
            return;
        }
        int i = this.defaultAudioType;
        this.defaultAudioType = i - 1;
        if (i <= 0) {
            return;
        }
        LogHelper.info(TAG3, "checkBluetoothPermission, mBluetoothTipShownCnt = %d", Integer.valueOf(this.defaultAudioType));
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (!PermissionRequestHelper.canRequestPermission(activity, "android.permission.BLUETOOTH_CONNECT")) {
                ToastUtils.show(activity.getString(R.string.zm_msg_unable_access_notifications_516165), 1);
                return;
            }
            PermissionUtils.requestPermissions(activity, new String[]{"android.permission.BLUETOOTH_CONNECT"}, 1030);
        }
    }

    /**
     * Posts status z first. True pauses audio through the off-hook path with z false, so no
     * restore flags are set; false restarts audio through onAbstractHoldChanged(false), which
     * skips the playout-stopped check.
     */
    @Override
    public void onAbstractMuteChanged(boolean z) {
        postMyAudioStatusChanged(z);
        if (z) {
            handleCallOffHook(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), false);
        } else {
            onAbstractHoldChanged(false);
        }
    }

    /**
     * Records only whether focus is held; i is not used.
     */
    @Override
    public void onAbstractAudioChanged(int i, boolean z) {
        ConfInstMgr.getInstance().getAudioStatus().setAudioFocusGained(z);
    }

    /**
     * Sets i2 as the preferred device type unless audio is held, but updates the communication
     * device in both cases, unlike onConfInstTypeChanged, which returns when held.
     */
    @Override
    public void onAbstractVolumeChanged(int i, int i2) {
        ZmAudioMultiInstHelper.getInstance().getAudioObj(i);
        if (!stopAudioIfNeeded(i)) {
            getAudioRouteManager().setPreferredDeviceType(i2);
        }
        getAudioRouteManager().updateCommunicationDevice();
    }

    /**
     * Reads the instance user's audio type: 0 sends state 4 and posts status false, which hides
     * the hold tip, then updates the route; any other type hides the tip and sends state 32, which
     * under ConnectionService on Android U and later checks and holds.
     */
    @Override
    public void onAudioTypeChanged(int i) {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(i).getMyself();
        if (user == null) {
            return;
        }
        ConfAppProtos.CmmAudioStatus audioStatusObj = user.getAudioStatusObj();
        if (audioStatusObj == null) {
            return;
        }
        long audiotype = audioStatusObj.getAudiotype();
        LogHelper.info(TAG3, BundleFactory.concat(i, audiotype, "checkSetConnectionState, instType = ", ", audioType = "));
        if (audiotype == 0) {
            onAbstractStateChanged(4);
            postMyAudioStatusChanged(false);
            getAudioRouteManager().updateCommunicationDevice();
        } else if (audiotype == 1) {
            showHoldAudioTip(false);
            onAbstractStateChanged(32);
        } else {
            showHoldAudioTip(false);
            onAbstractStateChanged(32);
        }
    }

    /**
     * Reports the route manager's current device type as the audio state.
     */
    @Override
    public int getCurrentAudioState() {
        return getAudioRouteManager().getCurrentDeviceType();
    }

    /**
     * Finds the tip by the TIP_HOLDING_AUDIO tag: true shows it only when no fragment has that
     * tag, so repeated calls do not stack tips; false dismisses it only when it is a
     * NormalMessageButtonTipNew. Without the conference activity nothing happens.
     */
    private void showHoldAudioTip(boolean z) {
        ZMActivity activity = ZMActivity.getActivity(ZmConfActivity.class.getName());
        if (activity == null) {
            return;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TipMessageType.TIP_HOLDING_AUDIO.name());
        if (!z) {
            if (fragment instanceof NormalMessageButtonTipNew) {
                ((NormalMessageButtonTipNew) fragment).dismiss();
            }
        } else if (fragment == null) {
            NormalMessageButtonTipNew.show(activity.getSupportFragmentManager(), new MessageTip.Builder(TipMessageType.TIP_HOLDING_AUDIO.name(), 0L).withMessage(activity.getString(R.string.zm_msg_unhold_meeting_audio_894165)).build());
        }
    }

    /**
     * Asks the current route manager to prepare a Bluetooth route; onAbstractHoldChanged calls
     * this after a restore.
     */
    @Override
    public void onAudioStarted() {
        AudioRouteManagerFactory.getInstance().getCurrentRouteManager().prepareBluetoothRoute();
    }

    /**
     * Example: z true with audio type 0 shows the tip; z false or any other type dismisses it.
     */
    private void updateAudioConnection(boolean z) {
        long audioType = getAudioType();
        showHoldAudioTip(z && audioType == 0);
    }

    /**
     * Matches three AudioDeviceInfo type codes and skips null entries; returns false below Android
     * S or for a null list.
     */
    private boolean hasBluetoothDevice(List<AudioDeviceInfo> list) {
        if (ZmOsUtils.isAtLeastS() && list != null) {
            for (AudioDeviceInfo audioDeviceInfo : list) {
                if (audioDeviceInfo != null && (audioDeviceInfo.getType() == 7 || audioDeviceInfo.getType() == 26 || audioDeviceInfo.getType() == 23)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Same Bluetooth check as the device callback, but over
     * AudioManager.getAvailableCommunicationDevices, which needs Android S; when a match is found
     * and the conference activity exists, it runs the permission check in
     * onAbstractContextAttached.
     */
    @Override
    public void onAudioDeviceListChanged() {
        AudioManager audioManager;
        if (!ZmOsUtils.isAtLeastS()) {
            return;
        }
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) VideoBoxApplication.getNonNullInstance().getSystemService("audio");
        }
        boolean hasBluetoothDevice = (this.audioManager == null || (audioManager = this.audioManager) == null) ? false : hasBluetoothDevice(audioManager.getAvailableCommunicationDevices());
        ZMActivity activity = ZMActivity.getActivity(ZmConfActivity.class.getName());
        if (!hasBluetoothDevice || activity == null) {
            return;
        }
        onAbstractContextAttached(activity);
    }

    /**
     * Acts only on Android U and later with ConnectionService; each command first passes the
     * current audio type to setVoipAudioMode. Command 1 starts the call, 2 drops it, 4 and 16
     * schedule it active, 8 unregisters the account, 32 checks and holds, and any other value does
     * nothing more. Example: 16 skips the 8 branch and falls out to scheduleActive.
     */
    @Override
    public void onAbstractStateChanged(int i) {
        if (ZmOsUtils.isAtLeastU() && AudioRouteConfig.getInstance().isConnectionServiceEnabled()) {
            AutoManager autoManager = AutoManager.getInstance(VideoBoxApplication.getNonNullInstance());
            LogHelper.info(TAG3, BundleFactory.concat(i, "executeConnectionCmd, cmd = "));
            autoManager.setVoipAudioMode(getAudioType());
            if (i != 1) {
                if (i != 2) {
                    if (i != 4) {
                        if (i != 8) {
                            if (i != 16) {
                                if (i == 32) {
                                    autoManager.checkAndHold();
                                    return;
                                }
                                return;
                            }
                        } else {
                            autoManager.unregisterAccount();
                            return;
                        }
                    }
                    autoManager.scheduleActive();
                    return;
                }
                autoManager.dropCall();
                return;
            }
            autoManager.startCall();
        }
    }
}
