/*
 * Binds voicemail cover content to one list and one cover controller. Action requests are
 * forwarded to the PhonePBXVoiceMailListView held in listView, while dismissal and height changes
 * are reported to coverViewUIController. The cover view sets both references, and listView is
 * cleared on dismiss, so later requests do nothing.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.util.AttributeSet

import us.zoom.zphone.zpbx.ui.CallHistoryActionRequest
import us.zoom.zphone.zpbx.ui.ListCoverView
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailListView

class PBXVoicemailListCoverContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PBXVoicemailContentView(context, attrs) {

    var listView: PhonePBXVoiceMailListView? = null
    var coverViewUIController: ListCoverView.CoverViewUIController? = null

    // Receives true when the cover view is dismissed smoothly.
    val onCoverViewDismiss: (Boolean) -> Unit = { smooth -> onDismiss(!smooth) }

    /**
     * onCoverViewDismiss calls this with the opposite of its flag, so a smooth dismissal arrives
     * here as immediate = false.
     */
    override fun onDismiss(immediate: Boolean) {
        super.onDismiss(immediate)
        listView = null
    }

    override fun onCallChanged(model: CallHistoryActionRequest) {
        listView?.makeCall(model.phoneNumber, model.displayName)
    }

    /**
     * The controller is told to dismiss the cover even when model.deleted is false.
     */
    override fun onDeleteChanged(model: CallHistoryActionRequest) {
        if (model.deleted) {
            listView?.deleteVoiceMail(model.id)
        }
        coverViewUIController?.onCoverDismissed()
    }

    /**
     * Only clears the spam mark, and only when spamType is 0 and marking is allowed.
     */
    override fun onSpamChanged(model: CallHistoryActionRequest) {
        if (model.spamType == 0 && model.canMarkSpam) {
            listView?.markSpamStatus(model.id, false)
        }
    }

    override fun onScrollRequested(model: CallHistoryActionRequest) {
        listView?.scrollToItemById(model.id)
    }

    /**
     * Despite showing nothing, this hides the cover content 400 ms later, and only when the entry
     * has autoHideCover set.
     */
    fun showAfterDelay() {
        val callHistory = pbxCallHistory
        if (callHistory != null && callHistory.autoHideCover) {
            uiHandler.postDelayed({ hideCoverContent() }, 400L)
        }
    }

    override fun setDynamicHeight(phase: ExpandPhase) {
        coverViewUIController?.setDynamicHeight(phase)
    }
}
