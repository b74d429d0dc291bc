package us.zoom.internal.eventtrack;

import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.impl.SummaryStateHandler;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Stops the running smart summary after the engine's permission check, and tracks the result.
 */
public class SummaryStateHandlerImpl implements SummaryStateHandler {
    private static final String TAG = "SummaryStateHandler";

    @Override
    public MobileRTCSDKError stopSmartSummary() {
        ZoomMeetingSDKSmartSummaryHelper helper = ZoomMeetingSDKSmartSummaryHelper.getInstance();
        int ret = helper.checkStartStopPermission();
        if (SdkResultHelper.isSuccess(ret)) {
            ret = helper.startSummary(false);
        }
        MobileRTCSDKError error = SdkResultHelper.toSdkError(ret);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "stopSmartSummary", error.ordinal());
        return error;
    }
}
