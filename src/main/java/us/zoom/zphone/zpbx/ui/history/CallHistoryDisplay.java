/*
 * Turns a call history item into caller and callee labels for a row, choosing the party's name, a
 * localized "you" string or a localized "others" string. It also tests the item's status code
 * against a fixed set. Both label methods return null when no application context is available.
 */
package us.zoom.zphone.zpbx.ui.history;

import android.content.Context;

import kotlin.collections.ArraysKt;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.history.CallHistoryItem;
import us.zoom.zphone.zpbx.history.CallLogEntity;

public final class CallHistoryDisplay {
    public static final String getCallerDisplayName(CallHistoryItem item) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return null;
        }
        CallLogEntity caller = item.getCaller();
        // For inbound calls the comparison entity is the to side, otherwise the from side; a
        // caller whose eid matches it is labelled "you".
        CallLogEntity callee = item.isInbound()
                ? item.getToEntity()
                : item.getFromEntity();

        if (caller != null) {
            String callerCode = caller.getEid();
            if (callerCode != null) {
                // Example: caller eid "a1" with comparison eid "b2" returns the caller's name, or
                // null if that name is empty. A null, empty or matching eid, or a null caller,
                // falls through to "you".
                if (callerCode.length() != 0 && !StringUtils.isSameString(caller.getEid(), callee != null ? callee.getEid() : null)) {
                    String displayName = caller.getName();
                    if (displayName != null && displayName.length() > 0) {
                        return caller.getName();
                    }
                    return null;
                }
            }
        }

        return context.getString(R.string.zm_sip_history_you_82852);
    }

    public static final String getCalleeDisplayName(CallHistoryItem item) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return null;
        }

        CallLogEntity callee = item.getCallee();
        if (callee == null) {
            return context.getString(R.string.zm_pbx_call_log_others_730786);
        }

        CallLogEntity peer = item.isInbound()
                ? item.getToEntity()
                : item.getFromEntity();

        if (StringUtils.isSameString(callee.getEid(), peer != null ? peer.getEid() : null)) {
            return context.getString(R.string.zm_sip_history_you_82852);
        }

        String displayName = callee.getName();
        if (displayName != null && displayName.length() > 0) {
            return callee.getName();
        }

        return context.getString(R.string.zm_pbx_call_log_others_730786);
    }

    /**
     * True only for status codes 100, 200 and 300, matched by value.
     */
    public static final boolean hasCallStatusCode(CallHistoryItem item) {
        return ArraysKt.contains(
                new Integer[]{100, 200, 300},
                item.getCallStatusCode()
        );
    }
}
