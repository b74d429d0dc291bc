/*
 * Suspend helper that tells the controller its host activity was paused and passes the activity
 * along.
 */
package us.zoom.meeting.inperson.page

import androidx.fragment.app.FragmentActivity
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController

internal suspend fun notifyHostPaused(
    currentController: ZmPersonalMeetingPageController,
    hostActivity: FragmentActivity
) {
    currentController.onActivityPaused(hostActivity)
}
