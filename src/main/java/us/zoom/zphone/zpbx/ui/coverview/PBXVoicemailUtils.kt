package us.zoom.zphone.zpbx.ui.coverview

import android.view.View
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailTopicFlowLayout

/**
 * The topic (intent result) lists of a voicemail's cover.
 */
object PBXVoicemailUtils {

    /**
     * Drops the results whose topic the AI companion no longer has (a deleted topic has no name
     * to show), keeping the others in their order.
     */
    @JvmStatic
    fun setLooserOnFilerResult(results: MutableList<PhoneProtos.CmmSIPCallIntentResultProto>) {
        results.removeAll { CmmSIPAICompanionManager.getInstance().getVoicemailIntent(it.id) == null }
    }

    /** Drops the results whose topic is named name. */
    @JvmStatic
    fun removePriorityTagByTagName(
        results: MutableList<PhoneProtos.CmmSIPCallIntentResultProto>,
        name: String?
    ) {
        results.removeAll { CmmSIPAICompanionManager.getInstance().getVoicemailIntent(it.id)?.name == name }
    }

    /**
     * Shows the results' topics in the view, each once and in the list's order, leaving out the
     * topic named removedName (null: none). A topic opens its dialog on the cover that holds the
     * view.
     */
    @JvmStatic
    fun setTags(
        view: PBXVoicemailTopicFlowLayout?,
        results: List<PhoneProtos.CmmSIPCallIntentResultProto>,
        removedName: String?
    ) {
        if (view == null) {
            return
        }
        view.removeAllViews()
        val host = generateSequence(view.parent) { it.parent }.filterIsInstance<PBXVoicemailContentView>().firstOrNull()
        val shownIds = HashSet<String>()
        for (result in results) {
            val intent = CmmSIPAICompanionManager.getInstance().getVoicemailIntent(result.id) ?: continue
            if (intent.name == removedName || !shownIds.add(intent.id)) {
                continue
            }
            view.addTopic(intent, host?.let { PBXVoicemailContentView.VoicemailItemClickListener(it, intent) })
        }
        view.visibility = if (view.isEmpty()) View.GONE else View.VISIBLE
    }
}
