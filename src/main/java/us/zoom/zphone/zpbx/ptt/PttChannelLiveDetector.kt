/*
 * Provides a one-shot timeout on the main looper that calls onTimeout once timeoutMillis have
 * passed since start(). A repeated start() while a timeout is pending is ignored, so the delay
 * counts from the first call. stop() removes the pending callback and re-arms the detector.
 */
package us.zoom.zphone.zpbx.ptt

import android.os.Handler
import android.os.Looper
import us.zoom.core.helper.LogHelper

class PttChannelLiveDetector(
    private val timeoutMillis: Long,
    private val onTimeout: () -> Unit,
) {
    companion object {
        const val TAG = "PttChannelLiveDetector"
    }

    private val handler = Handler(Looper.getMainLooper())

    private val timeoutRunnable = Runnable {
                try {
                    // stop() clears this flag before removal, so a callback that is already
                    // dequeued does nothing. A start() made inside onTimeout returns early,
                    // because the flag is cleared only afterwards.
                    if (scheduled) {
                        onTimeout()
                        scheduled = false
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    LogHelper.error(TAG, "execute timeoutRunnable, error:$ex")
                }
            }

    private var scheduled = false

    private var pendingTime = 0L

    fun start() {
        if (scheduled) {
            return
        }
        scheduled = true
        LogHelper.info(TAG, "start timeoutRunnable")
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, timeoutMillis)
    }

    fun stop() {
        LogHelper.info(TAG, "stop timeoutRunnable")
        handler.removeCallbacks(timeoutRunnable)
        scheduled = false
    }

    fun isScheduled() = scheduled
}
