package us.zoom.meeting.toolbar.controller.datasource

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.utils.MeetingCommonUtils
import us.zoom.component.businessline.meeting.utils.WebWbUtils
import us.zoom.meeting.toolbar.controller.ToolbarControllerViewModel

/**
 * Answers what the meeting toolbar of the bound activity is doing: as the meeting screen reports it (shown, its
 * height), as the meeting settings keep it (always shown) and as the activity's toolbar controller was asked
 * (expanded, locked, its delayed hide cancelled).
 */
class ToolbarVisibilityDataSource {

    private var activity: FragmentActivity? = null

    fun bindActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    private val controller: ToolbarControllerViewModel?
        get() = activity?.let { ToolbarControllerViewModel.get(it) }

    /** The toolbar takes some height on screen. */
    fun isToolbarVisible(): Boolean = MeetingCommonUtils.isToolbarVisible(activity)

    /** The meeting screen last reported its toolbar shown. */
    fun isToolbarShown(): Boolean = MeetingCommonUtils.isToolbarShowing(activity)

    fun isToolbarHidden(): Boolean = !isToolbarShown()

    /** The toolbar hides by itself unless the meeting settings always show it. */
    fun isAutoHideEnabled(): Boolean = !WebWbUtils.isAlwaysShowMeetingToolbar()

    /** The meeting settings always show the toolbar. */
    fun isToolbarPinned(): Boolean = WebWbUtils.isAlwaysShowMeetingToolbar()

    /** The toolbar shows while the screen is navigated by keys (not in touch mode), so its buttons take focus. */
    fun isToolbarFocusable(): Boolean =
        isToolbarShown() && activity?.window?.decorView?.isInTouchMode == false

    fun isToolbarExpanded(): Boolean = controller?.isToolbarExpanded == true

    /** The controller has asked for a visibility that the screen has not reported yet. */
    fun isToolbarAnimating(): Boolean = controller?.let { it.isToolbarVisible != isToolbarShown() } == true

    fun isToolbarLocked(): Boolean = controller?.isToolbarLocked == true

    /** The toolbar is kept in place (locked, or always shown), so nothing hides it after a while. */
    fun isBlockingDelayHide(): Boolean = isToolbarLocked() || isToolbarPinned()

    /** The toolbar's delayed hide was cancelled and not started again. */
    fun isDelayHideBlocked(): Boolean = controller?.isDelayJobCancelled == true
}
