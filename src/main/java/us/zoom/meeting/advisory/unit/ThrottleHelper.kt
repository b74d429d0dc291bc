/*
 * Drops calls to an action that come too soon: runThrottled runs it only when more than
 * intervalMillis passed since its last run, and otherwise logs and ignores the call.
 */
package us.zoom.meeting.advisory.unit

import us.zoom.core.helper.LogHelper

/**
 * 节流帮助类
 *
 * @param intervalMillis 两次执行之间的最小间隔（毫秒），间隔内的再次触发会被忽略
 */
class ThrottleHelper(
    private val intervalMillis: Long = 800,
    private val action: () -> Unit,
) {
    companion object {
        private const val TAG = "ThrottleHelper"
    }

    private var lastRunTime = 0L

    fun runThrottled() {
        val currentTime = System.currentTimeMillis()
        val duration = currentTime - lastRunTime
        // The check is strictly greater and lastRunTime moves only on a run; with 800, a run at
        // 1000 drops a call at 1800 and runs one at 1801.
        if (duration > intervalMillis) {
            lastRunTime = currentTime
            action()
        } else {
            LogHelper.warn(TAG, "[excute] ignore. duration:$duration")
        }
    }
}
