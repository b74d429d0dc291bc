/*
 * Runs action at most once per interval milliseconds and drops any call that arrives too soon
 * after the last run.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.util

import us.zoom.core.helper.LogHelper

class ThrottleHelper(
    private val interval: Long = 800L,
    private val action: () -> Unit,
) {
    companion object {
        private const val LOG_TAG = "ThrottleHelper"
    }

    private var lastTime: Long = 0L

    fun excute() {
        val nowTime = System.currentTimeMillis()
        val duration = nowTime - lastTime
        // lastTime starts at 0, so the first call always runs. With interval 800, a call exactly
        // 800 ms after the last run is dropped, and one at 801 ms runs. Dropped calls leave
        // lastTime unchanged, so the window counts from the last run, not the last attempt.
        if (duration <= interval) {
            LogHelper.info(LOG_TAG, "[excute] ignore. duration:$duration")
            return
        }
        lastTime = nowTime
        action.invoke()
    }
}
