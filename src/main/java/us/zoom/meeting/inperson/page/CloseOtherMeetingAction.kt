/*
 * Opens CloseOtherMeetingDialog on the support fragment manager of the page controller's attached
 * activity.
 */
package us.zoom.meeting.inperson.page

import us.zoom.meeting.inperson.ui.CloseOtherMeetingDialog

internal class CloseOtherMeetingAction(private val page: ZmPersonalMeetingPage) :
    Function0<kotlin.Unit> {
    override fun invoke() {
        val fragment: androidx.fragment.app.FragmentActivity? = page.controller
            .attachedActivity
        // With no attached activity there is no fragment manager, so the dialog is skipped.
        if (fragment != null) {
            CloseOtherMeetingDialog.show(
                fragment.supportFragmentManager
            )
        }
    }
}
