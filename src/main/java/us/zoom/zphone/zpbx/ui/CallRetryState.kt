/*
 * Decides whether a new event type should trigger a retry: never while suspended; yes when moving
 * from another type to 1009; and yes when 1009 repeats at least TIMEOUT_MS after startTime, which
 * is set by constructing with 1009 or by calling markStart.
 */
package us.zoom.zphone.zpbx.ui

class CallRetryState(var eventType: Int) {

    companion object {
        const val TIMEOUT_MS = 60_000
    }

    var suspended: Boolean = false
    var dismissed: Boolean = false
    var startTime: Long = 0L

    init {
        if (eventType == 1009) {
            markStart()
        }
    }

    fun shouldRetry(newEventType: Int): Boolean {
        return if (suspended) {
            false
        } else if (eventType == 1009 && newEventType == 1009) {
            // Example: if startTime was 61 s ago, 61000 >= 60000 returns true; at 59 s it returns
            // false.
            System.currentTimeMillis() - startTime >= TIMEOUT_MS.toLong()
        } else {
            eventType != 1009 && newEventType == 1009
        }
    }

    fun markStart() {
        startTime = System.currentTimeMillis()
    }
}
