package unnamed;

import us.zoom.core.helper.LogHelper;

/**
 * Notes each call log that this device adds for one of its calls: the call's register id and
 * the caller's and the called number.
 */
public final class CallLogHelper {
    private static final String TAG = "CallLogHelper";

    private CallLogHelper() {
    }

    public static void onAddCallLog(String callRegisterId, String callerNumber, String calledNumber) {
        LogHelper.info(TAG, "onAddCallLog, id:" + callRegisterId + ", caller:" + callerNumber + ", called:" + calledNumber);
    }
}
