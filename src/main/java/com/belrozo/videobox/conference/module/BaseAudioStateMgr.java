/*
 * Drives the local user's meeting audio across conference instances: it reads the user's audio
 * type from the native conference objects, turns audio sessions on and off, selects microphones
 * and holds or releases audio focus. The code treats type 0 as computer audio and type 1 as
 * telephone audio. Native events enter through onUserStatusChangedBeforeNotifyUI and
 * onAudioCommand, and Android events through the phone-state listener, the volume broadcast
 * receiver and the audio focus listener; each path ends in an abstract hook or a ConfUiCommand
 * posted on the ConfEventBus. Flags such as ready, paused, stopped-on-pause, ringer-changed and
 * the focus snapshot live in the shared ConfStatusStore from ConfInstMgr, while three one-shot
 * flags and a Handler live here. releaseConfResource re-arms those flags and drops pending tasks,
 * and the start/stop listening and register/unregister receiver calls are meant to be paired.
 */
package com.belrozo.videobox.conference.module;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfStatusSnapshot;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.data.AudioStatusData;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.status.ConfStatusStore;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.util.TrackingHelper;
import com.belrozo.videobox.util.ZmdbSectionHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.MeetingAudioHelper;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import java.util.Iterator;

import unnamed.BuilderUtils;
import com.belrozo.videobox.auto.CarConnectionDetector;
import unnamed.HashUtils;
import unnamed.MdmPolicyHolder;
import us.zoom.biz_wrraper.audio.AudioPolicyUtils;

import us.belrozo.mdm.ZoomMdmPolicyProvider;
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.biz_wrraper.utils.PolicyUtils;
import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.CallStateUtils;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.ZmSystemUtils;
import us.zoom.share.base.ShareBase;
import us.zoom.uicommon.activity.ZMActivity;

public abstract class BaseAudioStateMgr implements ConfModuleListener {
    private static final String TAG = "ZmBaseAudioStateMgr";
    /**
     * Cached system AudioManager, filled lazily by stopAudioAndResetMode, handleVolumeChanged and
     * notifyVolumeChanged the first time each needs it; getAudioManager neither reads nor fills
     * this cache.
     */
    protected AudioManager audioManager;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * this object; the volume debounce, the delayed resume callback and delayedConfTypeRunnable
     * run on it, and releaseConfResource drops every task it holds.
     */
    protected Handler handler = new Handler();
    /**
     * One-shot flag for requestAudioFocusForAutoConnect: true means focus has not been requested
     * yet in this conference cycle; it is cleared on first use and set back only by
     * releaseConfResource.
     */
    protected boolean audioFocusRequested = true;
    /**
     * One-shot guard for addRecordAudioType, with the same true-until-used,
     * reset-by-releaseConfResource lifecycle as audioFocusRequested.
     */
    protected boolean recordAudioTypeAdded = true;
    /**
     * One-shot guard for addBluetoothType, re-armed the same way.
     */
    protected boolean bluetoothTypeAdded = true;
    protected int defaultAudioType = 2;

    public static final int FLAG_4 = 4;

    /**
     * Listener installed by listenPhoneState or listenPhoneStateForRingerMode; only the latest one
     * is kept, so stopListeningPhoneState can unregister only that one, and clear() drops the
     * reference without unregistering it.
     */
    private PhoneStateListener phoneStateListener;

    /**
     * Set by registerVolumeReceiver and cleared by unregisterVolumeReceiver, so each of those
     * calls does nothing when the receiver is already in the state it would produce.
     */
    private BroadcastReceiver volumeReceiver;

    /**
     * Last value seen by handleVolumeChanged for the engine's stream, -1 before any; a repeated
     * identical value is ignored rather than restarting the debounce.
     */
    private int currentVolume = -1;

    /**
     * Volume last reported through notifyVolumeChanged, -1 before any; the debounce runnable
     * compares against it to decide whether the change was a raise, so the first report of any
     * value of 0 or more counts as raised.
     */
    private int lastVolume = -1;

    /**
     * Debounce task built on the first qualifying volume change and reused afterwards, so
     * removeCallbacks can cancel the one still pending.
     */
    private Runnable volumeRunnable;

    /**
     * Reads the current instance type when it runs, not when it is posted, so a switch in between
     * is picked up; releaseAudioFocus and releaseConfResource remove it if it is still pending.
     */
    protected Runnable delayedConfTypeRunnable = new Runnable() {
        @Override
        public void run() {
            onConfInstTypeChanged(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        }
    };

    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final long INVALID_LONG = -1L;

    /**
     * Fetches the service from the global context on every call and returns null when there is no
     * context; revertRingerMode uses this path rather than the cached field.
     */
    public AudioManager getAudioManager() {
        Context ctx = VideoBoxApplication.getGlobalContext();
        if (ctx != null) {
            return (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        }
        return null;
    }

    public boolean isAudioStopped() {
        return ConfInstMgr.getInstance().getAudioStatus().isAudioStopped();
    }

    /**
     * Reports the store's ready flag, which onAudioCommand sets on command 5; pauseAudio,
     * tryTurnOnAudioSession and reconnectMicrophone do no session work until it is set.
     */
    public boolean isAudioSessionActive() {
        return ConfInstMgr.getInstance().getAudioStatus().isReady();
    }

    public boolean isTelephonyCallActive() {
        return MeetingCommonUtils.isTelephonyCallActive();
    }

    /**
     * Held means the store's phone-call off-hook flag, which the phone-state listeners seed from
     * TelephonyManager.getCallState.
     */
    public boolean isAudioHeld() {
        return ConfInstMgr.getInstance().getAudioStatus().isPhoneCallOffHook();
    }

    /**
     * True only when all four checks fail: VoIP disabled for the meeting, no in-app phone call, no
     * telephony call, and not a PSTN join with the client only.
     */
    public boolean isAudioIdle() {
        return !isVoIPEnabled()
                && !isZmPhoneCallActive()
                && !isTelephonyCallActive()
                && !MeetingCommonUtils.isPstnJoinWithClientOnly();
    }

    /** The meeting audio is held for a phone call: the spotlight's tips for the leader state then stay away. */
    public boolean isAudioInSpecialMode(int leaderState) {
        return isAudioHeld();
    }

    public boolean isZmPhoneCallActive() {
        return MeetingCommonUtils.isZmPhoneCallActive();
    }

    /**
     * The instance type is read before the readiness check but used only after it; the result is
     * true only for audio type 0, and false while the conference is not ready or the user or
     * status object is missing.
     */
    public boolean isUsingComputerAudio() {
        int confInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        if (!ConfStatusMgr.getInstance().isConfReady()) {
            return false;
        }
        CmmUser mySelf = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        if (mySelf == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audio = mySelf.getAudioStatusObj();
        if (audio == null) {
            return false;
        }
        return 0L == audio.getAudiotype();
    }

    /**
     * Defaults to enabled when there is no conference context or no meeting item; with a meeting
     * item it is enabled only when the meeting's VoIP-off flag is clear and either no MDM policy
     * provider exists or its boolean policy 168 is false.
     */
    public boolean isVoIPEnabled() {
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext != null) {
            MeetingInfoProtos.MeetingInfoProto meetingItem = defaultConfContext.getMeetingItem();
            if (meetingItem != null) {
                ZoomMdmPolicyProvider provider = MdmPolicyHolder.getPolicyProvider();
                // The policy is read here only for the log line; the decision below asks the
                // provider again.
                LogHelper.debug("ZmBaseAudioStateMgrAudio", "isVoIPEnabled() meetingItem.getVoipOff()==" + meetingItem.getVoipOff() + " ZMPolicyUIHelper.isDisableDeviceAudio()==" + (provider == null ? false : provider.getBooleanPolicy(168)), new Object[0]);
                if (!meetingItem.getVoipOff()) {
                    ZoomMdmPolicyProvider policyProvider = MdmPolicyHolder.getPolicyProvider();
                    if (policyProvider == null || !policyProvider.getBooleanPolicy(168)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }
        // Without a conference context VoIP counts as enabled, so isAudioIdle then reports the
        // user as not idle.
        LogHelper.debug(TAG, "isVoIPEnabled() confContext==null", new Object[0]);
        return true;
    }

    /**
     * Blocks automatic telephone connection when the context's user audio choice is anything other
     * than 0 or 3, for example 1 or 2; with no conference context nothing is blocked.
     */
    private boolean isAutoConnectBlocked() {
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext != null) {
            int audioChoiceType = defaultConfContext.getUserAudioChoice();
            if (audioChoiceType != 0 && audioChoiceType != 3) {
                LogHelper.info(TAG, "blockAutoConnectAudio audioChoiceType=%d", audioChoiceType);
                return true;
            }
        }

        return false;
    }

    /**
     * Runs for change code 25 about this user and fans the new audio type out to the UI, focus,
     * telephone and computer-audio handling; a missing user, status object or session for that
     * instance returns silently, so none of the later steps run.
     */
    private void onUserAudioTypeChanged(int confInstType) {
        CmmUser mySelf = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        if (mySelf == null) {
            return;
        }
        ConfAppProtos.CmmAudioStatus audio = mySelf.getAudioStatusObj();
        if (audio == null) {
            return;
        }

        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
        if (audioObj == null) {
            return;
        }

        // The UI hears of the type change before any of the side effects below, whatever the new
        // type is.
        ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(new UIMsgArgs(confInstType, ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED), null));

        long audiotype = audio.getAudiotype();
        // Only the first call in a conference cycle requests focus, and only when the new type is
        // not 2.
        requestAudioFocusForAutoConnect(audiotype);
        if (audiotype == 1L) {
            ConfStatusStore confStatusStore = ConfInstMgr.getInstance().getAudioStatus();
            LogHelper.debug(TAG, "onUserAudioTypeChanged, my audio is switched to telephony. mIsAudioStoppedByCallOffHook=%b, isMuted=%b", confStatusStore.isAudioStoppedByCallOffHook(), audio.getIsMuted());
            // Audio that was stopped because a phone call went off-hook is restarted only when the
            // user is muted, and the flag is cleared so the restart happens once.
            if (confStatusStore.isAudioStoppedByCallOffHook() && audio.getIsMuted()) {
                audioObj.startAudio();
                confStatusStore.setAudioStoppedByCallOffHook(false);
            }
            // Starts true so that a failing query still leads to disabling the phone's own audio.
            boolean isAllowDisablePhoneAudio = true;
            try {
                // by default allow disabling native audio.
                isAllowDisablePhoneAudio = TrackingHelper.getInstance().isAllowDisablePhoneAudio();
            } catch (Exception e) {
                LogHelper.error(TAG, e, "isAllowDisablePhoneAudio");
            }
            if (isAllowDisablePhoneAudio) {
                TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_DISABLE_PHONE_AUDIO.ordinal(), null);//disable native audio
            }
        }
        // Type 0 runs the computer-audio steps in order: started hook, VoIP-connected hook, the
        // record foreground type (once per cycle), the instance-type hook, then the auto-start
        // check; every other type only stops the proximity wake lock.
        if (audiotype == 0L) {
            onAudioStarted();
            onVoipConnected();
            addRecordAudioType();
            onConfInstTypeChanged(confInstType);
            checkAutoStartAudio();
        } else {
            UiUtils.stopProximityScreenOffWakeLock();
        }
    }

    /**
     * Re-arms the three one-shot flags so the next conference requests focus and adds foreground
     * types again, and cancels every pending handler task, including the volume debounce and the
     * delayed resume callback.
     */
    @Override
    public void releaseConfResource() {
        audioFocusRequested = true;
        recordAudioTypeAdded = true;
        bluetoothTypeAdded = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** This user's audio is connected in the current conference instance. */
    public boolean isAudioConnected() {
        return isAudioConnected(ConfInstMgr.getInstance().getCurrentConfInst().getConfInstType());
    }

    /**
     * Connected means the native connect status is exactly 2; a missing user counts as not
     * connected.
     */
    private boolean isAudioConnected(int instType) {
        CmmUser mySelf = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
        return mySelf != null && mySelf.getAudioConnectStatus() == 2;
    }

    /**
     * The left instance only releases its microphone; the joined instance releases and then
     * selects the default, so it always reselects even when it already held one.
     */
    private void switchMicrophone(int joinConfType, int leftConfType) {
        AudioSessionMgr audioMgrOfleftConfType = ZmAudioMultiInstHelper.getInstance().getAudioObj(leftConfType);
        if (audioMgrOfleftConfType != null) {
            LogHelper.info(TAG, "leave confInstType = " + leftConfType);
            audioMgrOfleftConfType.unSelectMicrophone();
        }
        AudioSessionMgr audioManager = ZmAudioMultiInstHelper.getInstance().getAudioObj(joinConfType);
        if (audioManager != null) {
            LogHelper.info(TAG, "join, confInstType = " + joinConfType);
            audioManager.unSelectMicrophone();
            audioManager.selectDefaultMicrophone();
        }
    }


    /**
     * Only command 5 is consumed here (true): the ready flag is set first so onAudioReady and
     * onConfInstTypeChanged already see isAudioSessionActive as true; every other command returns
     * false.
     */
    public boolean onAudioCommand(AudioEventData evt) {
        if (evt.getCmd() == 5) {
            ConfInstMgr.getInstance().getAudioStatus().setReady(true);
            onAudioReady();
            onConfInstTypeChanged(evt.getConfInstType());
            return true;
        }
        return false;
    }

    /**
     * Dispatches native change codes: 25 drives the audio-type path for this user, the group 11,
     * 83, 61 and 62 posts a status change, and 32 or 33 post a view-only talk change; it returns
     * true only for the first two groups, so 32 and 33 report unhandled even after posting.
     */
    public boolean onUserStatusChangedBeforeNotifyUI(int confInstType, int changeType, boolean isMySelf, int userAction, long userId) {
        LogHelper.debug(TAG, "onUserStatusChangedBeforeNotifyUI cmd=%d,instType=%d,isMySelf=%b,userAction=%d,userId=%d", changeType, confInstType, isMySelf, userAction, userId);
        if (changeType == 25) {
            if (isMySelf) {
                onUserAudioTypeChanged(confInstType);
                onAudioTypeChanged(confInstType);
            }
            return true;
        } else if (changeType == 11
                || changeType == 83
                || changeType == 61
                || changeType == 62) {
            if (isMySelf) {
                // The resume hook gets true when the current instance's audio is muted or absent,
                // so muted telephone audio gives true and unmuted computer audio gives false; it
                // reads the current instance, not the event's instance.
                onAbstractResumeChanged(!isAudioUnMuted(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType()));
            }
            // Carries the event's instance, code, action and user id so the UI can tell whose
            // status changed.
            AudioStatusData data = new AudioStatusData(confInstType, changeType, isMySelf, userAction, userId);
            ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(new UIMsgArgs(confInstType, ZmConfUICmdType.MY_AUDIO_STATUS_CHANGED), data));
            return true;
        } else if (changeType == 33 || changeType == 32) {
            if (isMySelf) {
                // This post always targets instance type 1, whatever instance the event came from,
                // and carries the raw change code as its data.
                ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(new UIMsgArgs(1, ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED), changeType));
            }
            return false;
        }
        return false;
    }

    /**
     * After the car state is updated, the engine's audio mode is reset to 0 only when no car is
     * connected; the ringer mode is reverted in both cases.
     */
    public void onCarConnectStateChanged() {
        PTAppDelegation.getInstance().updateCarConnectState();
        if (!CarConnectionDetector.isConnected()) {
            org.webrtc.voiceengine.VoiceEngineCompat.setAudioMode(0);
        }
        revertRingerMode();
    }

    /**
     * Stops sending and playout of the current session, puts the system audio mode back to normal
     * and sets the engine stream type; exceptions in that part are logged and swallowed, after
     * which the loudspeaker is still turned on.
     */
    public void stopAudioAndResetMode() {
        try {
            AudioSessionMgr mgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
            if (mgr != null) {
                mgr.stopAudio();
                mgr.stopPlayout();
            }
            AudioManager aMgr = audioManager;
            if (aMgr == null) {
                aMgr = (AudioManager) VideoBoxApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                audioManager = aMgr;
            }
            // This return leaves the whole method, so the loudspeaker step below is skipped when
            // no AudioManager can be found.
            if (null == aMgr) {
                LogHelper.debug(TAG, "Could not set audio mode - no audio manager", new Object[0]);
                return;
            }
            aMgr.setMode(AudioManager.MODE_NORMAL);
            org.webrtc.voiceengine.VoiceEngineCompat.setAudioStreamType(3);
        } catch (Exception e) {
            LogHelper.debug(TAG, "AudioManager - exception", new Object[0]);
        }


        AudioSessionMgr mgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (mgr != null) {
            mgr.setLoudSpeakerStatus(true);
        }
    }

    /**
     * The ringer-mode variant is chosen only when the OS is at least P and ZmSystemUtils asks for
     * ringer reverts; it also handles ringing and reverts the ringer on idle and off-hook, while
     * the plain variant skips off-hook while a call is ringing.
     */
    public void startListeningPhoneState() {
        if (ZmOsUtils.isAtLeastP() && ZmSystemUtils.isRingerModeRevertNeeded()) {
            listenPhoneStateForRingerMode();
        } else {
            listenPhoneState();
        }
    }

    /**
     * Unregisters only the listener held in the field and keeps the reference; it does nothing
     * when no listener was installed or no TelephonyManager exists.
     */
    public void stopListeningPhoneState() {
        if (phoneStateListener == null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) VideoBoxApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        try {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception e) {
            LogHelper.error(TAG, e, null);
        }
    }

    /**
     * Focus is requested when the caller forces it or the user's audio in that instance is
     * connected. The snapshot lives in the shared store, so it is created once and reused, and its
     * listener keeps reporting the instance type of the call that created it.
     */
    public void requestAudioFocus(final int confInstType, boolean isFocusChangeListenerDefYes) {
        if (isFocusChangeListenerDefYes || isAudioConnected(confInstType)) {
            ConfStatusStore confStatusStore = ConfInstMgr.getInstance().getAudioStatus();
            ConfStatusSnapshot audioFocusSnapshot = confStatusStore.getAudioFocusSnapshot();
            if (audioFocusSnapshot == null) {
                // Every loss kind, transient or not, reports audio off, and every gain kind
                // reports audio on, through onAbstractAudioChanged; any other value is only
                // logged.
                audioFocusSnapshot = new ConfStatusSnapshot(new AudioManager.OnAudioFocusChangeListener() {

                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        LogHelper.debug(TAG, "onAudioFocusChange: " + focusChange, new Object[0]);
                        switch (focusChange) {
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            case AudioManager.AUDIOFOCUS_LOSS:
                                onAbstractAudioChanged(confInstType, false);
                                break;
                            case AudioManager.AUDIOFOCUS_GAIN:
                            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                                onAbstractAudioChanged(confInstType, true);
                                break;                        }
                    }
                });
                // Stored before the request, so later calls and releaseAudioFocus find it even
                // when the request fails.
                confStatusStore.setAudioFocusSnapshot(audioFocusSnapshot);
                if (audioFocusSnapshot.requestAudioFocus()) {
                    onAbstractAudioChanged(confInstType, true);
                }
            }
            // On later calls the stored snapshot is asked again only when it does not already hold
            // focus.
            if(!audioFocusSnapshot.hasAudioFocus && audioFocusSnapshot.requestAudioFocus()){
                onAbstractAudioChanged(confInstType, true);
            }
        }
    }

    /**
     * Unregisters through the application context, matching registerVolumeReceiver, and nulls the
     * field so a later registration can happen.
     */
    public void unregisterVolumeReceiver(Context ctx) {
        if (volumeReceiver != null) {
            ctx.getApplicationContext().unregisterReceiver(volumeReceiver);
            volumeReceiver = null;
        }
    }

    /**
     * Adds a foreground service type only when ZmOsUtils.isAtLeastU() holds; type 6, passed by
     * addRecordAudioType, needs RECORD_AUDIO, and type 8, passed by addBluetoothType, needs
     * BLUETOOTH_CONNECT, and without the permission the type is skipped with no log.
     */
    public void addAudioForegroundType(int audioType) {
        if (ZmOsUtils.isAtLeastU()) {
            if (audioType == 6
                    && !PermissionUtils.hasPermission(VideoBoxApplication.getNonNullInstance(), Manifest.permission.RECORD_AUDIO)) {
                return;
            } else if (audioType == 8 &&
                    !PermissionUtils.hasPermission(VideoBoxApplication.getNonNullInstance(), Manifest.permission.BLUETOOTH_CONNECT)) {
                return;
            }
            LogHelper.info(TAG, "addAudioForegoundType(%d)", audioType);
            ConfAudioHelper.addForegroundServiceType(audioType);
        }
    }

    /**
     * Releases the shared audio status and forgets the phone-state listener without unregistering
     * it, so stopListeningPhoneState needs to run first.
     */
    public void clear() {
        ConfInstMgr.getInstance().getAudioStatus().release();
        phoneStateListener = null;
    }

    /**
     * Returns false when the context says VoIP is unsupported, when the audio policy is enabled,
     * when checkUserChoice is false, when there is no meeting item or when the user's own
     * telephony is on; only then does it connect VoIP for the given instance type and return that
     * result.
     */
    public boolean canAutoConnectVoIP(int type, boolean checkUserChoice) {
        if (ConfInstMgr.getInstance().getDefaultConfContext().notSupportVoIP() || AudioPolicyUtils.isAudioPolicyEnabled()) {
            return false;
        }
        if (!checkUserChoice) {
            return false;
        }
        MeetingInfoProtos.MeetingInfoProto meetingInfo = ConfInstMgr.getInstance().getDefaultConfContext().getMeetingItem();
        return meetingInfo != null
                && !meetingInfo.getIsSelfTelephonyOn()
                && connectVoIP(type);
    }

    /**
     * When turning on, the message that disables the phone's own audio is sent first, and its
     * result decides whether the microphone is reselected once the session is on.
     */
    public boolean turnOnOffAudio(int confInstType, boolean isOn) {
        LogHelper.debug(TAG, "turnOnOffAudioSession type=" + confInstType + ", on=" + isOn, new Object[0]);
        boolean isReconnectVoipAfterOpenMic = false;
        if (isOn) {
            try {
                isReconnectVoipAfterOpenMic = TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_DISABLE_PHONE_AUDIO.ordinal(), null);
            } catch (Exception e) {
                LogHelper.error(TAG, e, "disablePhoneAudio");
            }
        }
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
        if (audioMgr == null) {
            LogHelper.error(TAG, "turnOnOffAudioSession: get audioMgr failed");
            return false;
        }
        boolean ret = audioMgr.turnOnOffAudioSession(isOn);
        if (isOn) {
            if (isReconnectVoipAfterOpenMic) {
                reconnectMicrophone(confInstType);
            }
        } else {
            // Turning off releases the microphone after the session call, whether or not that call
            // succeeded.
            audioMgr.unSelectMicrophone();
        }
        // Focus follows only a successful turn-on, and the false argument makes requestAudioFocus
        // also require the connect status.
        if (ret && isOn) {
            requestAudioFocus(confInstType, false);
        }
        // The share audio session follows the requested state even when the main session call
        // failed.
        updateCallAudioSession(isOn);
        return ret;
    }

    /**
     * Pure call-in users count only for audio type 2 with the user's own telephony off. The
     * view-only telephony count is added only when the pure count is zero and ConfHelper2 allows
     * it, so 0 pure and 3 view-only users give 3 and true, while 2 pure users give true without
     * reading the view-only count.
     */
    public boolean hasPureCallinUsers(int confInstType, Context ctx) {
        if (UiUtils.shouldSkipCallinCheck(ctx)) {
            return false;
        }
        CmmUser mySelf = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        if (mySelf == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audio = mySelf.getAudioStatusObj();
        if (audio == null) {
            return false;
        }

        MeetingInfoProtos.MeetingInfoProto meetingInfo = ConfInstMgr.getInstance().getDefaultConfContext().getMeetingItem();
        if (meetingInfo == null) {
            return false;
        }

        boolean isSplitVoipConfType = (audio.getAudiotype() == 2L && !meetingInfo.getIsSelfTelephonyOn());
        if (isSplitVoipConfType) {
            IDefaultConfInst conf = ConfInstMgr.getInstance().getDefaultConfInst();
            int pureCallinUserCount = conf.getPureCallinUserCount();

            if (pureCallinUserCount == 0 && ConfHelper2.isViewOnlyTelephonyCountIncluded()) {
                pureCallinUserCount += conf.getViewOnlyTelephonyUserCount();
            }

            return pureCallinUserCount > 0;
        }

        return isSplitVoipConfType;
    }

    /**
     * Reads the mute tone setting with false as the default and applies it to the current
     * instance's session.
     */
    public void checkAudioMuteTone() {
        boolean enabled = ZmdbSectionHelper.getBoolean("MEETING_AUDIO_MUTE_TONE_ENABLED", false);
        LogHelper.info(TAG, "checkAndUpdateAudioMuteTone = " + enabled);
        setMuteAudioTone(enabled);
    }

    /**
     * A tone plays only with computer audio and when the session has mute-change sounds enabled;
     * 45 is played when muting and 46 when unmuting.
     */
    public void playMuteChangeTone(boolean isMuteAudio) {
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        if (audioMgr != null && isUsingComputerAudio() && audioMgr.isPlaySoundWhenMuteChangeEnabled()) {
            LogHelper.info(TAG, " playSelectedSpk, muteSelf = " + isMuteAudio);
            audioMgr.playSelectedSpk(isMuteAudio ? 45 : 46);
        }
    }

    /**
     * Works only inside the green room: the default session is turned on and then its audio
     * stopped, and a failure at either step returns false and ends the sequence.
     */
    public boolean connectGreenRoomAudio() {
        if (!GRMgr.getInstance().isInGR()) {
            return false;
        }

        AudioSessionMgr defaultAudioMgr = ZmAudioMultiInstHelper.getInstance().getDefaultAudioObj();

        if (defaultAudioMgr == null) {

            return false;
        }

        if (!defaultAudioMgr.turnOnOffAudioSession(true)) {
            LogHelper.error(TAG, "connectDefaultVoIpForGreenZoom, turnOnOffAudioSession(true) for default session failed");
            return false;
        }

        if (!defaultAudioMgr.stopAudio()) {
            LogHelper.error(TAG, "connectDefaultVoIpForGreenZoom, stopAudio for default session failed");
            return false;
        }

        return true;
    }

    /**
     * Outside the green room, or without a default session, it returns false and does nothing.
     */
    public boolean disconnectGreenRoomAudio() {
        if (!GRMgr.getInstance().isInGR()) {
            return false;
        }

        AudioSessionMgr defaultAudioMgr = ZmAudioMultiInstHelper.getInstance().getDefaultAudioObj();

        if (defaultAudioMgr == null) {
            return false;
        }
        if (!defaultAudioMgr.turnOnOffAudioSession(false)) {
            LogHelper.error(TAG, "disconnectDefaultAudioForGreenRoom, turnOnOffAudioSession(false) for default session failed");
            return false;
        }
        return true;
    }

    /**
     * Acts on the scene instance user, disconnects green-room audio first, then ends audio by
     * type: type 0 turns off the current instance's session and type 1 hangs up. Focus is released
     * afterwards for every type except the PSTN-with-client-only case, which returns early and
     * keeps focus.
     */
    public void disconnectAudio() {
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myself == null) {
            return;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return;
        }
        long currenttype = audioStatus.getAudiotype();
        disconnectGreenRoomAudio();
        if (0L == currenttype) {
            turnOnOffAudio(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), false);
        } else if (1L == currenttype) {
            if (MeetingCommonUtils.isPstnJoinWithClientOnly()) {
                LogHelper.error(TAG, "isPSTNJoinWithZoomClientOnly disconnectAudio");
                ConfInstMgr.getInstance().getDefaultConfInst().hangUpCompliantMeetingAutoCall();
                return;
            } else {
                IDefaultConfStatus confStatusObj = ConfInstMgr.getInstance().getDefaultConfStatus();
                if (confStatusObj != null) {
                    confStatusObj.hangUp();
                }
            }
        }

        releaseAudioFocus();
    }

    /**
     * Falls back to type 2 when the user has no status object, so only type 0 releases the
     * microphone before disconnecting; the preemption command carries the type as an int, and the
     * result is true whenever the user exists, whatever disconnectAudio did.
     */
    public boolean disableConfAudio() {
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioMgr == null) {
            LogHelper.error(TAG, "disableConfAudio: get audioMgr failed");
            return false;
        }
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myself == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audio = myself.getAudioStatusObj();
        long audiotype = audio != null ? audio.getAudiotype() : 2L;
        if (audiotype == 0L) {
            audioMgr.unSelectMicrophone();
        }
        disconnectAudio();
        int confInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(new UIMsgArgs(confInstType, ZmConfUICmdType.ACTION_PREEMPTION_AUDIO), (int) audiotype));
        onAudioUpdated();
        return true;
    }

    /**
     * Returns -1, the value of INVALID_LONG, when the current instance has no user or no status
     * object.
     */
    public long getAudioType() {
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType()).getMyself();
        if (myself == null) {
            return -1L;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return -1L;
        }
        return audioStatus.getAudiotype();
    }

    /**
     * False outside a conference or when the user, status object or context is missing; otherwise
     * true when the type is not 2, or when VoIP is enabled or either kind of phone call is active.
     */
    public boolean isNeedConnectAudio() {
        int confInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        if (!BuilderUtils.isInConf()) {
            return false;
        }
        CmmUser mySelf = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        if (mySelf == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audio = mySelf.getAudioStatusObj();
        if (audio == null) {
            return false;
        }

        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return false;
        }

        return 2L != audio.getAudiotype()
                || isVoIPEnabled() || isTelephonyCallActive()
                || isZmPhoneCallActive();
    }

    /**
     * Any exception from the query is logged and read as no need to hold.
     */
    public boolean isNeedHoldMeetingAudio() {
        LogHelper.debug(TAG, "isNeedHoldMeetingAudioOnZmPhoneCall", new Object[0]);
        try {
            return TrackingHelper.getInstance().isNeedHoldMeetingAudioOnZmPhoneCall();
        } catch (Exception e) {
            LogHelper.error(TAG, e, "isNeedHoldMeetingAudioOnZmPhoneCall");
        }
        return false;
    }

    /**
     * Does nothing and returns false when the user already has type 0; from type 1 it hangs up the
     * phone first, then turns the session on, and on success also connects green-room audio, whose
     * result does not change the return value.
     */
    public boolean connectVoIP(int confInstType) {
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
        if (audioMgr == null) {
            LogHelper.error(TAG, "connectVoIP: get audioMgr failed");
            return false;
        }
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        if (myself == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }
        long currenttype = audioStatus.getAudiotype();

        if (0L != currenttype) {
            if (1L == currenttype) {
                IDefaultConfStatus confStatusObj = ConfInstMgr.getInstance().getDefaultConfStatus();
                if (confStatusObj != null) {
                    confStatusObj.hangUp();
                }
            }
            boolean ret = turnOnOffAudio(confInstType, true);
            LogHelper.error(TAG, "turnOnOffAudioSession==" + ret);
            if (ret) {
                connectGreenRoomAudio();
                return true;
            }
        }
        return false;
    }

    /**
     * Registers once; a second call while the receiver is held does nothing.
     */
    public void registerVolumeReceiver(Context ctx) {
        if (volumeReceiver == null) {
            volumeReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }

                    String action = intent.getAction();

                    // The broadcast carries the stream type and its new value; a missing extra
                    // arrives as -1.
                    if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {

                        int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);

                        int streamValue = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);

                        handleVolumeChanged(streamType, streamValue);
                    }
                }

            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            ctx.getApplicationContext().registerReceiver(volumeReceiver, intentFilter);
        }
    }

    /**
     * Two steps: a volume mirror for one class of device, then a one-second debounce that reports
     * changes on the engine's stream.
     */
    private void handleVolumeChanged(final int streamType, int value) {
        LogHelper.debug(TAG, "onVolumeChanged: streamType=" + streamType + ", value=" + value, new Object[0]);

        if (streamType == AudioManager.STREAM_MUSIC) {
            // On devices with that manufacturer string and no telephony, music volume is copied to
            // the voice-call stream by proportion: value 5 of a music maximum of 15 gives 0.333,
            // which on a voice-call maximum of 5 is 1.67, truncated to 1.
            if ("Amazon".equals(Build.MANUFACTURER) && !ZmDeviceUtils.isFeatureTelephonySupported(VideoBoxApplication.getInstance())) {
                AudioManager mgr = audioManager;

                if (mgr == null) {
                    mgr = (AudioManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.AUDIO_SERVICE);
                    audioManager = mgr;
                }

                // This return leaves the method, so without an AudioManager the debounce below is
                // skipped as well.
                if (mgr == null) {
                    return;
                }

                float ppt = (float) value / (float) mgr.getStreamMaxVolume(streamType);
                int v = (int) ((float) (audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)) * ppt);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, v, 0);
            }
        }
        // Only the stream the engine plays on is reported; each new value restarts the one-second
        // wait, so a burst of volume presses yields one notification with the last value, compared
        // to the last reported volume for isRaised.
        if (org.webrtc.voiceengine.VoiceEngineCompat.getAudioStreamType() == streamType) {
            if (value != currentVolume) {
                currentVolume = value;
                if (volumeRunnable == null) {
                    volumeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            boolean isRaised = lastVolume < currentVolume;
                            notifyVolumeChanged(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), isRaised, currentVolume, streamType);
                        }
                    };
                }
                // Removing before posting keeps at most one report pending.
                handler.removeCallbacks(volumeRunnable);
                handler.postDelayed(volumeRunnable, 1000);
            }
        }
    }

    /**
     * Reports the volume as a rounded percentage of the stream maximum: 7 of 15 gives 46.67,
     * rounded to 47. lastVolume is updated whenever the instance has a session, even when no
     * AudioManager is found and nothing is reported.
     */
    public void notifyVolumeChanged(int confInstType, boolean isRaised, int volume, int streamType) {
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
        if (audioMgr != null) {
            this.lastVolume = volume;
            AudioManager mgr = audioManager;

            if (mgr == null) {
                mgr = (AudioManager) VideoBoxApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                audioManager = mgr;
            }

            if (mgr != null) {
                int volumePercent = Math.round(volume * 100f / mgr.getStreamMaxVolume(streamType));
                audioMgr.notifyVolumeChanged(isRaised, volumePercent);
            }
        }

    }

    /**
     * Outside a conference, or without a scene user or status object, it returns false; otherwise
     * it disconnects green-room audio and sets offline clustering on the session of instance type
     * 1, returning that session's result.
     */
    public boolean enableSpeakerDiarization(boolean enable) {
        if (!BuilderUtils.isInConf()) {
            return false;
        }
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myself != null) {
            ConfAppProtos.CmmAudioStatus audio = myself.getAudioStatusObj();
            if (audio != null) {
                audio.getAudiotype();
                disconnectGreenRoomAudio();
                AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(1);
                if (audioMgr == null) {
                    LogHelper.error(TAG, "turnOnOffAudioSession: get audioMgr failed");
                    return false;
                }
                LogHelper.debug(TAG, "setSpeakerDiarizationOfflineClustering() called with: on = [" + enable + "]", new Object[0]);
                return audioMgr.setSpeakerDiarizationOfflineClustering(enable);
            }
        }
        return false;
    }

    /**
     * Called by pauseAudio whenever it gets past the already-paused check, even when no session is
     * active.
     */
    public abstract void onAudioPaused(int type);

    /**
     * Idempotent through the store's paused flag. With an active session, unmuted computer audio
     * is stopped and marked stopped-on-pause so resumeAudio can restart it; loudspeaker and
     * playout are turned off in every case.
     */
    public void pauseAudio(int confInstType) {
        ConfStatusStore confStatusStore = ConfInstMgr.getInstance().getAudioStatus();
        LogHelper.debug(TAG, "pauseAudio, mIsAudioStoppedByCallOffHook=%b", confStatusStore.isAudioPaused());
        if (confStatusStore.isAudioPaused()) {
            return;
        }
        if (isAudioSessionActive()) {
            AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
            // A missing session, user or status object returns before the paused flag is set and
            // before the hook runs.
            if (audioMgr == null) {
                return;
            }
            CmmUser myself = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
            if (myself == null) {
                return;
            }
            ConfAppProtos.CmmAudioStatus audio = myself.getAudioStatusObj();
            if (audio == null) {
                return;
            }
            // Muted computer audio is neither stopped nor marked, so resumeAudio will not start
            // it.
            if ((audio.getAudiotype() == 0L)
                    && !audio.getIsMuted()) {
                audioMgr.stopAudio();
                confStatusStore.setAudioStoppedOnPause(true);
            }
            audioMgr.setLoudSpeakerStatus(false);
            audioMgr.stopPlayout();
            confStatusStore.setAudioPaused(true);
        }

        onAudioPaused(confInstType);
    }

    /** Pauses (true) or resumes (false) the instance's audio, as when the app leaves or comes back to the front. */
    public void setMuteState(int confInstType, boolean paused) {
        if (paused) {
            pauseAudio(confInstType);
        } else {
            resumeAudio(confInstType);
        }
    }

    /**
     * Called from onAudioCommand after the store's ready flag has been set.
     */
    public abstract void onAudioReady();

    public abstract void onAbstractVolumeChanged(int streamType, int value);

    /**
     * Called by the audio focus listener and after a successful focus request, with true for gain
     * and false for loss.
     */
    public abstract void onAbstractAudioChanged(int instType, boolean on);

    public abstract void onAbstractContextAttached(Context context);

    public abstract void onAbstractAudioEvent(Context context, long flags, int subType);

    public abstract boolean handleAudioCommand(AudioEventData evt);

    public abstract void onAbstractAudioTypeChanged(int confInstType, boolean isSelf);

    public abstract int getCurrentAudioState();

    public abstract int getDefaultAudioState();

    /**
     * Called only by the ringer-mode phone-state listener when a call rings.
     */
    public abstract void onCallRinging();

    /**
     * Called by both phone-state listeners when the call state becomes idle.
     */
    public abstract void onCallIdle();

    /**
     * Receives true when the current instance's audio is muted or absent, from the status group
     * 11, 83, 61 and 62.
     */
    public abstract void onAbstractResumeChanged(boolean resume);

    /**
     * Called with the current instance type when a call goes off-hook; the plain listener skips it
     * while a call is ringing.
     */
    public abstract void onCallOffHook(int confInstType);

    /**
     * Called after audio becomes ready, after a switch to type 0, two seconds after a resume, and
     * by delayedConfTypeRunnable.
     */
    public abstract void onConfInstTypeChanged(int newInstType);

    public abstract void onAbstractStateChanged(int type);

    public abstract void onAbstractMuteChanged(boolean muted);

    public abstract void onAbstractHoldChanged(boolean hold);

    public abstract void onAbstractContextDetached(Context context);

    public abstract boolean isAbstractAudioReady();

    public abstract boolean isAbstractAudioPending();

    public abstract boolean isAbstractAudioActive();

    /**
     * Writes the shared store flag that isAudioStopped reads back.
     */
    public void setAudioStopped(boolean isAudioStopped) {
        ConfInstMgr.getInstance().getAudioStatus().setAudioStopped(isAudioStopped);
    }

    /**
     * When canUnmuteMyself returns 256 no mute is sent; every live AicPlusDisclaimerViewModel
     * shows its default disclaimer instead. Otherwise a mute-change tone is played before user
     * command 60 goes to the current conference instance.
     */
    public void muteAudio() {
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioMgr == null) {
            LogHelper.error(TAG, "muteAudio: get audioMgr failed");
            return;
        }
        if (audioMgr.canUnmuteMyself() == 256) {
            Iterator iterator = HashUtils.iterateInstances(AicPlusDisclaimerViewModel.class);
            while (iterator.hasNext()) {
                ((AicPlusDisclaimerViewModel) iterator.next()).showAudioVideoDisclaimerDefault();
            }
            return;
        }

        playMuteChangeTone(false);
        ZmConfMultiInstHelper.getInstance().getCurrentSetting().getConfInst().handleUserCmd(60, 0L);
    }

    /**
     * Type 2 always counts as not unmuted; any other type gives the inverse of the muted flag, and
     * a missing session, user or status counts as muted.
     */
    public boolean isAudioUnMuted(int confInstType) {
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
        if (audioMgr == null) {
            LogHelper.error(TAG, "isAudioUnMuted: get audioMgr failed");
            return false;
        }
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        if (myself == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }
        long currenttype = audioStatus.getAudiotype();

        if (2L != currenttype) {
            return !audioStatus.getIsMuted();
        }
        return false;
    }

    /**
     * Turns the session on only inside a conference with a ready audio status and keeps the share
     * audio session in step; it does not request focus or select a microphone.
     */
    public void tryTurnOnAudioSession(int confInstType) {
        if (!BuilderUtils.isInConf()) {
            return;
        }
        if (!isAudioSessionActive()) {
            return;
        }
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
        if (audioMgr == null) {
            LogHelper.error(TAG, "tryTurnOnAudioSession: get audioMgr failed");
            return;
        }
        audioMgr.turnOnOffAudioSession(true);
        updateCallAudioSession(true);
    }

    /**
     * Non-computer audio only reselects the microphone. Computer audio is stopped around the
     * reselection when unmuted, so unmuted returns the result of restarting and muted returns true
     * after a successful select; a failed select returns false and leaves the stopped audio
     * stopped.
     */
    public boolean reconnectMicrophone(int confInstType) {
        if (!BuilderUtils.isInConf()) {
            return false;
        }
        if (!isAudioSessionActive()) {
            return false;
        }
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
        if (audioMgr == null) {
            return false;
        }
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        if (myself == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }

        if (0L != audioStatus.getAudiotype()) {
            audioMgr.unSelectMicrophone();
            audioMgr.selectDefaultMicrophone();
            return true;
        }

        boolean isMuted = audioStatus.getIsMuted();
        if (!isMuted) {
            audioMgr.stopAudio();
        }
        audioMgr.unSelectMicrophone();
        if (!audioMgr.selectDefaultMicrophone()) {
            return false;
        }
        if (!isMuted) {
            return audioMgr.startAudio();
        }
        return true;
    }

    /**
     * Works only when the store is both paused and ready. Playout restarts first; sending restarts
     * only when pauseAudio stopped computer audio and the user is still unmuted. The flags are
     * cleared and the instance hook runs two seconds later; with no status object, playout
     * restarts but the flags stay set.
     */
    public void resumeAudio(final int confInstType) {
        ConfStatusStore confStatusStore = ConfInstMgr.getInstance().getAudioStatus();
        LogHelper.debug(TAG, "resumeAudio, mIsAudioStoppedByCallOffHook=%b", confStatusStore.isAudioStoppedByCallOffHook());
        if (confStatusStore.isAudioPaused() && confStatusStore.isReady()) {
            AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType);
            if (audioMgr == null) {
                return;
            }
            CmmUser myself = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
            if (myself == null) {
                return;
            }
            audioMgr.startPlayout();
            ConfAppProtos.CmmAudioStatus audio = myself.getAudioStatusObj();
            if (audio != null) {
                if ((audio.getAudiotype() == 0L)
                        && confStatusStore.isAudioStoppedOnPause() && !audio.getIsMuted()) {
                    audioMgr.startAudio();
                }
                confStatusStore.setAudioPaused(false);
                confStatusStore.setAudioStoppedOnPause(false);
                // Posted on the shared handler, so releaseConfResource cancels it if the
                // conference resources go first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onConfInstTypeChanged(confInstType);
                    }
                }, 2000);
            }
        }
    }

    /**
     * Branches on the auto-connect policy: 0 and 1 call canAutoConnectVoIP with checkUserChoice
     * false, 2 connects telephony unless the user's choice blocks it, and 3 follows the app's
     * audio type, 1 for VoIP with the user's choice and 2 for telephony. Any other policy, and a
     * blocked telephony branch, returns false.
     */
    public boolean tryAutoConnectAudio(final ZMActivity activity) {
        int confInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        LogHelper.info(TAG, "tryAutoConnectAudio type=%d", confInstType);

        int audioType = PolicyUtils.getAutoConnectAudio();
        if (audioType == 0) {
            boolean isReady = canAutoConnectVoIP(confInstType, false);
            return isReady;
        } else if (audioType == 1) {
            boolean isReady = canAutoConnectVoIP(confInstType, false);
            return isReady;

        } else if (audioType == 2) {
            if (!isAutoConnectBlocked()) {
                return MeetingHelper.autoConnectTelephony(confInstType, activity);
            }
        } else if (audioType == 3) {
            // Values other than 1 and 2 fall through to the final false.
            int audioTypeFromApp = AudioTypeUtils.getAudioType(activity);
            if (audioTypeFromApp == 1) {
                return canAutoConnectVoIP(confInstType, true);
            } else if (audioTypeFromApp == 2) {
                if (!isAutoConnectBlocked()) {
                    return MeetingHelper.autoConnectTelephony(confInstType, activity);
                }
            }
        }
        return false;
    }

    /**
     * Only marks the audio option as applied, when the join mic option is 2 and the option is
     * enabled but not yet applied; once marked, restoreAudioSettings no longer restores anything.
     */
    public void checkAutoStartAudio() {
        if (MeetingAudioHelper.getJoinMicOption() == 2
                && MeetingAudioHelper.isAudioOptionEnabled()
                && !MeetingAudioHelper.isAudioOptionApplied()) {
            MeetingAudioHelper.setAudioOptionApplied(true);
        }
    }

    /**
     * Empty hooks for subclasses: this one runs after disableConfAudio, onAudioTypeChanged after a
     * type change or instance switch, and the next two on a switch to type 0.
     */
    public void onAudioUpdated() {

    }

    public void onAudioTypeChanged(int confInstType) {

    }

    public void onAudioStarted() {

    }

    public void onVoipConnected() {

    }

    /**
     * Skipped when ConfBoHelper.isInBo() holds or share audio sessions are unsupported; the
     * session of instance type 2 is on only when audio is turned on and there is at least one
     * viewable share source or share audio, so turning off always turns it off.
     */
    public void updateCallAudioSession(boolean onOff) {
        if (ConfBoHelper.isInBo() || !ConfHelper2.isShareAudioSessionSupported()) {
            return;
        }
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(2);
        if (audioMgr != null) {
            int shareStatus = ShareBase.INSTANCE.getDi().getShareStatusController().getViewableASShareSourceCount(2);
            audioMgr.turnOnOffAudioSession(onOff && (shareStatus > 0 || ConfAudioHelper.hasShareAudio()));
        }
    }

    /**
     * The flag is cleared before requesting, so a failed request is not retried until
     * releaseConfResource; the request is forced with true and made for the current instance, not
     * the one whose type changed.
     */
    private void requestAudioFocusForAutoConnect(long audioType) {
        if (audioFocusRequested && audioType != 2L) {
            LogHelper.info(TAG, "requestAudioFocus for autoConnectAudio, audioType = %d, AutoConnectAudioType = %d", audioType, PolicyUtils.getAutoConnectAudio());
            audioFocusRequested = false;
            requestAudioFocus(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), true);
        }
    }
    /**
     * The flag is cleared even when addAudioForegroundType skips the type for lack of permission,
     * so there is no second try in the same cycle.
     */
    public void addRecordAudioType() {
        if (recordAudioTypeAdded) {
            recordAudioTypeAdded = false;
            addAudioForegroundType(6);
        }
    }

    /**
     * Same once-per-cycle rule as addRecordAudioType, for the Bluetooth type.
     */
    public void addBluetoothType() {
        if (bluetoothTypeAdded) {
            bluetoothTypeAdded = false;
            addAudioForegroundType(8);
        }
    }

    public void setMuteAudioTone(boolean enable) {
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        if (audioMgr == null) {
            return;
        }
        LogHelper.info(TAG, "updateMuteAudioToneEnabled =  " + enable);
        audioMgr.setPlaySoundWhenMuteChangeEnabled(enable);
    }

    /**
     * Acts only when the store records a ringer change, and only switches vibrate back to normal;
     * any other current mode leaves the flag set so a later call can try again. Exceptions are
     * logged and swallowed.
     */
    private void revertRingerMode() {
        if (ConfInstMgr.getInstance().getAudioStatus().isRingerModeChanged()) {
            try {
                AudioManager am = getAudioManager();
                if (am != null) {
                    int currentMode = am.getRingerMode();
                    if (currentMode == AudioManager.RINGER_MODE_VIBRATE) {
                        am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        LogHelper.debug(TAG, "Revert ringer mode to: " + AudioManager.RINGER_MODE_NORMAL, new Object[0]);
                        ConfInstMgr.getInstance().getAudioStatus().setRingerModeChanged(false);
                    }
                }
            } catch (Exception e) {
                LogHelper.error(TAG, e.toString());
            }
        }
    }

    /**
     * Seeds the off-hook flag before listening: on S and later without READ_PHONE_STATE it is set
     * false without asking TelephonyManager, otherwise it follows getCallState, and a failed query
     * leaves it unchanged. The listener maps idle to onCallIdle and off-hook to onCallOffHook,
     * skipping off-hook while CallStateUtils reports ringing.
     */
    private void listenPhoneState() {
        TelephonyManager tm = (TelephonyManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        if (ZmOsUtils.isAtLeastS() && !PermissionUtils.hasPermission(VideoBoxApplication.getNonNullInstance(), Manifest.permission.READ_PHONE_STATE)) {
            ConfInstMgr.getInstance().getAudioStatus().setPhoneCallOffHook(false);
        } else {
            try {
                ConfInstMgr.getInstance().getAudioStatus().setPhoneCallOffHook(tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK);
            } catch (Exception e) {
                LogHelper.error(TAG, "startToListenPhoneState, getCallState error");
            }
        }
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        onCallIdle();
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if (!CallStateUtils.isCallRinging(VideoBoxApplication.getGlobalContext())) {
                            int currentConfInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
                            onCallOffHook(currentConfInstType);
                        }
                        break;
                }
            }


            @Override
            public void onDataConnectionStateChanged(int state, int networkType) {

            }
        };

        // Also subscribes to data connection changes, whose callback is empty; a failing listen is
        // only logged, and the field still holds the listener.
        try {
            tm.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE
                            | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
        } catch (Exception e) {
            LogHelper.error(TAG, e, null);
        }
    }

    /**
     * Seeds the off-hook flag like listenPhoneState, but its listener reverts the ringer before
     * the idle and off-hook hooks, forwards ringing to onCallRinging, and has no ringing check on
     * off-hook.
     */
    private void listenPhoneStateForRingerMode() {
        TelephonyManager tm = (TelephonyManager) VideoBoxApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        if (ZmOsUtils.isAtLeastS() && !PermissionUtils.hasPermission(VideoBoxApplication.getNonNullInstance(), Manifest.permission.READ_PHONE_STATE)) {
            ConfInstMgr.getInstance().getAudioStatus().setPhoneCallOffHook(false);
        } else {
            try {
                ConfInstMgr.getInstance().getAudioStatus().setPhoneCallOffHook(tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK);
            } catch (Exception e) {
                LogHelper.error(TAG, "startToListenPhoneStateForRingerMode, getCallState error");
            }
        }
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        revertRingerMode();
                        onCallIdle();
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        revertRingerMode();
                        onCallOffHook(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        onCallRinging();
                        break;
                }
            }

            @Override
            public void onDataConnectionStateChanged(int state, int networkType) {

            }
        };

        try {
            tm.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE
                            | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
        } catch (Exception e) {
            LogHelper.error(TAG, e, null);
        }
    }

    /**
     * Microphones move from the old instance to the new one only when ConfigHelper enables it; the
     * type hook runs either way.
     */
    public void onConfAudioChanged(int newConfInstType, int oldConfInstType) {
        if (ConfigHelper.isSwitchMicOnInstChangeEnabled()) {
            switchMicrophone(newConfInstType, oldConfInstType);
        }
        onAudioTypeChanged(newConfInstType);
    }

    /**
     * Abandons focus only when a snapshot exists and the store's gained flag is set, then clears
     * that flag; the delayed instance-type runnable is removed in every case.
     */
    public void releaseAudioFocus() {
        ConfStatusSnapshot audioFocusSnapshot = ConfInstMgr.getInstance().getAudioStatus().getAudioFocusSnapshot();
        if (audioFocusSnapshot != null) {
            if (ConfInstMgr.getInstance().getAudioStatus().isAudioFocusGained()) {
                audioFocusSnapshot.abandonAudioFocus();
                ConfInstMgr.getInstance().getAudioStatus().setAudioFocusGained(false);
            }
        }
        handler.removeCallbacks(delayedConfTypeRunnable);
    }

    /**
     * Restores saved audio settings once per applied flag; if checkAutoStartAudio already set the
     * flag, nothing is restored.
     */
    public void restoreAudioSettings() {
        if (MeetingAudioHelper.isAudioOptionEnabled() && !MeetingAudioHelper.isAudioOptionApplied()) {
            AudioSettingHelper.getInstance().restoreSettings();
            MeetingAudioHelper.setAudioOptionApplied(true);
        }
    }

    /** The meeting offers no audio at all: its VoIP is off and its telephone audio restricted. */
    public boolean isNoAudioTypeSupported() {
        // Both conditions must hold, so enabled VoIP, including the no-context default, makes this
        // false.
        return !isVoIPEnabled() && com.belrozo.videobox.conference.helper.ConfHelper2.isTelephonyRestricted();
    }

    /**
     * Raising the hand in that conference instance needs its audio: while the audio is not
     * connected this asks the user to connect it (the connect audio dialog) and takes the request
     * over (true); false when the audio is connected.
     */
    public boolean switchAudioStatusMgr(int instType, us.zoom.uicommon.activity.ZMActivity activity) {
        // With a missing user object no dialog appears, yet the request is still reported as taken
        // over.
        if (!isAudioNotConnected(instType, activity)) {
            return false;
        }
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
        if (myself != null) {
            com.belrozo.videobox.conference.ui.dialog.ZmNewAlertConnectAudioDialog.show(activity, myself.getNodeId());
        }
        return true;
    }

    /** This user's audio is not connected in that conference instance (the activity asking is not read). */
    public boolean isAudioNotConnected(int instType, us.zoom.uicommon.activity.ZMActivity activity) {
        return !isAudioConnected(instType);
    }

    /** Where the meeting's sound goes now: 0 speaker, 1 earpiece, 2 wired headset, 3 Bluetooth. */
    public int getOutputType() {
        return unnamed.AudioRouteManagerFactory.getInstance().getCurrentRouteManager().getCurrentDeviceType();
    }

    /**
     * Sends the sound of the conference instance's audio to that output (types as above); the
     * route changes once the device takes it, and the route listeners hear of it.
     */
    public void switchAudioOutput(Context context, int confInstType, int outputType) {
        // The instance only gates the call; the route manager used below is the current shared
        // one, not one per instance.
        if (ZmAudioMultiInstHelper.getInstance().getAudioObj(confInstType) == null) {
            LogHelper.error(TAG, "switchAudioOutput: no audio in conf instance %d", confInstType);
            return;
        }
        unnamed.BaseAudioRouteManager routeManager = unnamed.AudioRouteManagerFactory.getInstance().getCurrentRouteManager();
        // The preferred type has to be set before updateCommunicationDevice, which applies it.
        routeManager.setPreferredDeviceType(outputType);
        routeManager.updateCommunicationDevice();
    }

    /** The user's meeting audio is connected in the current conference instance, so it has an output. */
    public boolean isAudioEnabled() {
        return isAudioConnected();
    }
}
