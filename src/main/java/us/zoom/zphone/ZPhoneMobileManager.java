package us.zoom.zphone;

import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.core.helper.LogHelper;

/**
 * The phone calls in progress on this device, as the call service reports them (after the call
 * manager, before the screens): each call's last status by call id, from the moment the engine
 * generates it until it ends.
 */
public class ZPhoneMobileManager {

    private static final String TAG = "ZPhoneMobileManager";

    private static final ZPhoneMobileManager INSTANCE = new ZPhoneMobileManager();

    /** Calls in progress, in the order they were generated: call id -> last status (0 before any). */
    private final Map<String, Integer> calls = new LinkedHashMap<>();

    private ZPhoneMobileManager() {
    }

    public static ZPhoneMobileManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onNewCallGenerated(String callId, int reason) {
        LogHelper.log(TAG, "onNewCallGenerated, %s,%d", callId, reason);
        if (callId != null && !calls.containsKey(callId)) {
            calls.put(callId, 0);
        }
    }

    /** A status for a call not seen generated adds it too (a call taken over from another device). */
    public synchronized void onCallStatusUpdate(String callId, int newCallStatus) {
        if (callId != null) {
            calls.put(callId, newCallStatus);
        }
    }

    public synchronized void onCallTerminate(String callId, int termReason) {
        LogHelper.log(TAG, "onCallTerminate, %s,%d", callId, termReason);
        if (callId != null) {
            calls.remove(callId);
        }
    }

    /** All calls were hung up: none is in progress any more. A failed hang-up keeps them. */
    public synchronized void onHangupAllCallsResult(boolean success) {
        LogHelper.log(TAG, "onHangupAllCallsResult, %b", success);
        if (success) {
            calls.clear();
        }
    }
}
