/*
 * Rate-limits an action by reporting true at most once per interval, measured from the last call
 * that reported true.
 */
package us.zoom.aicplus.base;

public final class ThrottleTimer {
    public static final int DEFAULT_INTERVAL = 8;
    private long lastTimeMillis;
    private int intervalMillis = 1000;

    // Uses the 1000 ms interval.
    public ThrottleTimer() {
    }

    public final boolean isIntervalElapsed() {
        long nowTimeMillis = System.currentTimeMillis();
        // The test is strictly greater: with 1000 ms and a last time of 5000, 6000 gives false and
        // 6001 gives true.
        if (nowTimeMillis - this.lastTimeMillis > (long) this.intervalMillis) {
            this.lastTimeMillis = nowTimeMillis;
            return true;
        }
        return false;
    }

    public ThrottleTimer(int interval) {
        this.intervalMillis = interval;
    }
}
