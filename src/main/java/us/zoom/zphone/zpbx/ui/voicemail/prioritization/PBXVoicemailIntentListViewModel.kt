/*
 * Keeps a LiveData list of voicemail intents in step with the companion manager. The list is
 * filled once from the manager at construction. After that, event sink callbacks patch it: delete
 * results remove matching ids, save results append the returned intents, load results replace the
 * whole list, and change events swap the entry with the same id. Each callback acts only on an
 * error code of 0 and a non-null payload. The listener is added in init and removed in onCleared,
 * so it lives exactly as long as the ViewModel.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import androidx.lifecycle.MutableLiveData
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI

class PBXVoicemailIntentListViewModel: ViewModel() {

    companion object {
        private const val TAG = "PBXVoicemailPrioritizationManageViewModel"
    }

    /**
     * Stays null until loadIntents finds a list, and the delete and save callbacks return while it
     * is null, so they never create it. setValue requires the main thread, so every callback that
     * writes here must be delivered on it.
     */
    private val intentList = MutableLiveData<List<PhoneProtos.CmmSIPCallVoicemailIntentProto>?>()

    private val eventListener = object : ISIPAICompanionEventSinkUI.EventListener() {
        override fun onDeleteIntentsResult(
            errorCode: Int,
            idList: MutableList<String?>?,
            errorDesc: String?
        ) {
            super.onDeleteIntentsResult(errorCode, idList, errorDesc)
            if (errorCode == 0) {
                if (idList == null) return
                // Works on a copy and publishes it, so the list observers already hold is not
                // changed in place. Example: current [a, b, c] with idList [b, x] gives [a, c]; x
                // matches nothing and is skipped.
                val list = intentList.getValue()?.toMutableList() ?: return
                idList.forEach { id ->
                    list.removeIf { intent ->
                        if (id == intent.id) {
                            true
                        } else {
                            false
                        }
                    }
                }
                intentList.setValue(list)
            }
        }

        override fun onSaveIntentsResult(
            errorCode: Int,
            intentList: PhoneProtos.CmmSIPCallVoicemailIntentProtoList?,
            errorDesc: String?
        ) {
            super.onSaveIntentsResult(errorCode, intentList, errorDesc)
            if (errorCode == 0) {
                if (intentList == null) return
                // Qualified with the outer this because the callback parameter intentList shadows
                // the field.
                val newIntentList = this@PBXVoicemailIntentListViewModel.intentList.getValue()?.toMutableList() ?: return
                // Appends each returned intent after the existing entries, in the order the proto
                // lists them.
                intentList.intentsList.toCollection(newIntentList)
                this@PBXVoicemailIntentListViewModel.intentList.setValue(newIntentList)
            }
        }

        override fun onLoadIntentsResult(
            errorCode: Int,
            intentList: PhoneProtos.CmmSIPCallVoicemailIntentProtoList?,
            errorDesc: String?
        ) {
            super.onLoadIntentsResult(errorCode, intentList, errorDesc)
            if (errorCode == 0) {
                if (intentList == null) return
                this@PBXVoicemailIntentListViewModel.intentList.setValue(intentList.intentsList)
            }
        }

        override fun onIntentChanged(
            errorCode: Int,
            intent: PhoneProtos.CmmSIPCallVoicemailIntentProto?,
            errorDesc: String?
        ) {
            if (errorCode == 0) {
                if (intent == null) return
                // map keeps order and length and replaces only the entry whose id matches. If no
                // id matches, an equal list is republished; if the current value is null, null is
                // set again.
                this@PBXVoicemailIntentListViewModel.intentList.setValue(intentList.getValue()?.map {
                    if (it.id == intent.id) {
                        intent
                    } else {
                        it
                    }
                })
            }
        }
    }

    /**
     * Loading runs before the listener is added, so events delivered between the two calls are not
     * received.
     */
    init {
        loadIntents()
        registerListener()
    }

    fun loadIntents() {
        val manager = CmmSIPAICompanionManager.getInstance()
        // A null list from the manager returns before the companion is started and leaves the
        // LiveData unchanged.
        val list = manager.getVoicemailIntentList() ?: return
        manager.startCompanion()
        val result = ArrayList<PhoneProtos.CmmSIPCallVoicemailIntentProto>()
        val count = list.intentsCount
        // A count of 0 skips the loop and publishes an empty list, not null.
        if (count > 0) {
            for (index in 0 until count) {
                result.add(list.getIntents(index))
            }
        }
        intentList.setValue(result)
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

    /**
     * Exposed as read-only LiveData, so only this class writes the list.
     */
    fun getIntentList(): LiveData<List<PhoneProtos.CmmSIPCallVoicemailIntentProto>?> {
        return intentList
    }

}
