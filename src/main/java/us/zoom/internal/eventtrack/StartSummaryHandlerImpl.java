package us.zoom.internal.eventtrack;

import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.impl.SummaryCallback;
import us.zoom.internal.impl.ZoomSDKStartSmartSummaryHandler;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Starts the smart summary, or asks the host to, after the engine's permission check; a start it
 * accepts goes to the callback. Each result is tracked.
 */
public class StartSummaryHandlerImpl implements ZoomSDKStartSmartSummaryHandler {
    private static final String TAG = "ZoomSDKStartSmartSummaryHandler";

    private final SummaryCallback callback;

    public StartSummaryHandlerImpl(SummaryCallback callback) {
        this.callback = callback;
    }

    @Override
    public MobileRTCSDKError startSmartSummary() {
        ZoomMeetingSDKSmartSummaryHelper helper = ZoomMeetingSDKSmartSummaryHelper.getInstance();
        int ret = helper.checkStartStopPermission();
        if (SdkResultHelper.isSuccess(ret)) {
            ret = helper.startSummary(true);
            if (SdkResultHelper.isSuccess(ret) && callback != null) {
                callback.onStartedByMyself();
            }
        }
        MobileRTCSDKError error = SdkResultHelper.toSdkError(ret);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "startSmartSummary", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError requestStartSmartSummary() {
        ZoomMeetingSDKSmartSummaryHelper helper = ZoomMeetingSDKSmartSummaryHelper.getInstance();
        int ret = helper.checkRequestStartPermission();
        if (SdkResultHelper.isSuccess(ret)) {
            ret = helper.requestStartSummary();
        }
        MobileRTCSDKError error = SdkResultHelper.toSdkError(ret);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "requestStartSmartSummary", error.ordinal());
        return error;
    }
}
