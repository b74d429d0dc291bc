/*
 * Runs a voice recording flow and reports its progress through two LiveData streams. recordStatus
 * holds the start time in millis while recording, or a negative code saying why recording ended;
 * stopState holds STATE_ON or STATE_OFF as the enrollment outcome. toggleRecording reads
 * recordStatus to decide whether to start or stop. Starting picks an audio route, starts the
 * recorder and requests audio focus; stopping and cancelling release focus. Call, conference,
 * audio focus and audio route listeners cancel recording; they are attached in onCreate and
 * detached in onDestroy, so this view model must observe a lifecycle for them to act.
 */
package com.belrozo.videobox.viewmodel

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ConfProcessListener
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.repository.other.LiveDataValue
import unnamed.BluetoothScoController
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import us.zoom.common.setting.audio.AudioSettingCallback
import us.zoom.common.setting.audio.AudioSettingHelper
import us.zoom.common.setting.audio.AudioSettingListener
import us.zoom.core.helper.LogHelper
import us.zoom.zphone.AudioFocusManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.PhoneServerUtil

class SettingPAIRecordViewModel : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "SettingPAIRecordViewModel"

        const val CODE_STOP_BY_USER: Long = -1L
        const val CODE_STOP_BY_TIMER: Long = -2L
        const val CODE_RECORD_STATE_RESET = -3L
        const val CODE_NEW_CALL_GENERATED: Long = -4L
        const val CODE_CONF_STARTED: Long = -5L
        const val CODE_AUDIO_FOCUS_LOST: Long = -6L
        const val CODE_AUDIO_ROUTE_LOST: Long = -7L

        const val STATE_ON = 1
        const val STATE_OFF = -1
        const val TIMEOUT_SECONDS = 60
    }

    /**
     * Always written with setValue, which LiveData allows only on the main thread, so every caller
     * and listener callback that writes here must run on that thread.
     */
    @get:JvmName("getRecordStatusData") val recordStatus = MutableLiveData<LiveDataValue<Long>>()

    @get:JvmName("getStopStateData") val stopState = MutableLiveData<LiveDataValue<Int>>()

    private val audioSettingObserver = object : AudioSettingListener {
        override fun onManualSpkEmbStatusChanged(enrolled: Boolean) {
            LogHelper.e(TAG, "[OnManualSpkEmbStatusChanged],$enrolled")
            // An enrolled result maps to STATE_ON (1) and any other result to STATE_OFF (-1).
            stopState.value = LiveDataValue(if (enrolled) { STATE_ON } else { STATE_OFF })
        }

        override fun onAudioRouteChanged(isHeadSet: Boolean) {
            // Any route report without a headset cancels, whether or not a recording is running,
            // and writes CODE_AUDIO_ROUTE_LOST to recordStatus.
            if (!isHeadSet) {
                cancelRecording(CODE_AUDIO_ROUTE_LOST)
            }
        }
    }

    private val callListener = CallListener()

    private val audioFocusListener = AudioFocusListener()

    private val confProcessListener = object : ConfProcessListener {
        override fun onConfProcessStarted() {
            cancelRecording(CODE_CONF_STARTED)
        }

        override fun onConfProcessStopped() {
            // do nothing
        }
    }

    init {
        initialize()
    }

    private fun setSpeakerphone(open: Boolean) {
        val audioManager =
            VideoBoxApplication.getNonNullAppContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.let {
            // This check runs before the speaker change for both values of open, so a call with
            // false while Bluetooth SCO or A2DP is on also stops SCO.
            if (!audioManager.isSpeakerphoneOn &&
                (audioManager.isBluetoothScoOn || audioManager.isBluetoothA2dpOn)
            ) {
                BluetoothScoController.getInstance().stopSco()
            }
            if (audioManager.isSpeakerphoneOn != open) {
                audioManager.isSpeakerphoneOn = open
            }
            // The mode is set on every call: in-communication with the speaker on, normal with it
            // off.
            audioManager.mode = if (open) {
                AudioManager.MODE_IN_COMMUNICATION
            } else {
                AudioManager.MODE_NORMAL
            }
        }
    }

    /**
     * Ignores the result of stopRecord and leaves stopState and the speakerphone unchanged. The
     * negative code stays in recordStatus, so the next toggleRecording starts a new recording.
     */
    private fun cancelRecording(code: Long) {
        LogHelper.e(TAG, "cancelRecording, $code")
        recordStatus.value = LiveDataValue(code)
        AudioSettingHelper.getInstance().stopRecord()
        AudioFocusManager.getInstance().abandonFocus()
    }

    /**
     * Publishes the stop code first. When stopRecord succeeds, resetRecordingState then replaces
     * that code with CODE_RECORD_STATE_RESET, so observers see -1 or -2 followed by -3. When it
     * fails, stopState becomes STATE_OFF and recordStatus keeps the stop code. Either way focus is
     * released and the speaker is switched off.
     */
    private fun stopRecording(code: Long) {
        LogHelper.e(TAG, "stopRecording, $code")
        recordStatus.value = LiveDataValue(code)
        if (AudioSettingHelper.getInstance().stopRecord()) {
            resetRecordingState()
        } else {
            stopState.value = LiveDataValue(STATE_OFF)
        }
        AudioFocusManager.getInstance().abandonFocus()
        setSpeakerphone(false)
    }

    private fun configureAudioRoute() {
        val audioManager =
            VideoBoxApplication.getNonNullAppContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.let {
            // Route 0 is kept when neither a wired headset nor Bluetooth is on, and audio then
            // goes to the speakerphone. A wired headset gives route 2; Bluetooth gives route 3 and
            // also starts SCO.
            var targetRoute = 0
            if (audioManager.isWiredHeadsetOn) {
                targetRoute = 2
            } else if (audioManager.isBluetoothScoOn || audioManager.isBluetoothA2dpOn) {
                targetRoute = 3
            } else {
                setSpeakerphone(true)
            }

            if (targetRoute == 3) {
                BluetoothScoController.getInstance().startSco()
            }

            val audioDevices = AudioSettingHelper.getInstance()
                .getDeviceNames(VideoBoxApplication.getNonNullAppContext(), targetRoute)
            // The device list for the route is used only when it has at least three names. The
            // third name (index 2) is then passed to both the audio settings helper and the phone
            // server; with fewer names no device is set.
            if (audioDevices.size >= 3) {
                AudioSettingHelper.getInstance().setPseDeviceGuid(audioDevices[2])
                PhoneServerUtil.setAudioDevice(audioDevices[2])
            }
        }
    }

    private fun initialize() {
    }

    private fun resetRecordingState() {
        // Reached only after a successful stopRecord. A false return from activateVoicePrint sets
        // STATE_OFF; on true, stopState is left for onManualSpkEmbStatusChanged to set.
        recordStatus.value = LiveDataValue(CODE_RECORD_STATE_RESET)
        if (!AudioSettingHelper.getInstance().activateVoicePrint()) {
            stopState.value = LiveDataValue(STATE_OFF)
        }
    }

    private fun startRecording() {
        LogHelper.e(TAG, "startRecording")
        // The route, and with no headset or Bluetooth the speakerphone, is set before the recorder
        // starts. The positive timestamp written next is what toggleRecording treats as recording
        // in progress.
        configureAudioRoute()
        recordStatus.value = LiveDataValue(System.currentTimeMillis())
        AudioSettingHelper.getInstance().startRecord(
            VideoBoxApplication.getNonNullInstance()
        )
        AudioFocusManager.getInstance().requestFocus(0)
    }

    private fun stopRecordingWithTimeout() {
        stopRecording(CODE_STOP_BY_TIMER)
    }

    /**
     * Start time in millis while recording, otherwise a negative stop or cancel code.
     */
    fun getRecordStatus(): LiveData<*> {
        return recordStatus
    }

    fun isInCall(): Boolean {
        return CmmSIPCallManager.getInstance().hasActiveCall() ||
                VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning
    }

    fun stopRecordingByUser() {
        stopRecording(CODE_STOP_BY_USER)
    }

    override fun onCreate(owner: LifecycleOwner) {
        AudioSettingCallback.getInstance().observe(audioSettingObserver)
        ICallServiceListenerUI.instance.addListener(callListener)
        VideoBoxApplication.getNonNullSelfInstance().addConfProcessListener(confProcessListener)
        AudioFocusManager.getInstance().registerListener(audioFocusListener)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        // do nothing
    }

    override fun onPause(owner: LifecycleOwner) {
        // do nothing
    }

    override fun onStop(owner: LifecycleOwner) {
        // do nothing
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Turns the speaker off even if no recording ran, then detaches every listener registered
        // in onCreate.
        setSpeakerphone(false)
        AudioSettingCallback.getInstance().unObserve(audioSettingObserver)
        ICallServiceListenerUI.instance.removeListener(callListener)
        VideoBoxApplication.getNonNullSelfInstance().removeConfProcessListener(confProcessListener)
        AudioFocusManager.getInstance().unregisterListener(audioFocusListener)
    }

    fun toggleRecording() {
        val code = recordStatus.value
        val codeValue = code?.getContent()
        // A positive value is a start timestamp, so toggling while recording stops with
        // CODE_STOP_BY_TIMER. Null (never started) or any negative code starts a new recording.
        if (codeValue != null && codeValue > 0) {
            stopRecordingWithTimeout()
        } else {
            startRecording()
        }
    }

    /**
     * 开启或关闭状态
     * 1, 开启
     * -1, 关闭
     */
    fun getStopState(): LiveData<*> {
        return stopState
    }

    private inner class CallListener : ICallServiceListenerUI.CallServiceListenerAdapter() {

        override fun OnNewCallGenerated(callId: String, direction: Int) {
            super.OnNewCallGenerated(callId, direction)
            // Every new call cancels, whatever its direction.
            cancelRecording(CODE_NEW_CALL_GENERATED)
        }
    }

    private inner class AudioFocusListener : AudioFocusManager.AudioFocusListener {

        override fun onFocusStateChanged(gain: Boolean) {
            LogHelper.e(TAG, "[onAudioFocusChange]gain:$gain")
            // Only a loss of focus cancels; regaining focus does not restart recording.
            if (!gain) {
                cancelRecording(CODE_AUDIO_FOCUS_LOST)
            }
        }
    }
}
