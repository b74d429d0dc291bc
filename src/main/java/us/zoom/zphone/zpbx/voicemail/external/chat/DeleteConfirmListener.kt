/*
 * Sends a delete request for the given voicemail to the call history manager when the user presses
 * the dialog's positive button.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat

import us.zoom.uicommon.interfaces.SimpleOnButtonClickListener
import us.zoom.zphone.zpbx.CallHistoryManager

class DeleteConfirmListener(private val voicemailId: String) :
    SimpleOnButtonClickListener() {

    override fun onPositiveClick() {
        CallHistoryManager.getInstance()
            .deleteVoicemail(voicemailId)
    }
}
