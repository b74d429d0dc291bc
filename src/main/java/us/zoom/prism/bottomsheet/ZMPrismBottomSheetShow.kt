package us.zoom.prism.bottomsheet

import androidx.fragment.app.FragmentManager
import us.zoom.core.helper.LogHelper

/**
 * Shows the sheet unless the fragment manager has already saved its state (showing then would
 * throw); in that case nothing is shown.
 */
fun ZMPrismBottomSheetDialogFragment.showSafely(manager: FragmentManager, tag: String?) {
    if (manager.isStateSaved) {
        LogHelper.warn("ZMPrismBottomSheet", "showSafely: state saved, $tag not shown")
        return
    }
    show(manager, tag)
}
