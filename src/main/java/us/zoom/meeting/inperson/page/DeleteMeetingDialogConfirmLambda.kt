/*
 * When the delete dialog is confirmed, asks the controller to delete the meeting and then marks
 * the meeting end as pending.
 */
package us.zoom.meeting.inperson.page

import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController

public class DeleteMeetingDialogConfirmLambda(private val currentController: ZmPersonalMeetingPageController) : Function0<Unit> {
    override fun invoke() {
        currentController.deleteMeeting()
        currentController.setEndMeetingPending()
    }
}
