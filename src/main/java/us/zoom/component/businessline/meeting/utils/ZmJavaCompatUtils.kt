/*
 * Runs a Runnable after delayMs on the meeting manager's coroutine scope, which gives Java callers
 * a way to do this without coroutines.
 */
package us.zoom.component.businessline.meeting.utils

import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import us.zoom.component.businessline.meeting.MeetingManager

object ZmJavaCompatUtils {

    fun runOnMainThreadDelayed(runnable: Runnable, delayMs: Long) {
        MeetingManager.instance.coroutineScope.async {
            delay(delayMs)
            runnable.run()
        }
    }
}
