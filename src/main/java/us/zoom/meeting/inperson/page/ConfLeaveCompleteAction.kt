/*
 * Finishes the page controller's attached activity, and does nothing when no activity is attached.
 */
package us.zoom.meeting.inperson.page

internal class ConfLeaveCompleteAction(private val page: ZmPersonalMeetingPage) :
    Function0<kotlin.Unit> {
    override fun invoke() {
        page.controller.attachedActivity?.finish()
    }
}
