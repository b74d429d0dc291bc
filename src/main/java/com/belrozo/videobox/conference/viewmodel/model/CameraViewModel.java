package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.helper.CameraIdHelper;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import us.zoom.common.capture.switchcam.CameraSwitchManager;

/**
 * The meeting screen's camera: switching the local video to the next camera, and whether a switch
 * is under way. The meeting screen keeps one under its class name.
 */
public class CameraViewModel {

    /** False from the start of a camera switch until its end. */
    private boolean cameraSwitched = true;

    /** True once the far-end control of this user's camera was stopped. */
    private boolean feccStopped;

    /**
     * Switches the current instance's video to the next camera and keeps it as the chosen camera.
     * Returns whether the switch was made.
     */
    public boolean switchToNextCamera(boolean animate) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        if (videoMgr == null || !videoMgr.switchToNextCam(animate)) {
            return false;
        }
        CameraIdHelper.setCameraId(videoMgr.getDefaultDevice());
        CameraSwitchManager.getInstance().notifyAfterSwitchCamera(videoMgr.getDefaultDevice());
        return true;
    }

    /** The device turned to the orientation (degrees): the local video turns with it, to the nearest quarter. */
    public void onOrientationChanged(int orientation) {
        rotate(((orientation + 45) / 90 % 4) * 90);
    }

    /** The screen's display turned: the local video turns with it. */
    public void onDisplayChanged() {
        android.view.WindowManager windowManager = (android.view.WindowManager) com.belrozo.videobox.VideoBoxApplication
                .getNonNullInstance().getSystemService(android.content.Context.WINDOW_SERVICE);
        rotate(windowManager.getDefaultDisplay().getRotation() * 90);
    }

    private static void rotate(int rotation) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        if (videoMgr != null) {
            videoMgr.rotateDevice(rotation, 0);
        }
    }

    /** False marks the start of a camera switch and true its end. */
    public void setCameraSwitched(boolean cameraSwitched) {
        this.cameraSwitched = cameraSwitched;
    }

    /** Labels over the video (the recording label) may show: no camera switch is under way. */
    public boolean canShowLabel() {
        return cameraSwitched;
    }

    /** Whether the far-end control of this user's camera was stopped. */
    public boolean isFeccStopped() {
        return feccStopped;
    }

    public void setFeccStopped(boolean feccStopped) {
        this.feccStopped = feccStopped;
    }
}
