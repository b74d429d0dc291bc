/*
 * Keeps the meeting's audio output route and playback state in step with the device's
 * surroundings: Bluetooth SCO and A2DP, wired headsets, phone calls, audio focus and car
 * connections. Most handlers adjust the AudioSessionMgr of a conference instance (loudspeaker,
 * playout, microphone, starting or stopping audio) and then call onAudioPaused. That call
 * recomputes the audio source type and fallback type into the ConfStatusStore shared through
 * ConfInstMgr, and dispatches a message on ConfEventBus when the source type changed. Store flags
 * such as playout-stopped-by-phone and audio-stopped-by-focus-loss record what a call or a focus
 * loss turned off, so that the matching idle or focus-gain handler can turn it back on. The
 * singleton registers with ConfInstMgr when it is built, initialize starts phone-state listening,
 * subscribes to BluetoothScoController and requests audio focus, and unInitialize undoes the first
 * two and drops the singleton.
 */
package com.belrozo.videobox.conference.module;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.message.ConfMessage;
import com.belrozo.videobox.conference.model.message.ConfMessageKey;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.status.ConfStatusStore;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.monitorlog.MonitorLogger;
import com.belrozo.videobox.sdk.ServiceLocator;

import org.webrtc.voiceengine.VoiceEngineCompat;

import unnamed.HeadsetStatusListener;
import unnamed.BluetoothScoController;
import unnamed.BuilderUtils;
import unnamed.PermissionRequestHelper;
import unnamed.StringFormatter;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * Single instance reached through getInstance; it receives headset callbacks from
 * BluetoothScoController only after initialize has added it as a listener.
 */
public class AudioStatusMgr extends BaseAudioStateMgr implements HeadsetStatusListener {

    private static final String TAG2 = "ZmAudioStatusMgr";

    /**
     * Cleared by unInitialize, so the next getInstance call builds a fresh manager, and that
     * manager registers itself with ConfInstMgr again.
     */
    @Nullable
    private static AudioStatusMgr sInstance;

    /**
     * Registration with ConfInstMgr happens in the constructor rather than in initialize, so it
     * takes place as soon as any caller first asks for the instance.
     */
    private AudioStatusMgr() {
        ConfInstMgr.getInstance().addListener(this);
    }

    @NonNull
    public static AudioStatusMgr getInstance() {
        if (sInstance == null) {
            sInstance = new AudioStatusMgr();
        }
        return sInstance;
    }

    /**
     * Most routing handlers in this class end by calling this, so the stored source type reflects
     * the route after their changes, and on this path the SDK service is always notified.
     */
    @Override
    public void onAudioPaused(int confInstType) {
        updateAudioSourceType(confInstType, true);
    }

    /**
     * The recompute of onAudioPaused. With notify false the SDK's service is not told: the SDK
     * calls it from inside that notification, and telling it again would loop.
     */
    public void updateAudioSourceType(int confInstType, boolean notify) {
        // Without a session object for this instance nothing is recomputed, and the store and the
        // event bus are left untouched.
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
        if (audioObj == null) {
            return;
        }
        // When the engine's stream type equals 3, the final else branch stores source type 0 and
        // fallback -1 whatever headsets are present.
        boolean connected = VoiceEngineCompat.getAudioStreamType() == 3;
        // Device-specific routing needs telephony support or some headset; a device with neither
        // also falls through to the 0 / -1 branch.
        boolean useTelephonyAudio = ZmDeviceUtils.isFeatureTelephonySupported(
                VideoBoxApplication.getInstance());
        BluetoothScoController bluetoothAudio = BluetoothScoController.getInstance();
        boolean isHeadsetConnected = bluetoothAudio.isBluetoothHeadsetOn || bluetoothAudio.isWiredHeadsetOn;

        ConfStatusStore omObj = ConfInstMgr.getInstance().getAudioStatus();
        // Saved so that after the recompute the bus message goes out only when the source type
        // actually changed.
        int oldPreferAudioType = omObj.getAudioSourceType();
        // Example: stream type not 3, wired headset plugged in, loudspeaker off and no SCO link:
        // the inner else skips both Bluetooth cases and stores source 2 with fallback 0.
        if (!connected && (useTelephonyAudio || isHeadsetConnected)) {
            // use Loadspeaker for audio
            if (audioObj.getLoudSpeakerStatus()
                    && (!bluetoothAudio.isBluetoothScoConnected || !VoiceEngineCompat.isBluetoothScoSupported())
            ) {
                // Loudspeaker on and SCO not usable gives source 0, and the fallback records which
                // output is present: 0 for a Bluetooth headset, 2 for a wired one, otherwise 1.
                omObj.setAudioSourceType(0);
                if (bluetoothAudio.isBluetoothHeadsetOn) {
                    omObj.setFallbackAudioType(0);
                } else if (BluetoothScoController.getInstance().isWiredHeadsetOn) {
                    omObj.setFallbackAudioType(2);
                } else {
                    omObj.setFallbackAudioType(1);
                }
            } else {
                // Otherwise the source follows the first output that qualifies, in order: SCO
                // connected and supported, then a Bluetooth headset in A2DP mode or with SCO
                // active, then a wired headset, then 1; the fallback is 0 in all of these.
                if (bluetoothAudio.isBluetoothScoConnected && VoiceEngineCompat.isBluetoothScoSupported()) {
                    omObj.setAudioSourceType(3);
                    addBluetoothType();
                } else if (bluetoothAudio.isBluetoothHeadsetOn && (CallActionResponseFactory.getInstance().isUseA2dpMode()
                        || CallActionResponseFactory.getInstance().isBluetoothScoActive())) {
                    omObj.setAudioSourceType(3);
                    addBluetoothType();
                } else if (BluetoothScoController.getInstance().isWiredHeadsetOn) {
                    omObj.setAudioSourceType(2);
                } else {
                    omObj.setAudioSourceType(1);
                }
                omObj.setFallbackAudioType(0);
            }
        } else {
            omObj.setAudioSourceType(0);
            omObj.setFallbackAudioType(-1);
        }

        // Listeners on ConfEventBus get the new source type as the payload, keyed by this
        // conference instance.
        if (oldPreferAudioType != omObj.getAudioSourceType()) {
            ConfEventBus.getInstance().getDispatcher().dispatch(
                    new ConfMessage<>(new ConfMessageKey(confInstType,
                            ZmConfNativeMsgType.MY_AUDIO_SOURCE_TYPE_CHANGED), omObj.getAudioSourceType()));
        }

        // The recompute and the bus message happen whatever notify is; only the service callback
        // depends on it.
        if (notify) {
            ServiceLocator.getService().onAudioSourceTypeChanged(omObj.getAudioSourceType());
        }
    }

    /**
     * The connecting clip started on the meeting's audio stream: the audio source (speaker,
     * earpiece, headset) is worked out again, so that the clip is heard where the meeting will be.
     */
    public void notifyDuduStarted(int confInstType) {
        updateAudioSourceType(confInstType, true);
    }

    /**
     * Both getters read the shared store from ConfInstMgr, so they return whatever the last
     * updateAudioSourceType call left there, for whichever instance it ran.
     */
    @Override
    public int getCurrentAudioState() {
        return ConfInstMgr.getInstance().getAudioStatus().getAudioSourceType();
    }

    @Override
    public int getDefaultAudioState() {
        return ConfInstMgr.getInstance().getAudioStatus().getFallbackAudioType();
    }

    /**
     * After the base handling, phone-state listening stops and audio focus is released, then audio
     * is moved off its current output: Bluetooth audio is stopped if it is the route, otherwise
     * the default session's loudspeaker is switched off if it was on.
     */
    @Override
    public void onCarConnectStateChanged() {
        super.onCarConnectStateChanged();
        stopListeningPhoneState();
        releaseAudioFocus();
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance()
                .getDefaultAudioObj();
        if (CallActionResponseFactory.getInstance().isRoutingToBluetooth()) {
            CallActionResponseFactory.getInstance().stopBluetoothAudio();
        } else {
            if (audioSessionMgr != null
                    && audioSessionMgr.getLoudSpeakerStatus()) {
                audioSessionMgr.setLoudSpeakerStatus(false);
            }
        }
    }

    @Override
    public boolean isAbstractAudioPending() {
        return false;
    }

    @Override
    public void onAudioReady() {

    }

    /**
     * When SCO goes off, onConfInstTypeChanged first reapplies the preferred route; onAudioPaused
     * then recomputes the source type in both cases. CallActionResponseFactory hears the SCO state
     * and the hold state only when the current instance has a session object.
     */
    @Override
    public void onBluetoothScoAudioStatus(boolean isAudioOn) {
        int confInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        if (!isAudioOn) {
            onConfInstTypeChanged(confInstType);
        }
        onAudioPaused(confInstType);

        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
        if (audioObj == null) {
            return;
        }

        CallActionResponseFactory.getInstance().onBluetoothScoStatusChanged(isAudioOn, isAudioHeld());
    }

    /**
     * With no wired headset, a ringing call turns a normal ringer to vibrate and records that in
     * the store through setRingerModeChanged. A ringer that is already silent or vibrating is left
     * alone and the flag is not set. Exceptions from AudioManager are logged and not rethrown.
     */
    @Override
    public void onCallRinging() {
        if (!BluetoothScoController.getInstance().isWiredHeadsetOn) {
            try {
                AudioManager audioManager = getAudioManager();
                if (audioManager != null) {
                    if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                        ConfInstMgr.getInstance().getAudioStatus().setRingerModeChanged(true);
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                        LogHelper.debug("ZmAudioStatusMgr", "Set ringer mode to: " + AudioManager.RINGER_MODE_VIBRATE, new Object[0]);
                    }
                }
            } catch (Exception e) {
                LogHelper.error("ZmAudioStatusMgr", e.toString());
            }
        }
    }

    /**
     * Restores what onCallOffHook or the held-audio path stopped, but only when playout was
     * stopped by the phone, a meeting is running and the audio session is active; the off-hook
     * flag is cleared in every case.
     */
    @Override
    public void onCallIdle() {
        LogHelper.info(TAG2, "onPhoneCallIdle");
        ConfStatusStore omObj = ConfInstMgr.getInstance().getAudioStatus();
        omObj.setPhoneCallOffHook(false);
        if (!omObj.isPlayoutStoppedByPhone() || !BuilderUtils.isInConf() || !isAudioSessionActive()) {
            return;
        }
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance()
                .getCurrentAudioObj();
        if (audioSessionMgr == null) {
            return;
        }

        // The self user comes from the scene instance's user settings here, while onCallOffHook
        // looks it up from the conference instance.
        CmmUser me = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting()
                .getMyself();

        if (me == null) {
            return;
        }
        // Microphone and playout come back before the status check, so a null status object leaves
        // playout running but both stopped-by-phone flags still set.
        audioSessionMgr.selectDefaultMicrophone();
        audioSessionMgr.startPlayout();
        ConfAppProtos.CmmAudioStatus audioStatus = me.getAudioStatusObj();
        if (audioStatus == null) {
            return;
        }
        if (audioStatus.getAudiotype() == 0L
                && omObj.isAudioStoppedByPhone() && audioStatus.getIsMuted()) {
            audioSessionMgr.startAudio();
        }
        // Both flags are cleared together, so a later idle event returns early until another call
        // stops playout again.
        omObj.setPlayoutStoppedByPhone(false);
        omObj.setAudioStoppedByPhone(false);

        CallActionResponseFactory.getInstance().resumeBluetooth();
        VoiceEngineCompat.blacklistBluetoothSco(false);
        // Bluetooth is resumed and SCO is taken off the engine blacklist before
        // delayedConfTypeRunnable is posted 2000 ms later; the focus-gain path in
        // onAbstractAudioChanged posts the same runnable after 1000 ms.
        handler.postDelayed(delayedConfTypeRunnable, 2000);
    }

    /**
     * The focus state is written to the shared store on every call, but routing changes only when
     * the instance's audio type is 0, a Bluetooth headset is on, a session exists and A2DP mode is
     * off.
     */
    @Override
    public void onAbstractAudioChanged(int confInstType, boolean hasAudioFocus) {
        LogHelper.debug(TAG2,
                "handleAudioFocus: audioType = " + ConfAudioHelper.getAudioType(0)
                        +
                        ", btOn = " + BluetoothScoController.getInstance().isBluetoothHeadsetOn
                        + ", gain = " + hasAudioFocus,
                new Object[0]);
        ConfInstMgr.getInstance().getAudioStatus().setAudioFocusGained(hasAudioFocus);
        if (ConfAudioHelper.getAudioType(confInstType) == 0L &&
                BluetoothScoController.getInstance().isBluetoothHeadsetOn) {
            AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance()
                    .getAudioObj(confInstType);
            if (audioObj == null) {
                return;
            }
            if (CallActionResponseFactory.getInstance().isUseA2dpMode()) {
                return;
            }
            ConfStatusStore omObj = ConfInstMgr.getInstance().getAudioStatus();
            // On gain, Bluetooth is resumed, SCO is taken off the blacklist and playout restarts;
            // audio restarts only if an earlier loss stopped it, and that flag is then cleared.
            if (hasAudioFocus) {
                CallActionResponseFactory.getInstance().resumeBluetooth();
                VoiceEngineCompat.blacklistBluetoothSco(false);
                audioObj.startPlayout();
                if (omObj.isAudioStoppedByFocusLoss()) {
                    audioObj.startAudio();
                    omObj.setAudioStoppedByFocusLoss(false);
                }
                if (VideoBoxApplication.getGlobalContext() != null) {
                    AudioManager audioManager = (AudioManager) VideoBoxApplication.getGlobalContext().getSystemService(Context.AUDIO_SERVICE);
                    // If AudioManager does not report SCO as on after the resume, the Bluetooth
                    // audio route is stopped again.
                    if (!audioManager.isBluetoothScoOn()) {
                        CallActionResponseFactory.getInstance().stopBluetoothAudio();
                    }
                }
                handler.postDelayed(delayedConfTypeRunnable, 1000);
            } else {
                // On loss, playout always stops, but audio is stopped and flagged only for an
                // unmuted user on audio type 0, so the gain path restarts just what was stopped
                // here.
                audioObj.stopPlayout();
                CmmUser me = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
                if (me != null) {
                    ConfAppProtos.CmmAudioStatus audioStatus = me.getAudioStatusObj();
                    if (audioStatus != null
                            && audioStatus
                            .getAudiotype() == 0L
                            && !audioStatus.getIsMuted()) {
                        ConfAudioHelper.stopAudio(audioObj);
                        omObj.setAudioStoppedByFocusLoss(true);
                    }
                }
            }
        }
    }

    /**
     * Only command 5 is handled, and it returns true once every step has run. Any other command, a
     * missing session, a negative stream type or no AudioManager returns false.
     */
    @Override
    public boolean handleAudioCommand(AudioEventData data) {
        if (data.getCmd() == 5) {
            int confInstType = data.getConfInstType();
            AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
            if (audioObj == null) {
                return false;
            }

            Context context = VideoBoxApplication.getNonNullInstance();
            // audioManager is a cached field, fetched from the application context only on first
            // use.
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }

            int streamType = VoiceEngineCompat.getAudioStreamType();
            if (streamType < 0 || audioManager == null) {
                return false;
            }

            // The current volume of the engine's stream is reported with false as the second
            // argument. Then headset state, chip AEC support and tablet status are pushed out
            // before AEC detect mode and the auto-start check.
            int index = audioManager.getStreamVolume(streamType);
            notifyVolumeChanged(data.getConfInstType(), false, index, streamType);
            boolean isBluetoothOn = BluetoothScoController.getInstance().isBluetoothHeadsetOn;
            boolean isWiredOn = BluetoothScoController.getInstance().isWiredHeadsetOn;
            CallActionResponseFactory.getInstance().updateHeadsetState(isBluetoothOn, isWiredOn);

            boolean isChipAESSupported = VoiceEngineCompat.isChipAECSupported(context);
            audioObj.notifyChipAECEnabled(isChipAESSupported);
            boolean isTablet = VoiceEngineCompat.isTablet(context);
            audioObj.notifyIsTablet(isTablet);
            // check default audio output
            if (VoiceEngineCompat.shouldStartAECDetectMode()) {
                audioObj.setAECDetectMode();
            }

            // check if we need to auto start microphone
            checkAutoStartAudio();

            return true;
        }
        return false;
    }

    /**
     * The preference is stored as 1 or 0 and onConfInstTypeChanged then applies it, so the route
     * changes now instead of at the next event; the switch is logged afterwards.
     */
    @Override
    public void onAbstractAudioTypeChanged(int confInstType, boolean useLoudspeaker) {
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
        if (audioObj == null) {
            return;
        }

        audioObj.setPreferedLoudSpeakerStatus(useLoudspeaker ? 1 : 0);

        // apply the preferred loudspeaker status
        onConfInstTypeChanged(confInstType);
        MonitorLogger.logLoudSpeakerSwitch(useLoudspeaker);
    }

    /**
     * Applies the session's preferred loudspeaker status to the route. onAudioPaused runs on every
     * path: at the end, when there is no session, and on the early return after Bluetooth audio
     * starts.
     */
    @Override
    public void onConfInstTypeChanged(int confInstType) {
        AudioSessionMgr audioObj =
                ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
        ConfStatusStore omObj = ConfInstMgr.getInstance().getAudioStatus();

        if (audioObj != null) {
            // While audio is held, and only if focus is held and playout was not already stopped
            // by the phone, the loudspeaker goes off, unmuted type-0 audio is stopped and flagged,
            // and playout is stopped and flagged for onCallIdle to restore.
            if (isAudioHeld()) {
                if (omObj.isAudioFocusGained()
                        && !omObj.isPlayoutStoppedByPhone()) {
                    // now audio is on hold, we have
                    // the priority to hold audio,
                    // we should stop current audio
                    // here
                    audioObj.setLoudSpeakerStatus(false);
                    CmmUser me = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
                    if (me != null) {
                        ConfAppProtos.CmmAudioStatus audioStatus = me.getAudioStatusObj();
                        if (audioStatus != null &&
                                audioStatus
                                        .getAudiotype() == 0L &&
                                !audioStatus.getIsMuted()) {
                            audioObj.stopAudio();
                            omObj.setAudioStoppedByPhone(true);
                        }
                    }
                    audioObj.stopPlayout();
                    omObj.setPlayoutStoppedByPhone(true);
                }
            } else {
                // Preference 1 forces the loudspeaker on and drops any Bluetooth audio.
                if (audioObj.getPreferedLoudSpeakerStatus() == 1) {
                    // loudspeaker is preferred
                    CallActionResponseFactory.getInstance().stopBluetoothAudio();
                    audioObj.setLoudSpeakerStatus(true);
                } else {
                    // Bluetooth is chosen when a Bluetooth headset is on, A2DP mode is off, the
                    // prefer type is 3 or -1 or no wired headset is present, and the store allows
                    // the switch. Example: both headsets on with prefer type 2 fails the middle
                    // test, so Bluetooth stops and the loudspeaker rule below runs.
                    LogHelper.debug(TAG2,
                            "isBluetoothHeadsetOn: " + BluetoothScoController.getInstance().isBluetoothHeadsetOn
                                    +
                                    ", ismIsUseA2dpMode: " + CallActionResponseFactory.getInstance().isUseA2dpMode()
                                    +
                                    ", mPreferAudioType: " + omObj.getPreferAudioType(), new Object[0]);
                    // switch to the bluetooth device if it is connected and preferred
                    if (BluetoothScoController.getInstance().isBluetoothHeadsetOn
                            && !CallActionResponseFactory.getInstance().isUseA2dpMode()
                            && (omObj.getPreferAudioType()
                            == 3
                            ||
                            omObj.getPreferAudioType() == -1
                            ||
                            !BluetoothScoController.getInstance().isWiredHeadsetOn)
                            && ConfInstMgr.getInstance().getAudioStatus().canSwitchToBluetooth()) {
                        CallActionResponseFactory.getInstance().startBluetoothAudio();
                        onAudioPaused(confInstType);
                        return;
                    } else {
                        CallActionResponseFactory.getInstance().stopBluetoothAudio();
                        // Preference 0 forces the loudspeaker off. Any other value, such as the -1
                        // set by onHeadsetStatusChanged, turns it on only when neither headset is
                        // present and a meeting is in progress.
                        if (audioObj.getPreferedLoudSpeakerStatus() == 0) {
                            //must stop loudspeaker
                            audioObj.setLoudSpeakerStatus(false);
                        } else {
                            //Depend on the status.
                            audioObj.setLoudSpeakerStatus(
                                    !BluetoothScoController.getInstance().isBluetoothHeadsetOn
                                            &&
                                            !BluetoothScoController.getInstance().isWiredHeadsetOn &&
                                            BuilderUtils.isInConf());
                        }
                    }
                }
            }
        }
        onAudioPaused(confInstType);
    }

    /**
     * Paired with unInitialize; AudioStatusMgrFactory calls both when this manager is the selected
     * one and when switching to or from it.
     */
    public void initialize() {
        startListeningPhoneState();
        BluetoothScoController.getInstance().addListener(this);
        requestAudioFocus(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), false);
    }

    /**
     * After this the singleton reference is null, so later getInstance calls return a new object.
     */
    public void unInitialize() {
        LogHelper.info(TAG2, "ZmAudioStatusMgr unInitialize");
        stopListeningPhoneState();
        BluetoothScoController.getInstance().removeListener(this);
        sInstance = null;
    }

    /**
     * The off-hook flag is stored first, even when no meeting is running or no active session lets
     * the rest run.
     */
    @Override
    public void onCallOffHook(int confInstType) {
        LogHelper.info(TAG2, "onPhoneCallOffHook");
        ConfStatusStore omObj = ConfInstMgr.getInstance().getAudioStatus();
        omObj.setPhoneCallOffHook(true);
        if (!BuilderUtils.isInConf() || !isAudioSessionActive()) {
            return;
        }
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
        if (audioObj == null) {
            return;
        }
        if (!isAudioSessionActive()) {
            onAudioPaused(confInstType);
            return;
        }
        CmmUser me = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        if (me == null) {
            return;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = me.getAudioStatusObj();
        if (audioStatus == null) {
            return;
        }
        // Only an unmuted user on audio type 0 has audio stopped, flagged for onCallIdle and told
        // by a toast. The loudspeaker, playout and microphone are released on every path that
        // reaches this point, and playout is flagged as stopped by the phone.
        if (audioStatus.getAudiotype() == 0L
                && !audioStatus.getIsMuted()) {
            ConfAudioHelper.stopAudio(audioObj);
            omObj.setAudioStoppedByPhone(true);
            ToastUtils.show(R.string.zm_msg_audio_stopped_by_call_offhook, 1);
        }
        audioObj.setLoudSpeakerStatus(false);
        audioObj.stopPlayout();
        audioObj.unSelectMicrophone();
        omObj.setPlayoutStoppedByPhone(true);
        onAudioPaused(confInstType);
    }

    /**
     * True only in a meeting with audio not blocked, stream type 0, telephony or a headset,
     * instance 0 on audio type 0, and audio not held. isAudioUsed also counts type 1, but type 0
     * is required, so only the hold part can still veto.
     */
    @Override
    public boolean isAbstractAudioReady() {
        if (BuilderUtils.isInConf() && !ConfStatusMgr.getInstance().isAudioBlocked()) {
            boolean connected = VoiceEngineCompat.getAudioStreamType() == 0;
            boolean useTelephonyAudio = ZmDeviceUtils.isFeatureTelephonySupported(VideoBoxApplication.getNonNullInstance());
            BluetoothScoController bluetoothAudio = BluetoothScoController.getInstance();
            boolean isHeadsetConnected = bluetoothAudio.isBluetoothHeadsetOn || bluetoothAudio.isWiredHeadsetOn;
            long audioType = ConfAudioHelper.getAudioType(0);
            boolean isAudioUsed = (audioType == 1L)
                    || isAudioHeld();
            if (connected && (useTelephonyAudio || isHeadsetConnected) &&
                    audioType == 0L && !isAudioUsed) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAbstractAudioActive() {
        return false;
    }

    @Override
    public void onAbstractResumeChanged(boolean shouldResume) {

    }

    @Override
    public void onAbstractStateChanged(int confInstType) {

    }

    /**
     * On Android 12 or later, when Bluetooth devices exist but BLUETOOTH_CONNECT is not granted,
     * defaultAudioType is decremented on every call and the permission is asked for only while it
     * was above zero beforehand. If it starts at 2, two attempts are made and later calls only
     * decrement.
     */
    @Override
    public void onAbstractContextAttached(Context context) {
        if (ZmOsUtils.isAtLeastS()
                && !PermissionUtils.hasPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT)
                && BluetoothScoController.getInstance().hasBluetoothDevice()
        ) {
            if (defaultAudioType-- > 0) {
                LogHelper.info(TAG2, "checkBluetoothPermission, mBluetoothTipShownCnt = %d", defaultAudioType);
                // Only a FragmentActivity can ask; if the helper says a request is not possible, a
                // toast is shown instead. Other contexts get nothing beyond the decrement.
                if (context instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) context;
                    if (PermissionRequestHelper.canRequestPermission(activity, Manifest.permission.BLUETOOTH_CONNECT)) {
                        PermissionUtils.requestPermissions(
                                activity,
                                new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                                1030
                        );
                    } else {
                        ToastUtils.show(activity.getString(R.string.zm_msg_unable_access_notifications_516165), 1);
                    }
                }
            }
        }
    }

    /**
     * Sets the current session's loudspeaker preference from eventType and routes through
     * onAbstractVolumeChanged, but only when connected, when telephony or a headset exists, and
     * when the audio type is 0 or audio is held. The permission check at the end runs whenever a
     * session exists.
     */
    @Override
    public void onAbstractAudioEvent(Context context, long audioType, int eventType) {
        int confInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        AudioSessionMgr audioSessionMgr =
                ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioSessionMgr == null) {
            return;
        }

        int deviceType = VoiceEngineCompat.getAudioStreamType();
        // A negative stream type still counts as connected while audio is held.
        boolean connected = deviceType == 0 || (deviceType < 0 && isAudioHeld());
        boolean useTelephonyAudio = ZmDeviceUtils.isFeatureTelephonySupported(context);
        BluetoothScoController bluetoothAudio = BluetoothScoController.getInstance();
        boolean isHeadsetConnected = bluetoothAudio.isBluetoothHeadsetOn || bluetoothAudio.isWiredHeadsetOn;
        if (connected && (useTelephonyAudio || isHeadsetConnected)
                && (audioType == 0L || isAudioHeld())

        ) {
            // && binds tighter than ||, so the preference is 0 for event 1, for event 2, or for
            // event 3 with a Bluetooth headset on; event 3 without one, or any other value, gives
            // 1.
            if (eventType == 3 &&
                    BluetoothScoController.getInstance().isBluetoothHeadsetOn ||
                    eventType == 2 || eventType == 1
            ) {
                audioSessionMgr.setPreferedLoudSpeakerStatus(0);
            } else {
                audioSessionMgr.setPreferedLoudSpeakerStatus(1);
            }

            // eventType is passed as the stream type, so it also becomes the stored prefer audio
            // type.
            onAbstractVolumeChanged(confInstType, eventType);
        }
        onAbstractContextAttached(context);
    }

    @Override
    public void onAbstractMuteChanged(boolean isMuted) {

    }

    @Override
    public void onAbstractHoldChanged(boolean isHeld) {

    }

    /**
     * streamType is stored as the prefer audio type and then chooses the route. Unlike
     * onConfInstTypeChanged, Bluetooth is picked by streamType 3 alone, with no A2DP or
     * canSwitchToBluetooth check, and streamType 2 switches to the wired headset.
     */
    @Override
    public void onAbstractVolumeChanged(int confInstType, int streamType) {
        ConfStatusStore omObj = ConfInstMgr.getInstance().getAudioStatus();
        omObj.setPreferAudioType(streamType);

        AudioSessionMgr audioObj =
                ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
        if (audioObj == null) {
            onAudioPaused(confInstType);
            return;
        }

        // In this method the hold path depends on an active audio session, where
        // onConfInstTypeChanged depends on gained focus.
        if (isAudioHeld()) {
            if (isAudioSessionActive()
                    && !omObj.isPlayoutStoppedByPhone()) {
                // now audio is on hold, we have
                // the priority to hold audio,
                // we should stop current audio
                // here
                audioObj.setLoudSpeakerStatus(false);
                CmmUser me = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
                if (me != null) {
                    ConfAppProtos.CmmAudioStatus audioStatus = me.getAudioStatusObj();
                    if (audioStatus != null
                            && audioStatus
                            .getAudiotype() == 0L
                            && !audioStatus.getIsMuted()) {
                        audioObj.stopAudio();
                        omObj.setAudioStoppedByPhone(true);
                    }
                }
                audioObj.stopPlayout();
                omObj.setPlayoutStoppedByPhone(true);
            }
        } else {
            if (audioObj.getPreferedLoudSpeakerStatus() == 1) {
                // loudspeaker is preferred
                CallActionResponseFactory.getInstance().stopBluetoothAudio();
                audioObj.setLoudSpeakerStatus(true);
            } else {
                // Example: with preference 0, streamType 3 and a Bluetooth headset on, Bluetooth
                // audio starts and the method returns after onAudioPaused. With streamType 2,
                // Bluetooth stops, the route moves to the wired headset and the loudspeaker is
                // switched off.
                if (streamType == 3 && BluetoothScoController
                        .getInstance().isBluetoothHeadsetOn
                ) {
                    CallActionResponseFactory.getInstance().startBluetoothAudio();
                    onAudioPaused(confInstType);
                    return;
                } else {
                    CallActionResponseFactory.getInstance().stopBluetoothAudio();
                    if (streamType == 2) {
                        CallActionResponseFactory.getInstance().switchToWiredHeadset();
                    }
                    // This loudspeaker rule has no in-meeting check, unlike the same rule in
                    // onConfInstTypeChanged.
                    if (audioObj.getPreferedLoudSpeakerStatus() == 0) {
                        // must stop loudspeaker
                        audioObj.setLoudSpeakerStatus(false);
                    } else {
                        // Depend on the status.
                        audioObj.setLoudSpeakerStatus(
                                !BluetoothScoController.getInstance().isBluetoothHeadsetOn &&
                                        !BluetoothScoController.getInstance().isWiredHeadsetOn);
                    }
                }
            }
        }
        onAudioPaused(confInstType);
    }

    /**
     * Ignored while audio is held or outside a meeting. A plug-in, or a headset with a microphone,
     * resets the preference to -1 so the automatic loudspeaker rule in onConfInstTypeChanged picks
     * the route. An unplug with no microphone keeps the old preference.
     */
    @Override
    public void onHeadsetStatusChanged(boolean pluged, boolean hasMicrophone) {
        if (isAudioHeld()
                || !BuilderUtils.isInConf()) {
            return;
        }

        AudioSessionMgr audioObj =
                ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioObj == null) {
            return;
        }

        if (pluged || hasMicrophone) {
            audioObj.setPreferedLoudSpeakerStatus(-1);
        }

        this.onConfInstTypeChanged(ZmAudioMultiInstHelper.getInstance()
                .getCurrentConfInstType());
        CallActionResponseFactory.getInstance().updateHeadsetState(hasMicrophone, pluged);
    }

    /**
     * Uses the same connected, telephony-or-headset and hold-or-type-0 test as
     * onAbstractAudioEvent to flip the loudspeaker through onAbstractAudioTypeChanged: if it is on
     * and SCO is not usable it is turned off, otherwise on. The permission check then runs
     * whenever a session exists.
     */
    @Override
    public void onAbstractContextDetached(Context context) {
        int confInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();

        AudioSessionMgr audioSessionMgr =
                ZmAudioMultiInstHelper.getInstance()
                        .getCurrentAudioObj();
        if (audioSessionMgr == null) {
            return;
        }
        int deviceType = VoiceEngineCompat.getAudioStreamType();
        boolean connected = deviceType == 0 || (deviceType < 0 && isAudioHeld());
        boolean useTelephonyAudio = ZmDeviceUtils.isFeatureTelephonySupported(context);
        BluetoothScoController bluetoothAudio = BluetoothScoController.getInstance();
        boolean isHeadsetConnected = bluetoothAudio.isBluetoothHeadsetOn || bluetoothAudio.isWiredHeadsetOn;

        if (connected && (useTelephonyAudio || isHeadsetConnected)
                && (isAudioHeld()
                || ConfAudioHelper.getAudioType(confInstType) == 0L)) {
            if (audioSessionMgr.getLoudSpeakerStatus() &&
                    (!BluetoothScoController.getInstance().isBluetoothScoConnected ||
                            !VoiceEngineCompat.isBluetoothScoSupported())
            ) {
                onAbstractAudioTypeChanged(confInstType, false);
            } else {
                onAbstractAudioTypeChanged(confInstType, true);
            }
        }
        onAbstractContextAttached(context);
    }
}
