/*
 * Wraps the camera controller for a native handle and records each call after delegating to
 * CameraControllerImpl. The two queries, canControlCamera and getUserId, go through
 * ListUtils.trackApiCall with just the label and method name. Every action that returns
 * MobileRTCSDKError is reported with reportApiCall, which also receives the result's enum ordinal,
 * so the outcome is recorded. The unit argument of the movement and zoom methods is forwarded but
 * not recorded.
 */
package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.CameraControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class CameraControllerEventTrack extends CameraControllerImpl {

    /**
     * Label shared by both recording paths in this class.
     */
    private final static String CONTROLLER_NAME = "ICameraController";

    public CameraControllerEventTrack(long controller) {
        super(controller);
    }

    @Override
    public boolean canControlCamera() {
        boolean canControlCamera = super.canControlCamera();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), CONTROLLER_NAME, "canControlCamera");
        return canControlCamera;
    }

    @Override
    public long getUserId() {
        long userId = super.getUserId();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), CONTROLLER_NAME, "getUserId");
        return userId;
    }

    @Override
    public MobileRTCSDKError giveUpControlRemoteCamera() {
        // ordinal() is the constant's position in MobileRTCSDKError's declaration, so reordering
        // that enum changes the numbers reported. The call also needs a non-null result from the
        // superclass; a null would throw a NullPointerException before anything is returned.
        MobileRTCSDKError giveUpControlRemoteCameraResult = super.giveUpControlRemoteCamera();
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(CONTROLLER_NAME, "giveUpControlRemoteCamera", giveUpControlRemoteCameraResult.ordinal());
        return giveUpControlRemoteCameraResult;
    }

    @Override
    public MobileRTCSDKError requestControlRemoteCamera() {
        MobileRTCSDKError controlRemoteCameraResult = super.requestControlRemoteCamera();
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(CONTROLLER_NAME, "requestControlRemoteCamera", controlRemoteCameraResult.ordinal());
        return controlRemoteCameraResult;
    }

    @Override
    public MobileRTCSDKError turnDown(int unit) {
        // The same pattern holds for all six movement and zoom methods: unit reaches the
        // superclass as given, and only the method name and the result ordinal are reported, so
        // calls with different units produce identical records.
        MobileRTCSDKError turnDownResult = super.turnDown(unit);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(CONTROLLER_NAME, "turnDown", turnDownResult.ordinal());
        return turnDownResult;
    }

    @Override
    public MobileRTCSDKError turnLeft(int unit) {
        MobileRTCSDKError turnLeftResult = super.turnLeft(unit);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(CONTROLLER_NAME, "turnLeft", turnLeftResult.ordinal());
        return turnLeftResult;
    }

    @Override
    public MobileRTCSDKError turnRight(int unit) {
        MobileRTCSDKError turnRightResult = super.turnRight(unit);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(CONTROLLER_NAME, "turnRight", turnRightResult.ordinal());
        return turnRightResult;
    }

    @Override
    public MobileRTCSDKError turnUp(int unit) {
        MobileRTCSDKError turnUpResult = super.turnUp(unit);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(CONTROLLER_NAME, "turnUp", turnUpResult.ordinal());
        return turnUpResult;
    }

    @Override
    public MobileRTCSDKError zoomIn(int unit) {
        MobileRTCSDKError zoomInResult = super.zoomIn(unit);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(CONTROLLER_NAME, "zoomIn", zoomInResult.ordinal());
        return zoomInResult;
    }

    @Override
    public MobileRTCSDKError zoomOut(int unit) {
        MobileRTCSDKError zoomOutResult = super.zoomOut(unit);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(CONTROLLER_NAME, "zoomOut", zoomOutResult.ordinal());
        return zoomOutResult;
    }
}
