package us.zoom.xbinder.misc

import android.os.SystemClock
import us.zoom.xbinder.isDebug
import us.zoom.xbinder.logger

/**
 * Step timing for debugging a call: start marks the time on this thread, and each log writes the
 * time since the previous step. Nothing is written unless isDebug is on.
 */
object DebugLog {

    private const val TAG = "xbinder"

    private val lastTime = ThreadLocal<Long>()

    @JvmStatic
    fun start() {
        lastTime.set(SystemClock.elapsedRealtime())
    }

    @JvmStatic
    fun log(step: String) {
        if (!isDebug) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        val last = lastTime.get() ?: now
        lastTime.set(now)
        logger.debug(TAG, "$step spent ${now - last}ms")
    }
}
