/*
 * Tracks Bluetooth audio routing for the meeting in a replaceable singleton and drives it along
 * one of two paths. When SCO is supported, startBluetoothHeadset arms a countdown and posts
 * scoRunnable. That runnable checks the controller every three seconds and starts SCO until it
 * reports connected or the countdown runs out; it then blacklists SCO in the voice engine and
 * calls startBluetoothHeadset again. Without SCO support, the current audio mode is saved and
 * MODE_NORMAL is forced, and stopBluetoothHeadset restores the saved mode. scoCountDown,
 * scoConnected and savedAudioMode are shared by the public methods and the posted runnable, and
 * the outcome is reported to the current AudioSessionMgr.
 */
package com.belrozo.videobox.conference.module;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import org.webrtc.voiceengine.VoiceEngineCompat;

import unnamed.BluetoothScoController;

import us.zoom.business.common.CommonConfigManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;

/**
 * 蓝牙相关状态统一管理类
 */
public class BluetoothStatusMgr {
    private final static String TAG = "ZmBTStatusMgr";

    /**
     * clearInstance replaces this object, so a reference kept across that call points at the
     * discarded instance; fetch it through getInstance each time.
     */
    private static BluetoothStatusMgr INSTANCE = new BluetoothStatusMgr();

    /**
     * Resolved lazily from the application context by the start, switch and stop methods; each of
     * them returns early while it stays null.
     */
    private AudioManager audioManager;

    /**
     * Four attempts three seconds apart give up on a headset about twelve seconds after
     * startBluetoothHeadset: runs at 0, 3, 6 and 9 seconds leave 3, 2, 1 and 0, and the run at 12
     * seconds reaches -1.
     */
    private static final long SCO_RETRY_DELAY_MS = 3000;
    private static final int SCO_MAX_RETRY = 4;

    /**
     * Remaining SCO attempts. It is set to SCO_MAX_RETRY on start, lowered by each run of
     * scoRunnable, set to 0 on success, disconnect or stop, and drops to -1 when attempts run out.
     * isScoStarting treats any positive value as in progress, and notifyBluetoothScoAudioStatus
     * counts a drop only when it is 0.
     */
    private int scoCountDown = 0;
    /**
     * Audio mode captured before MODE_NORMAL is forced on the non-SCO path; -1 means nothing is
     * saved, and isBluetoothAudioActive treats a value of 0 or more as active on that path.
     */
    private int savedAudioMode = -1;
    /**
     * Set only by the non-SCO branch of startBluetoothHeadset; cleared when SCO is started, when a
     * headset audio switch is reported and on Bluetooth disconnect.
     */
    private boolean headsetFallback = false;
    private boolean scoConnected = false;
    /**
     * Unexpected SCO drops seen so far; from the third one SCO is blacklisted. Only
     * resetScoUnexpectedDisconnectTimes or a new instance clears it.
     */
    private int scoUnexpectedDisconnectTimes = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the instance, so
     * scoRunnable runs on that thread.
     */
    private Handler handler = new Handler();


    /**
     * One step of the SCO start loop; it reposts itself every SCO_RETRY_DELAY_MS while attempts
     * remain and stops without reposting once the meeting is over or no Bluetooth device is
     * present.
     */
    private Runnable scoRunnable = new Runnable() {
        @Override
        public void run() {
            if (!CommonConfigManager.getInstance().isInMeeting()) {
                return;
            }
            BluetoothScoController btCtrl = BluetoothScoController.getInstance();
            if (!btCtrl.hasBluetoothDevice()) {
                // A link that outlived its device is stopped so scoConnected does not report a
                // route that no longer exists.
                if (scoConnected) {
                    btCtrl.stopSco();
                    scoConnected = false;
                }
                scoCountDown = 0;
                return;
            }

            if (!btCtrl.isBluetoothScoConnected) {
                // 如果蓝牙sco没有音频连接，持续每三秒触发尝试一次SCO。
                scoCountDown--;
                if (scoCountDown < 0) {
                    // 但只尝试n次
                    LogHelper.info(TAG, "mRunnableStartSco, start failed");
                    btCtrl.stopSco();

                    // SCO is blacklisted before startBluetoothHeadset runs again, and that method
                    // picks its path from isBluetoothScoSupported.
                    VoiceEngineCompat.blacklistBluetoothSco(true);
                    startBluetoothHeadset();
                } else {
                    // startSco is skipped while scoConnected is already true, but the step is
                    // still rescheduled so the controller is checked again.
                    if (!scoConnected) {
                        LogHelper.info(TAG,
                                "mRunnableStartSco, startBluetoothSco mStartScoCountDown =%d", scoCountDown);
                        btCtrl.startSco();
                    }
                    handler.postDelayed(scoRunnable, SCO_RETRY_DELAY_MS);
                }
            } else {
                LogHelper.info(TAG, "mRunnableStartSco, started");
                // Sco connection established.
                scoConnected = true;
                scoCountDown = 0;

                AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
                if (audioObj != null) {
                    audioObj.notifyVoiceSwitchedToHeadsetOrEarSpeaker(true);
                }
            }
        }
    };


    private boolean isBluetoothScoSupported() {
        return VoiceEngineCompat.isBluetoothScoSupported();
    }


    private BluetoothStatusMgr() {
    }

    /**
     * Receives each SCO audio state change and records it. A drop from connected to disconnected
     * that the caller did not expect restarts the Bluetooth route only under these conditions: no
     * start loop is active, an audio session exists whose preferred loudspeaker status is not 1, a
     * Bluetooth device is still present, and meeting audio is connected.
     */
    public void notifyBluetoothScoAudioStatus(boolean connected, boolean isExpected) {
        LogHelper.info(TAG, "notifyBluetoothScoAudioStatus=%b", connected);
        boolean lastBluetoothHeadsetAudioStatus = scoConnected;
        scoConnected = connected;

        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();

        if (!isExpected && lastBluetoothHeadsetAudioStatus && !connected && scoCountDown == 0
                && (audioObj != null && audioObj.getPreferedLoudSpeakerStatus() != 1)
                && BluetoothScoController.getInstance().hasBluetoothDevice()
                && ConfInstMgr.getInstance().getAudioStatus()
                .isConnected()) {
            LogHelper.info(TAG,
                    "notifyBluetoothScoAudioStatus, mScoUnexpectedDisconnectTimes=%d", ++scoUnexpectedDisconnectTimes);

            // The first two unexpected drops only restart SCO; the third and later ones also
            // blacklist it. For example, counts 1 and 2 go straight to startBluetoothHeadset,
            // while count 3 blacklists first.
            if (scoUnexpectedDisconnectTimes > 2) {
                LogHelper.info(TAG,
                        "notifyBluetoothScoAudioStatus, fallback to A2DP mode");
                VoiceEngineCompat.blacklistBluetoothSco(true);
            }

            startBluetoothHeadset();

        }
    }

    /**
     * With SCO supported, active means the SCO link is connected; otherwise it means the non-SCO
     * path saved a mode that stopBluetoothHeadset has not yet restored.
     */
    public boolean isBluetoothAudioActive() {
        return (isBluetoothScoSupported() && scoConnected)
                || (!isBluetoothScoSupported() && savedAudioMode >= 0);
    }

    public boolean isScoStarting() {
        return scoCountDown > 0;
    }

    public boolean isHeadsetFallback() {
        return headsetFallback;
    }

    public void resetScoUnexpectedDisconnectTimes() {
        scoUnexpectedDisconnectTimes = 0;
    }

    /**
     * Handles Bluetooth or wired headset connects and disconnects and decides the proximity wake
     * lock. The lock starts only when an audio session exists, its loudspeaker is off and neither
     * Bluetooth nor a headset is connected; in every other case it is stopped.
     */
    public void notifyHeadsetStatusChanged(boolean bluetoothConnected, boolean headsetConneccted) {
        LogHelper.info(TAG, "notifyHeadsetStatusChanged, bluetoothConnected=%b, headsetConneccted=%b", bluetoothConnected,
                headsetConneccted);

        boolean isVoiceEarPourByChat = bluetoothConnected;
        // A Bluetooth disconnect clears the fallback flag, lifts the SCO blacklist and cancels a
        // pending retry. scoCountDown is reset to 0.
        if (!bluetoothConnected) {
            headsetFallback = false;
            VoiceEngineCompat.blacklistBluetoothSco(false);
            /*
               remove recover runnable
             */
            handler.removeCallbacks(scoRunnable);
            scoCountDown = 0;
        }
        if (headsetConneccted) {
            isVoiceEarPourByChat = true;
        }

        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioObj != null && !audioObj.getLoudSpeakerStatus() && !isVoiceEarPourByChat) {
            Context context = ZmBaseApplication.getAppContext();
            if (null != context) {
                UiUtils.startProximityScreenOffWakeLock(context);
            }
        } else {
            UiUtils.stopProximityScreenOffWakeLock();
        }
    }

    /**
     * Routes meeting audio to the Bluetooth device, and does nothing without an AudioManager or a
     * Bluetooth device.
     */
    public void startBluetoothHeadset() {
        if (audioManager == null) {
            Context appContext = ZmBaseApplication.getAppContext();
            if (appContext != null) {
                audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            }
        }

        if (audioManager == null) {
            return;
        }

        boolean isBluetoothConnected = BluetoothScoController.getInstance().hasBluetoothDevice();
        if (!isBluetoothConnected) {
            return;
        }

        if (isBluetoothScoSupported()) {
            // A new loop is armed only when none is counting and SCO is not already connected; the
            // queued run is removed before posting so only one run is pending at a time.
            if (scoCountDown <= 0 && !scoConnected) {
                LogHelper.info(TAG, "startBluetoothHeadset, startBluetoothSco");
                scoCountDown = SCO_MAX_RETRY;
                headsetFallback = false;
                /**
                 * 这里移除上次被安排执行的方法
                 * */
                handler.removeCallbacks(scoRunnable);
                handler.post(scoRunnable);
            }
        } else {
            // The non-SCO path prepares the headset through the controller and reports to the
            // session at once, without any polling.
            headsetFallback = true;
            BluetoothScoController btCtrl = BluetoothScoController.getInstance();
            btCtrl.prepareHeadset();
            btCtrl.updateScoAudioState(btCtrl.isBluetoothScoConnected);
            LogHelper.info(TAG, "startBluetoothHeadset, the device does not support sco");
            // Only the first call saves the mode, so a repeated start does not overwrite the
            // earlier mode with MODE_NORMAL.
            if (savedAudioMode < 0) {
                savedAudioMode = audioManager.getMode();
            }
            // A failure to set the mode is logged, and the session is still notified below.
            try {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } catch (Exception e) {
                LogHelper.error(TAG, "SetAudioMode got an exception, catched-->");
                LogHelper.error(TAG, e.getMessage());
            }

            AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
            if (audioObj != null) {
                audioObj.notifyVoiceSwitchedToHeadsetOrEarSpeaker(true);
            }

        }

    }

    /**
     * Called after the headset audio route changed: it clears the fallback flag and passes the
     * controller's headset flag to the session.
     */
    public void notifyHeadsetAudioSwitched() {
        if (audioManager == null) {
            Context appContext = ZmBaseApplication.getAppContext();
            if (appContext != null) {
                audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            }
        }

        if (audioManager == null) {
            return;
        }

        headsetFallback = false;
        final AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioObj != null) {
            // Reports the Bluetooth hands-free headset, not any Bluetooth audio device.
            boolean isBluetoothConnected = BluetoothScoController.getInstance().isBluetoothHeadsetOn;
            audioObj.notifyVoiceSwitchedToHeadsetOrEarSpeaker(isBluetoothConnected);
        }
    }


    /**
     * Undoes startBluetoothHeadset. It cancels the start loop, then either stops a connected SCO
     * link or restores the saved mode, depending on which path isBluetoothScoSupported now
     * selects, and finally tells the session that voice left the headset.
     */
    public void stopBluetoothHeadset() {
        if (audioManager == null) {
            Context appContext = ZmBaseApplication.getAppContext();
            if (appContext != null) {
                audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            }
        }

        if (audioManager == null) {
            return;
        }

        handler.removeCallbacks(scoRunnable);
        // Resetting to 0 makes isScoStarting false and lets a later start arm the loop again.
        scoCountDown = 0;

        if (isBluetoothScoSupported()) {
            if (scoConnected) {
                LogHelper.info(TAG, "handleBluetooth(), stopBluetoothSco");
                BluetoothScoController btCtrl = BluetoothScoController.getInstance();
                // down the bluetooth sco connect
                if (btCtrl.isBluetoothScoConnected) {
                    btCtrl.stopSco();
                }
                scoConnected = false;
            }
        } else {
            if (savedAudioMode >= 0) {
                try {
                    audioManager.setMode(savedAudioMode);
                } catch (Exception e) {
                    LogHelper.error(TAG, "SetAudioMode got an exception, catched-->");
                    LogHelper.error(TAG, e.getMessage());
                }

                // -1 marks the mode as restored, so a second stop does not apply it again.
                savedAudioMode = -1;
            }
        }

        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioObj != null) {
            audioObj.notifyVoiceSwitchedToHeadsetOrEarSpeaker(false);
        }

    }


    public synchronized static BluetoothStatusMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Cancels the start loop and stops an active SCO link, logging any failure. It then resets the
     * controller's headset state and flags directly and installs a fresh instance whose fields all
     * start from their defaults.
     */
    public void clearInstance() {
        handler.removeCallbacks(scoRunnable);
        try {
            BluetoothScoController btCtrl = BluetoothScoController.getInstance();
            if (btCtrl.isBluetoothScoConnected) {
                btCtrl.stopSco();
            }
        } catch (Exception e) {
            LogHelper.error(TAG, "clearInstance stopBluetoothSco " + e.toString());
        }

        BluetoothScoController btCtrl = BluetoothScoController.getInstance();
        btCtrl.headsetState.reset();
        btCtrl.isBluetoothScoConnected = false;
        btCtrl.scoStarting = false;
        btCtrl.scoStopping = false;
        btCtrl.scoRecovering = false;
        INSTANCE = new BluetoothStatusMgr();
    }
}
