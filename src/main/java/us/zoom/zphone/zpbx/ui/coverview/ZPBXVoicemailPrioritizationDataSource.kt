package us.zoom.zphone.zpbx.ui.coverview

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.zpbx.CallHistoryManager

/**
 * The topics (intent results) that voicemail prioritization found in one voicemail, as the
 * voicemail list shows them: none unless the AI companion, voicemail intents and prioritization
 * are all on.
 */
class ZPBXVoicemailPrioritizationDataSource(private val voicemailId: String?) {

    /** The voicemail's intent results as the call history holds them now, or null. */
    val priorityTagList: List<PhoneProtos.CmmSIPCallIntentResultProto>?
        get() {
            if (voicemailId.isNullOrEmpty() || !PhoneConfig.isAICompanionEnabled() ||
                !PhoneConfig.isVoicemailIntentEnabled() || !PhoneConfig.isVoicemailPrioritizationOn()
            ) {
                return null
            }
            val item = CallHistoryManager.getInstance().getVoiceMailHistoryListByID(listOf(voicemailId))
                ?.firstOrNull() ?: return null
            return item.intentResults?.intentResultsList
        }
}
