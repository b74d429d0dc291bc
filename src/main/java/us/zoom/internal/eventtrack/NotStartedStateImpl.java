package us.zoom.internal.eventtrack;

import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.impl.NotStartedState;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Starts the query, or asks the host to, and tracks each result.
 */
public class NotStartedStateImpl implements NotStartedState {
    private static final String TAG = "NotStartedState";

    @Override
    public MobileRTCSDKError startQuery() {
        MobileRTCSDKError ret = ZoomMeetingSDKAICompanionHelper.getInstance().hasStartQueryPrivilege()
                ? SdkResultHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().startQuery())
                : MobileRTCSDKError.SDKERR_NO_PERMISSION;
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "startQuery", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError requestStartQuery() {
        MobileRTCSDKError ret = ZoomMeetingSDKAICompanionHelper.getInstance().canRequestStartQuery()
                ? SdkResultHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().requestStartQuery())
                : MobileRTCSDKError.SDKERR_NO_PERMISSION;
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "requestStartQuery", ret.ordinal());
        return ret;
    }
}
