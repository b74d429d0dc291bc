package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.CameraControlRequestHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Wraps the handler of a request to control this user's camera so each answer is recorded with
 * its result after the real implementation runs; the result is returned unchanged.
 */
public class CameraControlRequestEventTrack extends CameraControlRequestHandlerImpl {

    /**
     * Events are grouped under the interface name.
     */
    private static final String TAG = "ICameraControlRequestHandler";

    public CameraControlRequestEventTrack(long userId) {
        super(userId);
    }

    @Override
    public MobileRTCSDKError approve() {
        MobileRTCSDKError ret = super.approve();
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "approve", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError decline() {
        MobileRTCSDKError ret = super.decline();
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "decline", ret.ordinal());
        return ret;
    }
}
