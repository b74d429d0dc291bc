/*
 * Stand-in for the native conference engine's video session of one conference instance (JNI; the
 * engine and the camera pipeline can't be had). It keeps the session's state as the meeting code
 * sets it: whether the local video is sent, the camera in use and the device's cameras, the
 * display rotation, the user shown in manual (pinned) mode, and whether the video is sent with its
 * alpha mask.
 */
package com.belrozo.videobox.confapp;

import java.util.ArrayList;
import java.util.List;

public class VideoSessionMgr {

    private final int confInstType;
    private final List<String> cameras = new ArrayList<>();
    private String selectedCamera = "";
    private boolean myVideoStarted;
    private boolean previewing;
    private boolean manualMode;
    private long selectedUser;
    private final java.util.Set<Long> cameraControlGroup = new java.util.LinkedHashSet<>();
    private int rotation;
    private boolean appActive = true;
    private boolean videoAlphaMaskEnabled;

    public VideoSessionMgr(int confInstType) {
        this.confInstType = confInstType;
    }

    /** The type of the conference instance this session belongs to. */
    public int getConfinstType() {
        return confInstType;
    }

    /** The device's cameras, the one in use marked selected. */
    public List<MediaDevice> getAllCamList() {
        List<MediaDevice> list = new ArrayList<>();
        for (String cameraId : cameras) {
            list.add(new MediaDevice(cameraId, "Camera " + cameraId, cameraId.equals(selectedCamera)));
        }
        return list;
    }

    /** Moves to the given camera; false when the device has no such camera. */
    public boolean switchCamera(String cameraId) {
        if (cameraId == null || !cameras.contains(cameraId)) {
            return false;
        }
        selectedCamera = cameraId;
        return true;
    }

    /** Whether the video wall leaves out the users without video, as the user's setting says. */
    public boolean hideNoVideoUserInWallView() {
        return com.belrozo.videobox.common.user.PTSettingHelper.isHideNoVideoUsers();
    }

    /** The cameras of the device, as the meeting code finds them. */
    public void setCameras(List<String> cameraIds) {
        cameras.clear();
        if (cameraIds != null) {
            cameras.addAll(cameraIds);
        }
        if (!cameras.contains(selectedCamera)) {
            selectedCamera = cameras.isEmpty() ? "" : cameras.get(0);
        }
    }

    public int getAllNumberOfCameras() {
        return cameras.size();
    }

    public String getDefaultDevice() {
        return selectedCamera;
    }

    /** Moves to the next camera; false when there is no other camera. */
    public boolean switchToNextCam(boolean animate) {
        if (cameras.size() < 2) {
            return false;
        }
        int next = (cameras.indexOf(selectedCamera) + 1) % cameras.size();
        selectedCamera = cameras.get(next);
        return true;
    }

    /**
     * Starts sending the local video; false when the device has no camera. The device's cameras are
     * looked up when the meeting code has set none; the main conference's video is the meeting's own
     * (the SDK's video helper reports it to the screens).
     */
    public boolean startMyVideo(long handle) {
        if (cameras.isEmpty()) {
            setCameras(findDeviceCameras());
        }
        if (cameras.isEmpty()) {
            return false;
        }
        myVideoStarted = true;
        if (confInstType == 1) {
            us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper.getInstance().unmuteMyVideo();
        }
        return true;
    }

    /** The cameras the device's camera service lists; none when it has none or can't be asked. */
    private static List<String> findDeviceCameras() {
        List<String> found = new ArrayList<>();
        android.content.Context context = us.zoom.libtools.ZmBaseApplication.getAppContext();
        android.hardware.camera2.CameraManager manager = context == null ? null
                : context.getSystemService(android.hardware.camera2.CameraManager.class);
        if (manager == null) {
            return found;
        }
        try {
            java.util.Collections.addAll(found, manager.getCameraIdList());
        } catch (android.hardware.camera2.CameraAccessException | RuntimeException e) {
            found.clear();
        }
        return found;
    }

    public boolean stopMyVideo(long handle) {
        if (!myVideoStarted) {
            return false;
        }
        myVideoStarted = false;
        if (confInstType == 1) {
            us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper.getInstance().muteMyVideo();
        }
        return true;
    }

    public boolean isMyVideoStarted() {
        return myVideoStarted;
    }

    /** Whether the app is in the foreground, which the engine weighs when it sends video. */
    public void setMobileAppActiveStatus(boolean active) {
        this.appActive = active;
    }

    /** The meeting code saw the local video start; the session marks it sent. */
    public void onMyVideoStarted() {
        myVideoStarted = true;
    }

    /** No Kubi stand is paired with this device, so there is nothing to turn on or off. */
    public boolean turnKubiDeviceOnOFF(boolean on) {
        return false;
    }

    /** Makes the camera the session's default device (the one its video and preview use); false when there is no such camera. */
    public boolean nativeSetDefaultDevice(String cameraId, String deviceName) {
        return switchCamera(cameraId);
    }

    /** Starts the camera's preview into the render; false when the device has no such camera. */
    public boolean nativeStartPreviewCustomDevice(long renderHandle, String cameraId) {
        if (renderHandle == 0 || !switchCamera(cameraId)) {
            return false;
        }
        previewing = true;
        return true;
    }

    /** Stops the preview of the render; false when none runs. */
    public boolean nativeStopPreviewDevice(long renderHandle) {
        boolean wasPreviewing = previewing;
        previewing = false;
        return renderHandle != 0 && wasPreviewing;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    public boolean rotateDevice(int rotation, long handle) {
        this.rotation = rotation;
        return true;
    }

    public boolean isManualMode() {
        return manualMode;
    }

    /** In manual mode the active unit keeps showing the given user. */
    public void setManualMode(boolean manual, long userId) {
        manualMode = manual;
        selectedUser = manual ? userId : 0;
    }

    /** The user is the one shown in manual (pinned) mode. */
    public boolean isSelectedUser(long userId) {
        return manualMode && selectedUser == userId;
    }

    /*
     * Far-end camera control: a user lets others steer their camera, and the users allowed to form
     * the camera control group. Steering another user's camera is the engine's and the remote
     * device's work; the meetings here offer no camera control, so no camera can be steered, none
     * is in control and the group is not offered. The group's members are kept as set.
     */

    /** Sends a far-end camera command (start, stop, move) to the user's camera; none can be steered: false. */
    public boolean handleFECCCmd(int cmd, long userId, boolean continuous) {
        return false;
    }

    /** Sends a far-end camera command with its value (a direction, a camera); none can be steered: false. */
    public boolean handleFECCCmd(int cmd, long userId, int value, boolean continuous) {
        return false;
    }

    /** The meeting offers the camera control group. */
    public boolean isCameraControlGroupAvailable() {
        return false;
    }

    public boolean canUserBeAddedToCameraControlGroup(long userId) {
        return isCameraControlGroupAvailable() && !cameraControlGroup.contains(userId);
    }

    public boolean addToCameraControlGroup(long userId) {
        return canUserBeAddedToCameraControlGroup(userId) && cameraControlGroup.add(userId);
    }

    public boolean removeFromCameraControlGroup(long userId) {
        return cameraControlGroup.remove(userId);
    }

    public boolean isUserInCameraControlGroup(long userId) {
        return cameraControlGroup.contains(userId);
    }

    /** How many users the camera control group holds. */
    public int getCameraControlGroupUserCount() {
        return cameraControlGroup.size();
    }

    /** The user at index in the camera control group (in the order they were added); 0 out of range. */
    public long getCameraControlGroupUserAt(int index) {
        int i = 0;
        for (Long userId : cameraControlGroup) {
            if (i++ == index) {
                return userId;
            }
        }
        return 0;
    }

    /** This user may steer the user's camera. */
    public boolean canControlltheCam(long userId) {
        return false;
    }

    /** The user's camera can be steered without asking the user. */
    public boolean isUserCameraDirectlyControllable(long userId) {
        return false;
    }

    /** This user is steering the user's camera now. */
    public boolean isCamInControl(long userId) {
        return false;
    }

    /** How many cameras this user may steer. */
    public int getControllableCameraCount() {
        return 0;
    }

    /** The user whose camera is the index-th one this user may steer; 0 for none. */
    public long getControllableCameraByIndex(int index) {
        return 0;
    }

    /** The user whose camera the given user is steering; 0 for none. */
    public long getControlledUserId(long userId) {
        return 0;
    }

    /** The meeting's video is in focus mode (as the meeting reports it). */
    public boolean isInVideoFocusMode() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().isFocusModeOn();
    }

    /** Leadership mode (the host's video leads everyone's view); a server feature not offered here. */
    public boolean isLeadShipMode() {
        return false;
    }

    public long getSelectedUser() {
        return selectedUser;
    }

    /** Sends the local video with its alpha mask (the person cut out of the background), or without. */
    public void enableVideoAlphaMask(boolean enable) {
        videoAlphaMaskEnabled = enable;
    }

    /**
     * Drops every video unit the session still has open, with the local preview. The stand-in
     * draws no units, so only the preview state goes; it always succeeds.
     */
    public boolean releaseAllUnits() {
        previewing = false;
        return true;
    }

    /** The kind of video the session gets from the user; the stand-in's session gets none (0). */
    public int getVideoTypeByID(long userId) {
        return 0;
    }

    /** Starts the download of the 3D avatar's resources; false: the stand-in has no resource servers. */
    public boolean download3DAvatarResources() {
        return false;
    }

    /** Turns leadership mode on or off, led by the given user; only turning it off succeeds here (not offered). */
    public boolean setLeadShipMode(boolean on, long userId) {
        return !on;
    }
}
