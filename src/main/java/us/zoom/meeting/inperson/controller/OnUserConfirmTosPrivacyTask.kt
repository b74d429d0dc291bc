/*
 * Suspends for 100 ms, then reports true to onUserConfirmTosPrivacy on the manager's dependency
 * when one is set.
 */
package us.zoom.meeting.inperson.controller

import kotlinx.coroutines.delay
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr

internal class OnUserConfirmTosPrivacyTask {
    suspend fun run() {
        delay(100)

        ZmPersonalMeetingMgr.dependency?.onUserConfirmTosPrivacy(true)
    }
}
