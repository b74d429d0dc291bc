/*
 * Wraps one pending camera-control request from a given user: approving or declining sends that
 * user id to the native camera-control helper, logs any non-success code, and returns the code
 * converted to an SDK error.
 */
package us.zoom.internal.impl;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCameraControlHelper;
import us.zoom.sdk.ICameraControlRequestHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class CameraControlRequestHandlerImpl implements ICameraControlRequestHandler {
    private static final String TAG = "CameraControlRequestHandlerImpl";

    /**
     * Id of the requesting user, fixed at construction and passed to both native calls.
     */
    private long userId;

    public CameraControlRequestHandlerImpl(long userId) {
        this.userId = userId;
    }

    @Override
    public MobileRTCSDKError approve() {
        int ret = ZoomMeetingSDKCameraControlHelper.getInstance().approveCameraControlRequest(this.userId);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, "approve error: " + ret);
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError decline() {
        int ret = ZoomMeetingSDKCameraControlHelper.getInstance().declineCameraControlRequest(this.userId);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, "decline error: " + ret);
        }
        return SdkResultHelper.toSdkError(ret);
    }

}
