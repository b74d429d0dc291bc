package com.belrozo.videobox.sdk;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfActivityHelper;

import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Closes the SDK's screens for the host app: all of them when the app asks, the meeting's own when
 * the meeting is left.
 */
public class SDKBridge {

    private static final String TAG = "SDKBridge";

    private static final SDKBridge INSTANCE = new SDKBridge();

    private SDKBridge() {
    }

    @NonNull
    public static SDKBridge getInstance() {
        return INSTANCE;
    }

    /** Finishes every SDK screen still open, newest first. */
    public void dismissAll() {
        int count = ZMActivity.getInProcessActivityCountInStack();
        LogHelper.logInfo(TAG, "dismissAll: " + count);
        for (int i = 0; i < count; i++) {
            finish(ZMActivity.getInProcessActivityInStackAt(i));
        }
    }

    /** Finishes the meeting screen and its picture-in-picture screen once the meeting is left. */
    public void onLeaveMeeting() {
        LogHelper.logInfo(TAG, "onLeaveMeeting");
        finish(ZMActivity.getActivity(ConfActivityHelper.getConfActivityClass().getName()));
        finish(ZMActivity.getActivity(ConfActivityHelper.getPipActivityClass().getName()));
    }

    private static void finish(ZMActivity activity) {
        if (!ZMActivity.isActivityDestroyed(activity)) {
            activity.finish();
        }
    }
}
