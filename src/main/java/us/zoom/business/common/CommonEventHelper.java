package us.zoom.business.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.LogHelper;

/**
 * Events of one business line that concern the others, told to the business layer first (before
 * the line's own managers and screens). So far: the phone line generated a new call; the latest one
 * is kept.
 */
public final class CommonEventHelper {

    private static final String TAG = "CommonEventHelper";

    private static final CommonEventHelper INSTANCE = new CommonEventHelper();

    @Nullable
    private String lastNewCallId;
    private int lastNewCallReason;

    private CommonEventHelper() {
    }

    @NonNull
    public static CommonEventHelper getInstance() {
        return INSTANCE;
    }

    /** The phone engine generated a call (placed or received; reason as the engine gives it). */
    public synchronized void onNewCallGenerated(@Nullable String callId, int reason) {
        LogHelper.log(TAG, "onNewCallGenerated, %s,%d", callId, reason);
        lastNewCallId = callId;
        lastNewCallReason = reason;
    }
}
