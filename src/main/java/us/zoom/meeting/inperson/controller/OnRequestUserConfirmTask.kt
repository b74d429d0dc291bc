/*
 * Waits 100 ms in a coroutine, then passes true to the dependency's onRequestUserConfirm, if a
 * dependency is set.
 */
package us.zoom.meeting.inperson.controller

import kotlinx.coroutines.delay
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr

internal class OnRequestUserConfirmTask {
    suspend fun run() {
        delay(100)

        ZmPersonalMeetingMgr.dependency?.onRequestUserConfirm(true)
    }
}
