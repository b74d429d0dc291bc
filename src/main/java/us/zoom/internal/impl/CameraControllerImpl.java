/*
 * Drives a remote participant's camera: each operation passes the stored user id to the native
 * camera-control helper, along with a step level for the pan and zoom operations, and converts the
 * integer result to an SDK error. A failing call is logged with the operation name and raw code
 * before conversion, so the returned error and the log line come from the same value. The class
 * keeps no record of whether control was granted, so canControlCamera asks the native side on
 * every call.
 */
package us.zoom.internal.impl;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCameraControlHelper;
import us.zoom.sdk.ICameraController;
import us.zoom.sdk.MobileRTCSDKError;

public class CameraControllerImpl implements ICameraController {
    private static final String TAG = "CameraControllerImpl";

    /**
     * User whose camera is targeted; getUserId returns it unchanged.
     */
    private long userId;

    public CameraControllerImpl(long userId) {
        this.userId = userId;
    }

    @Override
    public boolean canControlCamera() {
        return ZoomMeetingSDKCameraControlHelper.getInstance().canControlCamera(this.userId);
    }

    @Override
    public long getUserId() {
        return this.userId;
    }

    @Override
    public MobileRTCSDKError giveUpControlRemoteCamera() {
        int ret = ZoomMeetingSDKCameraControlHelper.getInstance().giveUpControlRemoteCamera(this.userId);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, "giveUpControlRemoteCamera error: " + ret);
        }
        // A failure is still returned as its mapped error and is not swallowed; the log line is
        // only a side record.
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError requestControlRemoteCamera() {
        int ret = ZoomMeetingSDKCameraControlHelper.getInstance().requestControlRemoteCamera(this.userId);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, "requestControlRemoteCamera error: " + ret);
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError turnDown(int level) {
        int ret = ZoomMeetingSDKCameraControlHelper.getInstance().turnDown(this.userId, level);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, "turnDown error: " + ret);
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError turnLeft(int level) {
        int ret = ZoomMeetingSDKCameraControlHelper.getInstance().turnLeft(this.userId, level);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, "turnLeft error: " + ret);
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError turnRight(int level) {
        int ret = ZoomMeetingSDKCameraControlHelper.getInstance().turnRight(this.userId, level);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, "turnRight error: " + ret);
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError turnUp(int level) {
        int ret = ZoomMeetingSDKCameraControlHelper.getInstance().turnUp(this.userId, level);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, "turnUp error: " + ret);
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError zoomIn(int level) {
        int ret = ZoomMeetingSDKCameraControlHelper.getInstance().zoomIn(this.userId, level);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, "zoomIn error: " + ret);
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError zoomOut(int level) {
        int ret = ZoomMeetingSDKCameraControlHelper.getInstance().zoomOut(this.userId, level);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, "zoomOut error: " + ret);
        }
        return SdkResultHelper.toSdkError(ret);
    }


}
