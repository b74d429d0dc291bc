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

    /** The user whose camera this user steers now (far-end camera control), 0 for none. */
    public long getFeccUserId() {
        com.belrozo.videobox.confapp.CmmUser myself =
                com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        return myself == null ? 0 : ZmVideoMultiInstHelper.getControlledUserId(myself.getNodeId());
    }

    /**
     * The engine reported a far-end camera command: the meeting screen's camera panel follows
     * whether this user steers a camera now (panel and controls up) or not (panel down).
     */
    public void onFeccCmd() {
        refreshFeccUi();
    }

    /** The camera control group changed: the camera panel follows as for a command. */
    public void onFeccGroupChanged() {
        refreshFeccUi();
    }

    private void refreshFeccUi() {
        com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel confViewModel =
                com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider.getInstance()
                        .getConfViewModel(com.belrozo.videobox.sdk.ConfStatusHolder.getInstance().getConfActivity());
        if (confViewModel == null) {
            return;
        }
        boolean controlling = getFeccUserId() != 0;
        confViewModel.getConfLiveDataHolder()
                .getMutableLiveData(com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType.REFRESH_FECC_UI)
                .postValue(new com.belrozo.videobox.conference.viewmodel.model.ui.CallStatusNotification(controlling, controlling));
    }

    /**
     * This user answered a user's request to control their camera: the engine is told it was
     * approved (command 13) or declined (command 12). Returns whether the engine took it.
     */
    public boolean handleFeccRequest(boolean approve, long userId) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        return videoMgr != null && videoMgr.handleFECCCmd(approve ? 13 : 12, userId, false);
    }

    /** Whether the far-end control of this user's camera was stopped. */
    public boolean isFeccStopped() {
        return feccStopped;
    }

    public void setFeccStopped(boolean feccStopped) {
        this.feccStopped = feccStopped;
    }
}
