package us.zoom.zphone.zpbx.monitor;

import androidx.annotation.Nullable;

import us.zoom.zphone.server.SipCall;
import us.zoom.zphone.server.SipCallItemRegistry;

/**
 * Tells which calls are monitored (a supervisor listens, whispers or barges in): a call is while
 * the engine has reported monitor info for it (kept by SipCallItemRegistry).
 */
public final class CallMonitor {
    private static final CallMonitor INSTANCE = new CallMonitor();

    private CallMonitor() {
    }

    public static CallMonitor getInstance() {
        return INSTANCE;
    }

    /** Whether the call is being monitored; false for no call. */
    public boolean isMonitoring(@Nullable SipCall call) {
        return call != null && SipCallItemRegistry.getInstance().getMonitor(call.getCallId()) != null;
    }
}
