/*
 * Provides a process-wide singleton over the PBX module's AI companion manager, converting between
 * protos and the AiSummary, ShareRecipient and VoicemailIntent types. Each call looks the manager
 * up again through getCompanionMgr. When the module or manager is absent, calls do nothing and
 * return null, or an empty list for the list getters. Voicemail intent selection reads the intent
 * list, and the selected ids are reported only when three PhoneConfig flags are on. Listener
 * registration goes straight to the ISIPAICompanionEventSinkUI singleton, not through the manager.
 */
package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.zpbx.AiSummary
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.ShareRecipient
import us.zoom.zphone.zpbx.VoicemailIntent
import us.zoom.zphone.zpbx.server.IPBXModule
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.server.ISIPAICompanionMgr

class CmmSIPAICompanionManager {

    companion object {
        private const val TAG = "CmmSIPAICompanionManager"
        const val DEFAULT_INT = 0

        /**
         * The synchronized lazy delegate creates exactly one instance on the first getInstance
         * call, even under concurrent first calls.
         */
        private val lazyInstance: Lazy<CmmSIPAICompanionManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                CmmSIPAICompanionManager()
            }

        @JvmStatic
        fun getInstance(): CmmSIPAICompanionManager {
            return lazyInstance.value
        }
    }

    fun getCallSummary(callId: String?): AiSummary? {

        val companionMgr = getCompanionMgr()
        val proto = companionMgr?.getCallSummary(callId)

        if (proto != null) {
            return AiSummary(proto)
        }

        return null
    }

    /**
     * A null call id returns before any work. Recipients whose toProto gives null are dropped, and
     * the remaining list is still sent even when it is empty.
     */
    fun shareCallSummary(callId: String?, recipients: List<ShareRecipient>) {
        if (callId == null) {
            return
        }

        val protoList = ArrayList<PhoneProtos.CallSummaryShareRecipientProto>()
        val citer = recipients.iterator()
        while (citer.hasNext()) {
            val recipient = citer.next()
            val proto = recipient.toProto()
            if (proto != null) {
                protoList.add(proto)
            }
        }

        val list = PhoneProtos.CallSummaryShareRecipientProtoList.newBuilder().addAllRecipients(protoList)
            .build() as PhoneProtos.CallSummaryShareRecipientProtoList

        getCompanionMgr()?.shareCallSummary(callId, list)
    }

    fun getVoicemailIntentList(): PhoneProtos.CmmSIPCallVoicemailIntentProtoList? {
        val companionMgr = getCompanionMgr()

        return companionMgr?.getVoicemailIntentList()
    }

    fun removeCallSummary(callId: String?) {
        getCompanionMgr()?.let { companionMgr ->
            if (callId != null) {
                companionMgr.removeCallSummary(callId)
            }
        }
    }

    /**
     * Returns an empty list unless AI companion, voicemail and voicemail intent are all enabled.
     * Selected ids keep the order of the manager's intent list.
     */
    fun getSelectedIntentIds(): List<String> {
        val selectedIds = mutableListOf<String>()

        if (PhoneConfig.isAICompanionEnabled() && PhoneConfig.isVoicemailEnabled() &&
            PhoneConfig.isVoicemailIntentEnabled()
        ) {
            getVoicemailIntentList()?.let { intentList ->
                for (proto in intentList.getIntentsList()) {
                    if (proto.getIsSelected()) {
                        val id = proto.getId()
                        selectedIds.add(id)
                    }
                }
            }
        }

        return selectedIds
    }

    /**
     * Unlike getSelectedIntentIds, this applies no PhoneConfig check, so it lists every non-null
     * intent whenever the manager is reachable.
     */
    fun getVoicemailIntentItems(): List<VoicemailIntent> {

        val voicemailIntents = mutableListOf<VoicemailIntent> ()

        getVoicemailIntentList()?.let { intentList ->
            val citer = intentList.getIntentsList().iterator()
            while (citer.hasNext()) {
                val proto = citer.next()
                proto?.let {
                    val vm = VoicemailIntent.fromProto(proto)
                    voicemailIntents.add(vm)
                }
            }
        }

        return voicemailIntents
    }

    /**
     * True only when the config gate in getSelectedIntentIds passes and at least one intent is
     * selected.
     */
    fun hasSelectedIntents(): Boolean {

        return getSelectedIntentIds().isEmpty() == false
    }

    fun startCompanion() {
        getCompanionMgr()?.let {
            it.startCompanion()
        }
    }

    fun stopCompanion() {
        getCompanionMgr()?.let {
            it.stopCompanion()
        }
    }

    fun cancelCompanionCall(id: String?) {
        getCompanionMgr()?.let {
            it.cancelCompanionCall(id)
        }
    }

    /**
     * A null result means no manager was reachable, which callers can tell apart from a false
     * answer by the manager.
     */
    fun isEnabledFor(id: String?): Boolean? {
        getCompanionMgr()?.let {
            return it.isEnabledFor(id)
        }

        return null
    }

    /**
     * A null listener is ignored. Registration does not depend on the PBX module being present.
     */
    fun addEventListener(listener: ISIPAICompanionEventSinkUI.EventListener?) {
        listener?.let {
            ISIPAICompanionEventSinkUI.getInstance().addListener(listener)
        }
    }

    fun updateIntent(proto: PhoneProtos.CmmSIPCallVoicemailIntentProto?): Boolean? {
        getCompanionMgr()?.let {
            return it.updateIntent(proto)
        }

        return null
    }

    /** Checks or unchecks one intent of the voicemail filter. */
    fun setIntentSelected(intentId: String?, selected: Boolean) {
        // Reads the current intent proto, copies it with only the selection flag changed and sends
        // the copy to updateIntent. If the intent or the manager is missing, nothing is changed,
        // and updateIntent's result is not returned.
        getVoicemailIntent(intentId)?.let { proto ->
            updateIntent(proto.toBuilder().setIsSelected(selected).build())
        }
    }

    fun applyIntentSelection(intentIds: List<String>): Boolean? {

        getCompanionMgr()?.let {
            return it.applyIntentSelection(intentIds)
        }

        return null
    }

    fun applyIntentSelectionFor(callId: String?, intentIds: List<String>): Boolean? {
        getCompanionMgr()?.let {
            return it.applyIntentSelectionFor(callId, intentIds)
        }

        return null
    }

    /**
     * A null call id is skipped, and the manager is never called with one.
     */
    fun setCallFlag(callId: String?, flag : Boolean) {
        getCompanionMgr()?.let {
            callId?.let { id ->
                it.setCallFlag(id, flag)
            }

        }
    }

    fun sendFeedback(
        intentId: String?,
        indicatorType: String?,
        indicatorId: String?,
        reasonId: String?
    ) {
        getCompanionMgr()?.let {
            // The inner lambda names its parameter id, so "it" here still refers to the companion
            // manager from the outer let. A null intent id skips the feedback, while the other
            // arguments may be null.
            intentId?.let {
                id -> it.sendFeedback(id, indicatorType, indicatorId, reasonId)
            }
        }
    }

    fun initialize() {
        getCompanionMgr()?.let {
            it.initialize()
        }
    }

    fun buildIntentSummary(selectedIntentIds: List<String>): String? {
        getCompanionMgr()?.let {
            return it.buildIntentSummary(selectedIntentIds)
        }

        return null
    }

    fun deleteIntent(proto: PhoneProtos.CmmSIPCallVoicemailIntentProto?): Boolean? {
        getCompanionMgr()?.let {
            return it.deleteIntent(proto)
        }

        return null
    }

    fun getVoicemailIntent(intentId: String?): PhoneProtos.CmmSIPCallVoicemailIntentProto? {

        getCompanionMgr()?.let {
            return it.getVoicemailIntent(intentId)
        }

        return null
    }

    fun updateCallFlag(callId: String?, callHasIntent: Boolean) {
        getCompanionMgr()?.let {
            it.updateCallFlag(callId, callHasIntent)
        }
    }

    fun removeEventListener(listener: ISIPAICompanionEventSinkUI.EventListener?) {
        listener?.let {
            ISIPAICompanionEventSinkUI.getInstance().removeListener(listener)
        }
    }

    /**
     * The manager is not cached, so each call reflects whether the PBX module and its companion
     * manager currently exist.
     */
    private fun getCompanionMgr(): ISIPAICompanionMgr? {
        val pbxModule: IPBXModule? =
            CmmSIPModuleManager.instance.pbxModule

        return pbxModule?.getAICompanionMgr()
    }

}
