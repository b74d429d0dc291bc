/*
 * Meeting controller for single process mode, where the meeting runs in the calling process. It
 * reports this process's pid as the meeting pid and leaves the launching screen and process-exit
 * wait empty. It resolves the meeting service class from MeetingManager extras, with
 * ZmMeetingServiceForSP as the default. A shared atomic counter provides sequence ids that step
 * over the current pid.
 */
package us.zoom.component.businessline.meeting.singleprocess

import android.content.Context
import android.os.Process
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.blbase.blcore.interfaces.ReadyCallback
import us.zoom.component.blbase.blcore.messenger.interfaces.ChannelManager
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.ZmMeetingCtrl
import us.zoom.core.helper.LogHelper
import java.util.concurrent.atomic.AtomicInteger

class MeetingCtrlForSP(
    private val context: Context,
    private val scope: CoroutineScope,
    private val blInterface: ReadyCallback,
    private val messenger: ChannelManager,
    private val blUtils: BusinessLineUtils,
) : ZmMeetingCtrl(
    context, scope, blInterface, messenger, blUtils
) {

    companion object {
        private const val TAG = "ZmMeetingCtrlForSP"
        /**
         * Lives in the companion, so every controller in the process shares it; it advances only
         * by compare-and-set, so concurrent callers get distinct values until it wraps.
         */
        private val pidCounter = AtomicInteger(1)
    }

    /** Returns the next id, skipping this process's pid and wrapping after 0xFFFFFF **/
    private fun nextSequenceId(): Int {
        val currentPid = Process.myPid()
        var candidate: Int
        // Retries until no other thread changed the counter between the read and the
        // compare-and-set; the value read is returned and the counter moves on. Example: counter
        // 41 and pid 42 give next 43, the counter becomes 43 and 41 is returned.
        do {
            val current = pidCounter.get()
            var next = current + 1
            if (next == currentPid) {
                next = current + 2
            }
            if (next > 0xFFFFFF) {
                next = 1
            }
            candidate = current
        } while (!pidCounter.compareAndSet(candidate, next))

        return candidate
    }

    /** Single process mode, the meeting runs in this process **/
    override fun waitForMeetingProcessPid(): Int {
        return Process.myPid()
    }

    override fun showLaunchingScreen(pid: Int) {
    }


    override fun waitForMeetingProcessExit() {
        // do nothing
    }

    /**
     * Logs the pid, then requests leaving the meeting with true and returns that request's result.
     */
    override fun isFeatureEnabled(pid: Int): Boolean {
        LogHelper.i(TAG, "terminateMeeting called, pid=$pid")
        return requestLeaveMeeting(true)
    }

    override fun getMeetingServiceName(): String {
        return MeetingManager.instance.extras.getString("custom_key_meeting_service_name")
            ?: ZmMeetingServiceForSP::class.java.name
    }

}
