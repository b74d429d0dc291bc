/*
 * Keeps the UI state of one call's live transcript and exposes it as LiveData: status, language,
 * transcript list, whether language switching is offered, and dialog and navigation events wrapped
 * in LiveDataValue. The constructor registers three listeners with shared singletons and reads the
 * starting language and status, and onCleared removes them again. Callbacks from
 * LiveTranscriptManager are filtered by callId and turned into status changes, dialogs or a FINISH
 * event, while call and settings listeners finish the screen or recompute switch availability.
 * Requests such as switchLanguage and toggleTranscription go to LiveTranscriptManager, and their
 * outcome arrives later through the transcript listener.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.repository.other.LiveDataValue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.CallAddress
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.PhoneServerUtil
import us.zoom.zphone.zpbx.LiveTranscriptManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IE2EECallListenerUI

class PBXLiveTranscriptViewModel(private val callId: String) : ViewModel() {

    companion object {
        private const val TAG = "PBXLiveTranscriptViewModel"
    }

    /**
     * Holds the integer ASR engine type from LiveTranscriptManager or from a start result, not a
     * language code string.
     */
    private val _language = MutableLiveData<Int>()
    private val _transcriptList = MutableLiveData<List<LiveTranscriptItem>>()
    private val _sessionActive = MutableLiveData<Boolean>()
    /**
     * A new LiveDataValue is posted for each event, so two events of the same kind in a row are
     * still separate values.
     */
    private val _dialogEvent = MutableLiveData<LiveDataValue<PBXLiveTranscriptDialogEvent>>()
    private val _navigationEvent = MutableLiveData<LiveDataValue<PBXLiveTranscriptNavigationEvent>>()
    private val _status = MutableLiveData<PBXLiveTranscriptStatus>()

    /**
     * Computed once at construction, then recomputed by dataServiceListener when phone settings or
     * the watched feature option change.
     */
    private val _switchAvailable = MutableLiveData<Boolean>(hasMultipleLanguages())

    /**
     * Backing list reused for every update; setTranscriptList replaces its content and posts this
     * same instance.
     */
    private val transcriptItems = mutableListOf<LiveTranscriptItem>()

    // region public apis

    /**
     * The current status of the transcript, PREPARING, SUCCESS, FAILED and so on
     */
    val status: LiveData<PBXLiveTranscriptStatus>
        get() = _status

    /**
     * The live transcript items, null if hasn't fetched yet
     */
    val transcriptList: LiveData<List<LiveTranscriptItem>>
        get() = _transcriptList

    /**
     * The event for showing dialogs
     */
    val dialogEvent: LiveData<LiveDataValue<PBXLiveTranscriptDialogEvent>>
        get() = _dialogEvent

    /**
     * If the current call supports switching language
     */
    val switchAvailable: LiveData<Boolean>
        get() = _switchAvailable

    /**
     * The current language of the transcript, null if hasn't fetched yet
     */
    val language: LiveData<Int>
        get() = _language

    /**
     * When true, incoming transcript list updates are ignored
     */
    val sessionActive: LiveData<Boolean>
        get() = _sessionActive

    /**
     * The navigation events, currently only replying finish
     */
    val navigationEvent: LiveData<LiveDataValue<PBXLiveTranscriptNavigationEvent>>
        get() = _navigationEvent

    // endregion

    // region private fields

    private val liveTranscriptListener = object : LiveTranscriptManager.LiveTranscriptListener {
        // Results for other calls, and a null proto, are ignored. On success, a start sets SUCCESS
        // and the reported engine type, a stop finishes the screen, and a switch returns to
        // SUCCESS. On error, a failed start sets FAILED with the try-again dialog, a failed switch
        // returns to SUCCESS with a failure dialog, and errors for any other action change
        // nothing.
        override fun onTranscriptionResult(
            id: String?,
            proto: PhoneProtos.CmmSIPCallLiveTranscriptionResultProto?
        ) {
            if (StringUtils.isSameString(id, callId)) {
                if (proto == null) {
                    LogHelper.error(TAG, "[OnLiveTranscriptionResult] result is null.")
                    return
                }

                LogHelper.info(
                    TAG, "[OnLiveTranscriptionResult] action: %d, errorCode: %d",
                    proto.action, proto.errorCode
                )

                // action 1: start, 2: stop, 3: language switch
                if (proto.errorCode == 0) {
                    when (proto.action) {
                        1 -> {
                            _status.setValue(PBXLiveTranscriptStatus.SUCCESS)
                            _language.setValue(proto.asrEngineType)
                        }

                        2 -> {
                            emitFinish()
                        }

                        3 -> {
                            _status.setValue(PBXLiveTranscriptStatus.SUCCESS)
                        }
                    }
                } else {
                    if (proto.action == 1) {
                        _status.setValue(PBXLiveTranscriptStatus.FAILED)
                        _dialogEvent.setValue(LiveDataValue(PBXLiveTranscriptDialogEvent.TRY_AGAIN))
                    }

                    if (proto.action == 3) {
                        // This clears the SWITCHING status that switchLanguage set before the
                        // failure dialog is shown.
                        _status.setValue(PBXLiveTranscriptStatus.SUCCESS)
                        _dialogEvent.setValue(LiveDataValue(PBXLiveTranscriptDialogEvent.SWITCH_LANGUAGE_FAILED))
                    }
                }
            }
        }

        override fun onTranscriptListChanged(id: String?, list: List<LiveTranscriptItem>) {
            // Updates are dropped while setSessionActive(true) is in effect; refreshTranscript can
            // still pull the full list because it skips this check.
            if (StringUtils.isSameString(id, callId)
                && !isSessionActive()
            ) {
                setTranscriptList(list)
            }
        }

        override fun onTranscriptEnded(id: String?) {
            if (!StringUtils.isSameString(id, callId)) {
                return
            }
            LogHelper.info(TAG, "[onTranscriptLanguageMismatch] callId: %s", id)

            // The mark is kept in the shared manager rather than in this view model, so a later
            // view model for the same call also skips the mismatch dialog.
            if (LiveTranscriptManager.getInstance().isActiveSession(id)) {
                LogHelper.info(TAG, "[onTranscriptLanguageMismatch] This call has already handled the mismatch event.")
                return
            }
            LiveTranscriptManager.getInstance().markActiveSession(id)
            _dialogEvent.setValue(LiveDataValue(PBXLiveTranscriptDialogEvent.MISS_MATCH))
        }

        // This callback carries no call id, so disabling the feature closes the screen whichever
        // call it is showing.
        override fun onTranscriptionFeatureChanged(enabled: Boolean) {
            if (!enabled) {
                emitFinish()
            }
        }

        override fun onSessionTerminated(id: String, reason: Int) {
            if (!StringUtils.isSameString(id, callId)) {
                return
            }
            emitFinish()
        }
    }

    private val e2eeListener =
        object : IE2EECallListenerUI.E2EECallListenerAdapter() {
            // Any other active call, including a null id, closes the screen. The parameter shadows
            // the property, which is why the qualified this is used.
            override fun onActiveCallChanged(callId: String?) {
                if (callId != this@PBXLiveTranscriptViewModel.callId) {
                    emitFinish()
                }
            }

            override fun onCallStatusUpdated(callId: String?, callAddress: CallAddress?) {
                if (callId == this@PBXLiveTranscriptViewModel.callId && callAddress != null) {
                    val state = callAddress.getStatus()
                    // Only a status of 0 for this call finishes the screen; other statuses and
                    // other calls are ignored.
                    if (state == 0) {
                        emitFinish()
                    }
                }
            }
        }

    private val dataServiceListener =
        object : IDataServiceListenerUI.DataServiceListenerAdapter() {

            override fun onPhoneSettingsUpdated() {
                _switchAvailable.setValue(hasMultipleLanguages())
            }

            override fun OnPBXFeatureOptionsChanged(
                changedPBXFeatures: MutableList<PhoneProtos.CmmPBXFeatureOptionBit>?
            ) {
                // Only a change to feature option 184 triggers a recompute; other option changes
                // leave switchAvailable as it is.
                if (PhoneConfig.isFeatureOptionChanged(changedPBXFeatures, 184)) {
                    _switchAvailable.setValue(hasMultipleLanguages())
                }
            }
        }

    // endregion

    init {
        // Kotlin runs property initializers and init blocks in declaration order. The listener
        // properties above are therefore already built when registerListeners runs, and moving
        // this block above them would register null listeners. An empty callId registers nothing
        // and emits FINISH right away.
        if (callId.length > 0) {
            registerListeners()
            loadInitialState()
        } else {
            LogHelper.error(TAG, "cannot init view model with empty call id.")
            emitFinish()
        }
    }

    // region public functions

    /**
     * switch language with LiveTranscriptManager
     */
    fun switchLanguage(language: String) {
        val item = CmmSIPCallManager.getInstance().getCallItem(callId)
        // A null call item gives a null current language, so the comparison fails and the request
        // is still sent.
        val currentLanguage = item?.getLiveTranscription()?.getLanguageCode()

        if (currentLanguage == language) {
            LogHelper.info(TAG, "The selected language is same as current language.")
            return
        }

        // A true return only means the request was accepted. SWITCHING stays until
        // onTranscriptionResult reports action 3, which sets SUCCESS whether or not the switch
        // worked.
        if (LiveTranscriptManager.getInstance().switchLanguage(callId, language)) {
            _status.setValue(PBXLiveTranscriptStatus.SWITCHING)
        } else {
            _dialogEvent.setValue(LiveDataValue(PBXLiveTranscriptDialogEvent.SWITCH_LANGUAGE_FAILED))
        }
    }

    /**
     * refresh transcript with LiveTranscriptManager
     */
    fun refreshTranscript() {
        val result = LiveTranscriptManager.getInstance().getTranscriptEntries(callId)
        // A null result leaves the current list untouched.
        if (result != null) {
            setTranscriptList(result)
        }
    }

    /**
     * Whether incoming transcript list updates are currently ignored.
     */
    fun isSessionActive(): Boolean {
        // An unset value counts as false, so transcript list updates flow until
        // setSessionActive(true) is called.
        return _sessionActive.getValue() ?: false
    }

    fun setSessionActive(value: Boolean) {
        _sessionActive.setValue(value)
    }

    /**
     * Starts the live transcript, passing the transcript language when language selection is enabled
     */
    fun toggleTranscription() {
        // This only sends a start request, with the default language when selection is enabled.
        // The result comes back as action 1 in onTranscriptionResult.
        if (PhoneConfig.isTranscriptLanguageSelectionEnabled()) {
            LiveTranscriptManager.getInstance()
                .startTranscriptWithLanguage(callId, PhoneServerUtil.getDefaultTranscriptLanguage())
        } else {
            LiveTranscriptManager.getInstance().startTranscript(callId)
        }
    }

    // endregion

    // region private functions

    private fun loadInitialState() {
        _language.setValue(LiveTranscriptManager.getInstance().getAsrEngineType(callId))

        // Enabled for this call means SUCCESS; otherwise the status stays PREPARING until a start
        // result arrives.
        val isTranscribing = isTranscribing()
        if (isTranscribing) {
            _status.setValue(PBXLiveTranscriptStatus.SUCCESS)
        } else {
            _status.setValue(PBXLiveTranscriptStatus.PREPARING)
        }
    }

    private fun registerListeners() {
        // Only the transcript listener is keyed by callId; the other two receive events for every
        // call and filter them themselves.
        LiveTranscriptManager.getInstance().addTranscriptListener(callId, liveTranscriptListener)
        IE2EECallListenerUI.getInstance().addListener(e2eeListener)
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
    }

    private fun unregisterListeners() {
        LiveTranscriptManager.getInstance().removeTranscriptListener(liveTranscriptListener)
        IE2EECallListenerUI.getInstance().removeListener(e2eeListener)
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
    }

    private fun isTranscribing(): Boolean {
        return LiveTranscriptManager.getInstance().isTranscriptEnabled(callId)
    }

    /**
     * Language switching is available if language selection is enabled and more than one language is offered.
     */
    private fun hasMultipleLanguages(): Boolean {
        if (PhoneConfig.isTranscriptLanguageSelectionEnabled()) {
            val languages = PhoneServerUtil.getTranscriptLanguageCodes()
            // A null list counts as zero. For example, two codes give true, while one code or none
            // give false.
            val size = languages?.size ?: 0
            return size > 1
        } else {
            return false
        }
    }

    private fun emitFinish() {
        _navigationEvent.setValue(LiveDataValue(PBXLiveTranscriptNavigationEvent.FINISH))
    }

    private fun setTranscriptList(items: List<LiveTranscriptItem>) {
        // Each call posts the same mutable list object, so an observer holding an earlier value
        // sees its content replaced as well.
        transcriptItems.clear()
        transcriptItems.addAll(items)

        _transcriptList.setValue(transcriptItems)
    }

    override fun onCleared() {
        super.onCleared()

        // Removing the listeners here stops the shared singletons from calling back into a cleared
        // view model.
        unregisterListeners()
    }

    // endregion

    class Factory(private val callId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked; this always builds this view model type with the given
            // callId.
            return PBXLiveTranscriptViewModel(callId) as T
        }
    }
}
