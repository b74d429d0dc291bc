package us.zoom.component.businessline.meeting.business.fgtask

import us.zoom.component.businessline.meeting.ZmMainMeetingActivity

/** Task that runs with the meeting activity host as receiver. */
typealias HostAction = ZmMainMeetingActivity.() -> Unit

/**
 * Runs tasks on the current [ZmMainMeetingActivity].
 *
 * If no meeting activity is available, tasks are queued and executed when
 * [runPending] is called with a host.
 */
class ForegroundTaskManager {
    companion object {
        private const val TAG = "ZmForegroundTaskMgr"
    }

    /** Pending actions to execute when a foreground activity becomes available. */
    private val pendingActions = LinkedHashSet<HostAction>()

    /** Run tasks that were queued while the host activity was not available. */
    fun runPending(host: ZmMainMeetingActivity) {
        // iterate over a copy so tasks may queue further work safely
        for (action in pendingActions.toList()) {
            // Actions run in first-queued order. The set keeps one entry per equal action, so
            // queuing the same instance twice runs it once.
            host.action()
        }

        // If an action throws, this clear is skipped and every queued action stays in the set.
        pendingActions.clear()
    }

    /**
     * Run the task on the current meeting activity, or queue it.
     *
     * @param action Extension function receiver-bound to the current [ZmMainMeetingActivity].
     */
    fun runOrQueue(action: HostAction) {
        // When there is no meeting activity, the action is kept rather than dropped until
        // runPending receives a host.
        val root = ZmMainMeetingActivity.currentInstance
        if (root != null) {
            root.action()
        } else {
            pendingActions.add(action)
        }
    }
}
