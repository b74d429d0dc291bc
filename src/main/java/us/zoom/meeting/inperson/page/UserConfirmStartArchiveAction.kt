/*
 * Shows the page's archive start confirmation, passing the stored item's message and then its
 * title, on the page controller's attached activity.
 */
package us.zoom.meeting.inperson.page

import us.zoom.meeting.inperson.data.ZmUserConfirmStartArchiveItem

internal class UserConfirmStartArchiveAction(
    private val page: ZmPersonalMeetingPage,
    private val archiveInfo: ZmUserConfirmStartArchiveItem,
) : Function0<Unit> {
    override fun invoke() {
        // When no activity is attached, nothing is shown and the item is not used.
        page.controller.attachedActivity?.let { activity ->
            page.archiveHandler().showStartArchiveConfirm(activity, archiveInfo.message, archiveInfo.title)
        }
    }
}
