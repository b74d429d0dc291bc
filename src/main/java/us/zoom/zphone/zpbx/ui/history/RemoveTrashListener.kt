/*
 * When the dialog's positive button is clicked, it logs the event and then deletes trash entries
 * through the fragment's view model. A position above 0 deletes the selection. A position of 0 or
 * below clears everything.
 */
package us.zoom.zphone.zpbx.ui.history

import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.interfaces.OnDialogButtonClickListener

class RemoveTrashListener(private val position: Int, private val fragment: PhonePBXHistoryNewFragment) : OnDialogButtonClickListener {
    override fun onPositiveClick() {
        LogHelper.e("PhonePBXHistoryNewFragment", "removeTrashInSelectModeEvent")
        if (position > 0) {
            fragment.viewModel.deleteInSelectMode()
        } else {
            fragment.viewModel.clearAllInSelectMode()
        }
    }
}
