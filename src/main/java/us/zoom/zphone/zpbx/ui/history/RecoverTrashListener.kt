/*
 * When the dialog's positive button is clicked, it logs the event and then restores trash entries
 * through the fragment's view model. A position above 0 restores the current selection. A position
 * of 0 or below restores everything.
 */
package us.zoom.zphone.zpbx.ui.history

import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.interfaces.OnDialogButtonClickListener

class RecoverTrashListener(private val position: Int, private val fragment: PhonePBXHistoryNewFragment) : OnDialogButtonClickListener {
    override fun onPositiveClick() {
        LogHelper.e("PhonePBXHistoryNewFragment", "recoverTrashInSelectModeEvent")
        if (position > 0) {
            fragment.viewModel.recoverInSelectMode()
        } else {
            fragment.viewModel.recoverAllInSelectMode()
        }
    }
}
