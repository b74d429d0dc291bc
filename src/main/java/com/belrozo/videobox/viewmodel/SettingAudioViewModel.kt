/*
 * Holds the audio settings screen state and publishes it through five LiveData streams: the
 * profile with a keep-selection flag, audio isolation availability, the prompt flag, and headset
 * and mic flags. State is computed once at construction by updateAudioState. It is refreshed later
 * when SIP calls start or end, the conference process starts or stops, or isolation is toggled,
 * through listeners added in onCreate and removed in onDestroy. Profile changes go through
 * selectAudioProfile, which applies the profile in AudioSettingHelper, sets phone audio and then
 * publishes the choice, while postAudioProfile only publishes.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ConfProcessListener
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.repository.other.LiveDataValue
import com.belrozo.videobox.util.ConfIPCHelper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import us.zoom.common.setting.audio.AudioSettingCallback
import us.zoom.common.setting.audio.AudioSettingHelper
import us.zoom.common.setting.audio.AudioSettingObserver
import us.zoom.core.helper.LogHelper
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.module.api.sign.LoginApp
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.PhoneServerUtil

class SettingAudioViewModel : ViewModel(), DefaultLifecycleObserver {
    companion object {
        private const val TAG = "SettingAudioViewModel"
    }

    private var loginApp: LoginApp? = null

    /**
     * Holds a pair of the profile number and the keep-selection flag. Every stream here is written
     * with setValue, so writers must run on the main thread.
     */
    val profileData = MutableLiveData<LiveDataValue<Pair<Int, Boolean>>>()

    val audioAvailability = MutableLiveData<LiveDataValue<Boolean>>()

    val promptData = MutableLiveData<LiveDataValue<Boolean>>()

    val headsetData = MutableLiveData<LiveDataValue<Boolean>>()

    val micData = MutableLiveData<LiveDataValue<Boolean>>()

    val profileLiveData: LiveData<LiveDataValue<Pair<Int, Boolean>>>
        get() = profileData

    val audioAvailabilityLiveData: LiveData<LiveDataValue<Boolean>>
        get() = audioAvailability

    val promptLiveData: LiveData<LiveDataValue<Boolean>>
        get() = promptData

    val headsetLiveData: LiveData<LiveDataValue<Boolean>>
        get() = headsetData

    val micLiveData: LiveData<LiveDataValue<Boolean>>
        get() = micData

    /**
     * Creating or ending any call can change whether audio may be used, so the prompt is
     * recomputed on both events.
     */
    private val callListener = object : ICallServiceListenerUI.CallServiceListenerAdapter() {

        override fun OnCallTerminate(callId: String, reason: Int) {
            super.OnCallTerminate(callId, reason)
            setPromptData(canUseAudio())
        }

        override fun OnNewCallGenerated(callId: String, direction: Int) {
            super.OnNewCallGenerated(callId, direction)
            setPromptData(canUseAudio())
        }

    }

    private val confListener = object : ConfProcessListener {

        override fun onConfProcessStarted() {
            setPromptData(canUseAudio())
        }

        override fun onConfProcessStopped() {
            setPromptData(canUseAudio())
        }

    }

    private val audioSettingListener = object : AudioSettingObserver {
        override fun onManualSpkEmbStatusChanged(z: Boolean) {

        }

        override fun onPersonalizedAudioIsolationEnableChanged(z: Boolean) {
            // The value set here is replaced inside refreshAudioState, which recomputes
            // availability as isolation enabled and web signed on. For example, z true while not
            // signed on ends as false.
            setAudioAvailability(z)
            refreshAudioState(true)
        }
    }

    fun isConfProcessRunning(): Boolean {
        return VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning
    }

    /**
     * Existing voice print data allows audio whatever else is running. Otherwise audio is allowed
     * only when there is no SIP call, no conference process and isMeetingInProgress is false.
     * Example: no voice print and an active SIP call give false.
     */
    private fun canUseAudio(): Boolean {
        if (AudioSettingHelper.getInstance().isVoicePrintDataExist(true)) {
            return true
        }
        return !isConfOrSipRunning() && !isMeetingInProgress()
    }

    fun hasAudioDevice(): Boolean {
        return AudioSettingHelper.getInstance().isVoicePrintDataExist(true)
    }

    fun isSignedIn(): Boolean {
        // Caches the login app on the first successful lookup. If the service is not found, the
        // field stays null and the lookup is tried again on the next call.
        if (loginApp == null) {
            loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
        }
        return loginApp != null && loginApp!!.isWebSignedOn
    }

    fun isNotWebSignedOn(): Boolean {
        return !isSignedIn()
    }

    fun isWebSignedOn(): Boolean {
        if (loginApp == null) {
            loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
        }
        return loginApp != null && loginApp!!.isWebSignedOn
    }

    /**
     * During a meeting, profile 1 is only published, not applied, and the headset, mic and prompt
     * flags are cleared. Otherwise the stored profile is published if it is valid, or replaced by
     * profile 1.
     */
    private fun updateAudioState(keepSelection: Boolean = false) {
        if (isMeetingInProgress()) {
            postAudioProfile(1, keepSelection)
            headsetData.value = LiveDataValue(false)
            micData.value = LiveDataValue(false)
            promptData.value = LiveDataValue(false)
        } else {
            val profileResult = AudioSettingHelper.getInstance().getAudioProfile()
            profileResult?.let {
                val profile = it.profile
                // Only profiles 1, 2 and 4 are kept. Any other value, say 3, is reset by applying
                // profile 1, which also turns phone audio off.
                if (!(profile == 4
                            || profile == 2
                            || profile == 1)) {
                    selectAudioProfile(1,
                        keepSelection)
                } else {
                    postAudioProfile(profile, keepSelection)
                }
            } ?: let {
                selectAudioProfile(1,
                    keepSelection)
            }
        }

        // Runs after both branches, so it overrides any prompt set by selectAudioProfile whenever
        // audio cannot be used.
        if (!canUseAudio()) {
            promptData.value = LiveDataValue(false)
        }

        setAudioAvailability(AudioSettingHelper.getInstance()
            .isPersonalizedAudioIsolationEnabled() && isWebSignedOn())
    }

    private fun isMeetingInProgress(): Boolean {
        return ConfIPCHelper.getInstance().hasF2fMeeting()
                || ZmPTApp.getInstance().commonApp.isClinicalNoteMeetingInProgress
    }

    fun isConfOrSipRunning(): Boolean {
        return CmmSIPCallManager.getInstance().hasActiveCall()
                || VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning
    }

    fun isAudioSwitchSupported(): Boolean {
        return ZmOsUtils.isAtLeastO() && AudioSettingHelper.getInstance()
            .isHardwarePseSupported()
    }

    /**
     * Applies the profile through AudioSettingHelper and PhoneServerUtil, then publishes it and
     * recomputes the prompt. An option other than 1, 2 or 4 skips the hardware calls but is still
     * published.
     */
    fun selectAudioProfile(selectedOption: Int, keepSetting: Boolean = false) {
        LogHelper.e(TAG, "selectAudioProfile, ${selectedOption},${keepSetting}")

        when (selectedOption) {
            1 -> {
               AudioSettingHelper.getInstance().setAudioProfileOne()
               PhoneServerUtil.setPhoneAudioEnabled(false)
            }
            2 -> {
               AudioSettingHelper.getInstance().setAudioProfileTwo()

               //disable phone audio
               PhoneServerUtil.setPhoneAudioEnabled(false)

               // Original sound mode is sent to the conference only while its process is running.
               if (isConfProcessRunning()) {
                   ConfIPCHelper.getInstance().updateOriginalSoundMode(true)
               }
            }
            4 -> {
               AudioSettingHelper.getInstance().setAudioProfileFour()

               //enable phone audio
               PhoneServerUtil.setPhoneAudioEnabled(true)
            }
        }
        postAudioProfile(selectedOption, keepSetting)

        setPromptData(canUseAudio())
    }

    fun setAudioAvailability(state: Boolean) {
        audioAvailability.value = LiveDataValue(state)
    }

    fun refreshAudioState(keepSelection: Boolean = false) {
        updateAudioState(keepSelection)
    }

    override fun onCreate(owner: LifecycleOwner) {
        LogHelper.e(TAG, "onCreate")
        ICallServiceListenerUI.instance.addListener(callListener)
        VideoBoxApplication.getNonNullSelfInstance().addConfProcessListener(confListener)
        AudioSettingCallback.getInstance().observe(audioSettingListener)

    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * Removes the same listener objects added in onCreate. Because they are fields, both methods
     * pass identical instances.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        LogHelper.e(TAG, "onDestroy")
        ICallServiceListenerUI.instance.removeListener(callListener)
        VideoBoxApplication.getNonNullSelfInstance().removeConfProcessListener(confListener)
        AudioSettingCallback.getInstance().unObserve(audioSettingListener)

    }

    /**
     * Placed after all property declarations because Kotlin runs initializers in textual order.
     * loginApp, the listeners and the LiveData fields must already be initialized when
     * updateAudioState reads or writes them.
     */
    init {
        LogHelper.e(TAG, "init")
        updateAudioState()
    }

    fun selectPhoneAudio() {
        selectAudioProfile(4, true)
    }

    fun setPromptData(state: Boolean = canUseAudio()) {
        promptData.value = LiveDataValue(state)
    }

    fun postAudioProfile(selectedOption: Int, keepSetting: Boolean = false) {
        profileData.value = LiveDataValue(Pair(selectedOption, keepSetting))
    }

    override fun onCleared() {
        super.onCleared()
        LogHelper.e(TAG, "onCleared")
    }

    /**
     * Returns the deletion result. Only on success is profile 1 applied with the selection kept
     * and phone audio reset.
     */
    fun connectAudio(): Boolean {
        val result = AudioSettingHelper.getInstance().deletePersonalizedAudioSignature()
        if (result) {
            selectAudioProfile(1, true)

            PhoneServerUtil.resetPhoneAudio()
        }

        return result
    }
}
