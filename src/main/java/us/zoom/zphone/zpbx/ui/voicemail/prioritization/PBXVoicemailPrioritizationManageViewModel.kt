/*
 * Drives building and editing a single voicemail intent through the companion manager.
 * requestIntent asks for an intent to be built from a prompt, and updateIntent sends an edited
 * intent; both set loading to true. The answers come back through the event sink listener, which
 * clears loading and publishes the built intent, a save-success flag and error codes through
 * LiveData. currentVoicemailId ties build results to the newest request so that results for older
 * requests are dropped. The listener is added in init and removed in onCleared.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import androidx.lifecycle.MutableLiveData
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI

class PBXVoicemailPrioritizationManageViewModel : ViewModel() {

    companion object {
        private const val TAG = "PBXVoicemailPrioritizationManageViewModel"
    }

    private val loadingState = MutableLiveData<Boolean?>()
    private val intentResult = MutableLiveData<PhoneProtos.CmmSIPCallVoicemailIntentProto?>()
    private val updateSuccess = MutableLiveData<Boolean?>()

    /**
     * Holds one of three kinds of value: the callback's own code, the code carried inside a
     * returned intent, or the local duplicate-name code set in requestIntent.
     */
    private val errorCode = MutableLiveData<Int?>()

    /**
     * Set from the id that buildIntentSummary returns. It is overwritten on each requestIntent, so
     * only the newest request's build result is matched.
     */
    private var currentVoicemailId: String? = null

    private val eventListener = object : ISIPAICompanionEventSinkUI.EventListener() {
        override fun onBuildIntentResult(
            errorCode: Int,
            intentList: PhoneProtos.CmmSIPCallVoicemailIntentProtoList?,
            voicemailId: String?
        ) {
            super.onBuildIntentResult(errorCode, intentList, voicemailId)
            if (errorCode == 0) {
                // Only a successful result for the id from the latest requestIntent, carrying
                // exactly one intent, is used. A failure for that id clears loading and
                // publishes its code.
                if (intentList == null || voicemailId != currentVoicemailId || intentList.intentsCount != 1) return
                loadingState.setValue(false)
                // Published before intentResult, so errorCode observers run before intent
                // observers for the same result.
                this@PBXVoicemailPrioritizationManageViewModel.errorCode.setValue(intentList.getIntents(0).errorCode)
                intentResult.setValue(intentList.getIntents(0))
            } else if (voicemailId == currentVoicemailId) {
                loadingState.setValue(false)
                this@PBXVoicemailPrioritizationManageViewModel.errorCode.setValue(errorCode)
            }
        }

        override fun onSaveIntentsResult(
            errorCode: Int,
            intentList: PhoneProtos.CmmSIPCallVoicemailIntentProtoList?,
            voicemailId: String?
        ) {
            super.onSaveIntentsResult(errorCode, intentList, voicemailId)
            // Loading is cleared on every save result, including failures. Build results clear it
            // only on a matching success or failure.
            loadingState.setValue(false)
            if (errorCode == 0) {
                if (intentList == null || intentList.intentsCount != 1) return
                // updateSuccess is only ever set to true. A failing save publishes no error code;
                // it only clears loading.
                updateSuccess.setValue(true)
                this@PBXVoicemailPrioritizationManageViewModel.errorCode.setValue(intentList.getIntents(0).errorCode)
            }
        }
    }

    init {
        registerListener()
    }

    /**
     * A null prompt is ignored with no state change. The duplicate check compares names exactly,
     * so "Billing" and "billing" count as different and both may be requested.
     */
    fun requestIntent(prompt: String?) {
        if (prompt == null) return

        if (hasIntent(prompt)) {
            // an intent with this name already exists
            this.errorCode.setValue(3)
            return
        }

        // The returned id is stored before loading is raised, so the matching build callback can
        // be recognised.
        val voicemailId = CmmSIPAICompanionManager.getInstance().buildIntentSummary(listOf(prompt))
        currentVoicemailId = voicemailId
        loadingState.setValue(true)
    }

    private fun hasIntent(prompt: String?): Boolean {
        val intentList = CmmSIPAICompanionManager.getInstance().getVoicemailIntentList()
        // A null intent list from the manager counts as no duplicate, so the request proceeds.
        val iterator = intentList?.intentsList?.iterator() ?: return false
        while (iterator.hasNext()) {
            if (prompt == iterator.next().name) {
                return true
            }
        }
        return false
    }

    private fun registerListener() {
        ISIPAICompanionEventSinkUI.getInstance().addListener(eventListener)
    }

    private fun unregisterListener() {
        ISIPAICompanionEventSinkUI.getInstance().removeListener(eventListener)
    }

    override fun onCleared() {
        super.onCleared()
        unregisterListener()
    }

    fun getLoadingState(): LiveData<Boolean?> {
        return loadingState
    }

    fun getIntentResult(): LiveData<PhoneProtos.CmmSIPCallVoicemailIntentProto?> {
        return intentResult
    }

    fun getUpdateSuccess(): LiveData<Boolean?> {
        return updateSuccess
    }

    fun getErrorCode(): LiveData<Int?> {
        return errorCode
    }

    /**
     * No id is tracked for updates. Completion is read from onSaveIntentsResult, which clears
     * loading for any save result.
     */
    fun updateIntent(newIntent: PhoneProtos.CmmSIPCallVoicemailIntentProto?) {
        if (newIntent == null) return
        CmmSIPAICompanionManager.getInstance().updateIntent(newIntent)
        loadingState.setValue(true)
    }

}
