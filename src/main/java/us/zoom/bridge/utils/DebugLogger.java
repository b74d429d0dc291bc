/*
 * Sends debug messages to LogHelper under the "Bridge" tag, but only after setEnabled(true) is
 * called. Logging starts off, and the switch is one static flag shared by every caller.
 */
package us.zoom.bridge.utils;

import us.zoom.core.helper.LogHelper;

public final class DebugLogger {
    public static final DebugLogger INSTANCE = new DebugLogger();
    public static final int MAX_TAG_LENGTH = 8;
    private static boolean enabled = false;

    private DebugLogger() {
    }

    public static final void log(String msg) {
        if (!enabled) {
            return;
        }

        LogHelper.d("Bridge", msg);
    }

    public static final void setEnabled(boolean on) {
        enabled = on;
    }
}
