package us.zoom.internal.eventtrack;

import android.content.Context;

import us.zoom.internal.impl.MeetingServiceImpl;
import us.zoom.internal.impl.ZoomSdkManager;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingError;

// Reports each meeting service API call with its result.
public class MeetingServiceTracker extends MeetingServiceImpl {

    private static final String serviceName = "MeetingService";

    private final ZoomSdkManager sdkManager;

    public MeetingServiceTracker(ZoomSdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    /**
     * The manager keeps this service after uninitialize, so a join is refused here until the SDK
     * is initialized again.
     */
    @Override
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        int ret = sdkManager.isInitialized()
                ? super.joinMeetingWithParams(context, params, options)
                : MeetingError.MEETING_ERROR_INVALID_STATUS;
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(serviceName, "joinMeetingWithParams", ret);
        return ret;
    }
}
