/*
 * Implements the in-meeting video controller mostly by forwarding each call to native helper
 * singletons, turning their integer results into MobileRTCSDKError values through SdkResultHelper
 * and logging any failure. Camera work goes through a VideoSessionMgr taken from the conference
 * instance chosen by the GRMgr state. Several calls refuse or change course when MeetingState
 * reports a custom UI. A camera switch calls setSwitchingState(false) before and
 * setSwitchingState(true) after, then replays the rotation stored in myVideoRotation through
 * rotateMyVideo, computeCameraRotation and applyDeviceRotation. SurfaceCallback passes the
 * lifecycle of a caller-supplied SurfaceHolder to VideoCapturer.
 */
package us.zoom.internal.impl;

import android.view.SurfaceHolder;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.MediaDevice;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.CameraIdHelper;
import com.belrozo.videobox.conference.module.ConfModuleState;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.CameraViewModel;
import com.belrozo.videobox.sdk.ConfStatusHolder;
import com.belrozo.videobox.sdk.ServiceLocator;
import com.belrozo.videobox.sdk.VideoUnitManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.HashUtils;
import unnamed.FileHelper;
import unnamed.AppHelper;
import unnamed.MessageFormatter;
import unnamed.BundleFactory;
import unnamed.BuilderUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.MeetingState;
import us.zoom.internal.eventtrack.CameraControllerEventTrack;
import us.zoom.internal.eventtrack.SetVideoOrderHelperEventTrack;
import us.zoom.internal.helper.CameraTypeChecker;
import us.zoom.internal.jni.bean.NativeCameraLensPropertys;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCameraControlHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSettingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.sdk.AutoFramingMode;
import us.zoom.sdk.AutoFramingParameter;
import us.zoom.sdk.CameraDevice;
import us.zoom.sdk.FaceRecognitionFailStrategy;
import us.zoom.sdk.ICameraController;
import us.zoom.sdk.ISetVideoOrderHelper;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKVideoPreferenceSetting;
import us.zoom.sdk.VideoSize;
import us.zoom.sdk.ZoomSDK;

/**
 * Holds only three instance fields: the shared surface callback, a lazily built order helper and
 * the last requested rotation. All other state lives in the singletons it calls.
 */
public class InMeetingVideoControllerImpl implements InMeetingVideoController {

    private static final String LOG_TAG = "InMeetingVideoControllerImpl";

    /**
     * One callback instance is shared by every holder passed to setVideoCaptureSurfaceHolder, so
     * all of them feed the same VideoCapturer singleton.
     */
    private SurfaceCallback surfaceCallback = new SurfaceCallback();
    private ISetVideoOrderHelper videoOrderHelper;
    /**
     * The value -1 means no rotation has been requested yet. rotateMyVideo accepts only 0 to 3, so
     * replaying -1 after a camera switch returns false and applies no rotation.
     */
    private int myVideoRotation = -1;

    @Override
    public long activeVideoUserID() {
        // Outside a meeting the result is the sentinel -1 rather than a native lookup.
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting()) {
            return -1;
        }

        return ZoomMeetingSDKMeetingHelper.getInstance().getActiveVideoUserId(true);
    }

    @Override
    public MobileRTCSDKError askAttendeeStartVideo(long userId) {
        int result = ZoomMeetingSDKVideoHelper.getInstance().askAttendeeStartVideo(userId);
        // Only failures are logged; success and failure codes alike are mapped through toSdkError.
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, "askAttendeeStartVideo for user: " + userId + " result: " + result);
        }
        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public boolean canEnableAlphaChannelMode() {
        return ZoomMeetingSDKVideoHelper.getInstance().canEnableAlphaChannelMode();
    }

    @Override
    public boolean canSwitchCamera() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting()) {
            return false;
        }

        // Without a local user record there is no node id to ask the native layer about, so
        // switching is refused.
        CmmUser userById = AppHelper.getMyself();
        if (userById == null) {
            return false;
        }

        // The conditions are short-circuited left to right: native permission for this node, at
        // least two cameras, the BuilderUtils switch flag, and no block in ConfModuleState. Any
        // one of them failing gives false.
        return ZoomMeetingSDKVideoHelper.getInstance().canUserSwitchCamera(userById.getNodeId())
                && getCameraCount() >= 2
                && BuilderUtils.isCameraSwitchAllowed()
                && !ConfModuleState.getInstance().isSwitchCameraBlocked();
    }

    @Override
    public boolean canUnmuteMyVideo() {
        return ZoomMeetingSDKVideoHelper.getInstance().canUnmuteMyVideo();
    }

    @Override
    public MobileRTCSDKError disableVideoAutoFraming() {
        int result = ZoomMeetingSDKSettingHelper.getInstance().disableVideoAutoFraming();
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, BundleFactory.concat(result, "disableVideoAutoFraming fail:  result: "));
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError enableAlphaChannelMode(boolean enableOn) {
        int result = ZoomMeetingSDKVideoHelper.getInstance().enableAlphaChannelMode(enableOn);
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, BundleFactory.concat(result, "enableAlphaChannelMode fail:  result: "));
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError enableVideoAutoFraming(AutoFramingMode autoFramingMode, AutoFramingParameter parameter) {
        // Both arguments are read below, so a null for either one is rejected before any native
        // call.
        if (parameter == null || autoFramingMode == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        // The native layer receives enum ordinals, so the declaration order of AutoFramingMode and
        // FaceRecognitionFailStrategy is part of the contract with it.
        int cameraMode = autoFramingMode.ordinal();
        // A parameter without a fail strategy falls back to the ordinal of
        // FaceRecognitionFailStrategy_none.
        int faceRecognitionFailStrategy = FaceRecognitionFailStrategy.FaceRecognitionFailStrategy_none.ordinal();
        if (parameter.fail_Strategy != null) {
            faceRecognitionFailStrategy = parameter.fail_Strategy.ordinal();
        }

        int result = ZoomMeetingSDKSettingHelper.getInstance().enableVideoAutoFraming(cameraMode, parameter.ratio, faceRecognitionFailStrategy);
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, "enableVideoAutoFraming fail: " + parameter + " result: " + result);
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public ICameraController getCameraController(long userId) {
        // Each call returns a new controller bound to the given user id; nothing is cached here.
        return new CameraControllerEventTrack(userId);
    }

    @Override
    public List<CameraDevice> getCameraDeviceList() {
        // Filled in the order that getAllCamList returns devices, one CameraDevice per
        // MediaDevice.
        List<CameraDevice> cameraDeviceList = new ArrayList<>();

        // Uses the same conference instance choice as getCameraCount.
        int confInstType = GRMgr.getInstance().isInGR() ? 4 : 1;
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(confInstType).getVideoObj();
        if (videoObj == null) {
            // Returns null rather than an empty list, both here and when no cameras are listed, so
            // callers must check for null.
            return null;
        }

        List<MediaDevice> cameraList = videoObj.getAllCamList();
        if (cameraList == null || cameraList.size() == 0) {
            return null;
        }

        NativeCameraLensPropertys lensPropertys;
        for (int i = 0; i < cameraList.size(); i++) {
            // A fresh properties object is used for each device, so lens values from one camera
            // cannot carry over to the next.
            lensPropertys = new NativeCameraLensPropertys();
            MediaDevice mediaDevice = cameraList.get(i);
            ZoomMeetingSDKSettingHelper.getInstance().getCameraLensProperties(mediaDevice.getDeviceId(), lensPropertys);
            // Front is tested before back, and any device that is neither is reported as UVC. The
            // lens values are copied into the CameraDevice unchanged in every case.
            if (ZMCameraMgr.isFrontCamera(mediaDevice.getDeviceId())) {
                cameraDeviceList.add(
                        new CameraDevice(mediaDevice.getDeviceId(), mediaDevice.getDeviceName(),
                                CameraDevice.CAMERA_TYPE_FRONT,
                                mediaDevice.isSelectedDevice(),
                                lensPropertys.horizontalAngle,
                                lensPropertys.verticalAngle,
                                lensPropertys.apertureValue,
                                lensPropertys.focalLength,
                                lensPropertys.maxZoomFactor)
                );
            } else if (ZMCameraMgr.isBackCamera(mediaDevice.getDeviceId())) {
                cameraDeviceList.add(
                        new CameraDevice(mediaDevice.getDeviceId(), mediaDevice.getDeviceName(),
                                CameraDevice.CAMERA_TYPE_BACK,
                                mediaDevice.isSelectedDevice(),
                                lensPropertys.horizontalAngle,
                                lensPropertys.verticalAngle,
                                lensPropertys.apertureValue,
                                lensPropertys.focalLength,
                                lensPropertys.maxZoomFactor)
                );
            } else {
                cameraDeviceList.add(
                        new CameraDevice(mediaDevice.getDeviceId(), mediaDevice.getDeviceName(),
                                CameraDevice.CAMERA_TYPE_UVC,
                                mediaDevice.isSelectedDevice(),
                                lensPropertys.horizontalAngle,
                                lensPropertys.verticalAngle,
                                lensPropertys.apertureValue,
                                lensPropertys.focalLength,
                                lensPropertys.maxZoomFactor)
                );
            }
        }

        return cameraDeviceList;
    }

    @Override
    public long getPinnedUser() {
        return ZoomMeetingSDKVideoHelper.getInstance().getPinnedUser();
    }

    @Override
    public String getSelectedCameraId() {
        int confInstType = GRMgr.getInstance().isInGR() ? 4 : 1;
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(confInstType).getVideoObj();
        if (videoObj == null) {
            // An empty string, not null, signals that no video session exists.
            return "";
        }
        return videoObj.getDefaultDevice();
    }

    @Override
    public ISetVideoOrderHelper getSetVideoOrderHelper() {
        // Created on the first call and returned unchanged on every later one.
        if (videoOrderHelper == null) {
            videoOrderHelper = new SetVideoOrderHelperEventTrack();
        }

        return videoOrderHelper;
    }

    @Override
    public VideoSize getUserVideoSize(long userId) {
        // The first two entries of the native array are passed to VideoSize in that order, so the
        // array must hold at least two values.
        int[] sizes = ZoomMeetingSDKMeetingHelper.getInstance().getUserVideoSize(userId);
        return new VideoSize(sizes[0], sizes[1]);
    }

    @Override
    public AutoFramingMode getVideoAutoFramingMode() {
        return ZoomMeetingSDKSettingHelper.getInstance().getVideoAutoFramingMode();
    }

    @Override
    public AutoFramingParameter getVideoAutoFramingSetting(AutoFramingMode autoFramingMode) {
        // The native call fills this object in place; it is returned only when the result code
        // counts as success.
        AutoFramingParameter autoFramingParameter = new AutoFramingParameter();
        int result = ZoomMeetingSDKSettingHelper.getInstance().getVideoAutoFramingSetting(autoFramingMode, autoFramingParameter);
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, BundleFactory.concat(result, "getVideoAutoFramingSetting fail:  result: "));

            // Any failure yields null instead of a partly filled parameter.
            return null;
        }

        return autoFramingParameter;
    }

    @Override
    public boolean isAlphaChannelModeEnabled() {
        return ZoomMeetingSDKVideoHelper.getInstance().isAlphaChannelModeEnabled();
    }

    @Override
    public boolean isBackCamera(String cameraId) {
        return ZMCameraMgr.isBackCamera(cameraId);
    }

    @Override
    public boolean isFrontCamera(String cameraId) {
        return ZMCameraMgr.isFrontCamera(cameraId);
    }

    @Override
    public boolean isIncomingVideoStopped() {
        // With a custom UI this always reports false without asking the native layer.
        if (MeetingState.isCustomUi()) {
            return false;
        }
        return ZoomMeetingSDKVideoHelper.getInstance().isIncomingVideoStopped();
    }

    @Override
    public boolean isMyVideoMuted() {
        // Muted is defined as the opposite of started, so a video that was never started also
        // counts as muted.
        return !ZoomMeetingSDKVideoHelper.getInstance().isMyVideoStarted();
    }

    @Override
    public boolean isShowAvatar() {
        // Devices without 3D avatar support always get false, whatever the native flag says.
        if (!ZoomSDK.getInstance().get3DAvatarSettings().is3DAvatarSupportedByDevice()) {
            return false;
        }

        return ZoomMeetingSDKVideoHelper.getInstance().isShowAvatar();
    }

    @Override
    public boolean isStopIncomingVideoSupported() {
        // Reported as unsupported under a custom UI, matching stopIncomingVideo, which refuses
        // there.
        if (MeetingState.isCustomUi()) {
            return false;
        }
        return ZoomMeetingSDKVideoHelper.getInstance().isStopIncomingVideoSupported();
    }

    @Override
    public boolean isUserPinned(long userId) {
        return ZoomMeetingSDKVideoHelper.getInstance().isUserPinned(userId);
    }

    @Override
    public boolean isUserVideoSpotLighted(long userId) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting()) {
            return false;
        }

        GRMgr.getInstance().isInGR();
        // The spotlight check uses the type of the current conference instance, not the
        // GRMgr-based choice used by the camera methods.
        return ZmNativeUIMgr.getInstance().isUserSpotlighted(ConfInstMgr.getInstance().getCurrentConfInst().getConfInstType(), userId);
    }

    @Override
    public boolean isVideoAutoFramingEnabled() {
        return ZoomMeetingSDKSettingHelper.getInstance().isVideoAutoFramingEnabled();
    }

    @Override
    public MobileRTCSDKError muteMyVideo(boolean mute) {
        int result;
        if (mute) {
            result = ZoomMeetingSDKVideoHelper.getInstance().muteMyVideo();
            if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
                LogHelper.log(LOG_TAG, BundleFactory.concat(result, "muteVideo result: "));
            }
        } else {
            // The stored camera_is_freezed preference is cleared before unmuting, and only on the
            // unmute path.
            PreferenceUtil.removeValue("camera_is_freezed");
            result = ZoomMeetingSDKVideoHelper.getInstance().unmuteMyVideo();
            if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
                LogHelper.log(LOG_TAG, BundleFactory.concat(result, "unMuteVideo result: "));
            }
        }
        // The shared storage flag changes only with the standard UI and only after a successful
        // call. For example, mute true sets it to false and unmute sets it to true.
        if (!MeetingState.isCustomUi() && us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(!mute);
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError pinVideo(boolean pin, long userId) {
        // Pinning is refused outright with a custom UI, before any native call.
        if (MeetingState.isCustomUi()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int result;
        if (pin) {
            result = ZoomMeetingSDKVideoHelper.getInstance().pinVideo(userId);
        } else {
            result = ZoomMeetingSDKVideoHelper.getInstance().unpinVideo(userId);
        }
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, HashUtils.concat(result, "pinVideo: ", " error: ", pin));
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError revokeCameraControlPrivilege() {
        // The revoke call returns nothing here, so the outcome is read back from the native
        // last-error helper right after it.
        ZoomMeetingSDKCameraControlHelper.getInstance().revokeCameraControlPrivilege();
        return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastError());
    }

    @Override
    public boolean rotateMyVideo(int rotation) {
        // Indexes outside 0 to 3, including the initial -1, return false and change no stored
        // state.
        if (rotation >= 0 && rotation <= 3) {

            // Stored before the camera is resolved, so the index is kept even if this call later
            // returns false; switchToCamera and switchToNextCamera replay it.
            myVideoRotation = rotation;

            int confInstType = GRMgr.getInstance().isInGR() ? 4 : 1;
            VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(confInstType).getVideoObj();
            String cameraId;
            if (videoObj != null) {
                // The default device is used only while my video is started or previewing;
                // otherwise the fallback camera id from CameraIdHelper is used.
                if (ZoomMeetingSDKVideoHelper.getInstance().isMyVideoStarted() || videoObj.isPreviewing()) {
                    cameraId = videoObj.getDefaultDevice();
                } else {
                    cameraId = null;
                }
                if (StringUtils.isEmptyOrNull(cameraId)) {
                    cameraId = CameraIdHelper.getFallbackCameraId();
                }
            } else {
                // Without a video session the front camera id is assumed.
                cameraId = ZMCameraMgr.getFrontCameraId();
            }
            if (StringUtils.isEmptyOrNull(cameraId)) {
                return false;
            }

            // Rotation index to degrees, counter-clockwise
            int degree = 0;
            // The index maps counter-clockwise: 0 gives 0, 1 gives 270, 2 gives 180 and 3 gives
            // 90. For example, index 1 for a back camera with sensor orientation 90 reaches
            // computeCameraRotation as 270 and comes out as (90 + 270) % 360 = 0.
            switch (rotation) {
                case 1:
                    degree = 270;
                    break;
                case 2:
                    degree = 180;
                    break;
                case 3:
                    degree = 90;
                    break;
            }
            degree = computeCameraRotation(cameraId, degree);
            // The result of the device rotation call is the result of the whole method.
            return applyDeviceRotation(degree);
        }
        return false;
    }

    @Override
    public MobileRTCSDKError setFaceRecognitionFailStrategy(FaceRecognitionFailStrategy strategy) {
        // Null is rejected because the strategy's ordinal is what the native layer receives.
        if (strategy == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        int result = ZoomMeetingSDKSettingHelper.getInstance().setFaceRecognitionFailStrategy(strategy.ordinal());
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, "setFaceRecognitionFailStrategy fail: " + strategy + " result: " + result);
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError setVideoAutoFramingMode(AutoFramingMode mode) {
        if (mode == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        int result = ZoomMeetingSDKSettingHelper.getInstance().setVideoAutoFramingMode(mode.ordinal());
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, "setVideoAutoFramingMode fail: " + mode + " result: " + result);
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError setVideoAutoFramingRatio(float ratio) {
        // The ratio goes to the native layer unchecked; any range rule is applied there.
        int result = ZoomMeetingSDKSettingHelper.getInstance().setVideoAutoFramingRatio(ratio);
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, "setVideoAutoFramingRatio fail: " + ratio + " result: " + result);
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public void setVideoCaptureSurfaceHolder(SurfaceHolder surfaceHolder) {
        // A null holder throws NullPointerException here. Registering the callback makes later
        // surfaceCreated and surfaceDestroyed events reach VideoCapturer.
        surfaceHolder.addCallback(surfaceCallback);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public MobileRTCSDKError setVideoQualityPreference(SDKVideoPreferenceSetting videoPreferenceSetting) {
        int result = ZoomMeetingSDKVideoHelper.getInstance().setVideoQualityPreference(videoPreferenceSetting);
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, BundleFactory.concat(result, "setVideoQualityPreference fail:  result: "));
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError showAvatar(boolean show) {
        // Unsupported devices get SDKERR_WRONG_USAGE instead of a native call, matching
        // isShowAvatar.
        if (!ZoomSDK.getInstance().get3DAvatarSettings().is3DAvatarSupportedByDevice()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int result = ZoomMeetingSDKVideoHelper.getInstance().showAvatar(show);
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, HashUtils.concat(result,"showAvatar show: ", ",result: ", show));
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError spotLightVideo(boolean spotlight, long userId) {
        int result;
        if (spotlight) {
            result = ZoomMeetingSDKVideoHelper.getInstance().spotlightVideo(userId);
        } else {
            result = ZoomMeetingSDKVideoHelper.getInstance().unspotlightVideo(userId);
        }
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, HashUtils.concat(result,"spotLightVideo ", " error ", spotlight));
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError stopAttendeeVideo(long userId) {
        int result = ZoomMeetingSDKVideoHelper.getInstance().stopAttendeeVideo(userId);
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, "stopAttendeeVideo for user: " + userId + " result: " + result);
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError stopIncomingVideo(boolean bStop) {
        // Stopping incoming video is refused with a custom UI, just as
        // isStopIncomingVideoSupported reports false there.
        if (MeetingState.isCustomUi()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int result = ZoomMeetingSDKVideoHelper.getInstance().stopIncomingVideo(bStop);
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, HashUtils.concat(result, "stopIncomingVideo bStop: ", ",result: ", bStop));
        } else {
            // Only a successful native call records the new state on the service from
            // ServiceLocator, so a failure leaves the recorded state unchanged.
            ServiceLocator.getService().setIncomingVideoStopped(bStop);
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public boolean switchCamera(String deviceId) {
        // The public entry first applies every canSwitchCamera condition; switchToCamera itself
        // does not check them.
        if (!canSwitchCamera()) {
            return false;
        }
        return switchToCamera(deviceId);
    }

    @Override
    public boolean switchToNextCamera() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting()) {
            return false;
        }

        // Checked before canSwitchCamera, so a meeting-level restriction blocks switching even
        // when the camera-level checks would pass.
        if (us.zoom.internal.helper.MeetingStateHelper.isCameraSwitchRestricted()) {
            return false;
        }

        if (!canSwitchCamera()) {
            return false;
        }

        int confInstType = GRMgr.getInstance().isInGR() ? 4 : 1;
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(confInstType).getVideoObj();
        if (videoObj == null) {
            return false;
        }

        if (getCameraCount() < 1) {
            return false;
        }

        // With the standard UI the CameraViewModel performs the switch and its result is returned;
        // the switching bracket and rotation replay below run only with a custom UI.
        if (!MeetingState.isCustomUi()) {
            CameraViewModel cameraViewModel = (CameraViewModel) ConfViewModelProvider.getInstance().getViewModel(ConfStatusHolder.getInstance().getConfActivity(), CameraViewModel.class.getName());
            if (cameraViewModel != null) {
                return cameraViewModel.switchToNextCamera(true);
            }

            return false;
        }

        // The order matters: the switching state is set before the native switch and cleared after
        // it, and the rotation is replayed only once the switch has finished.
        setSwitchingState(false);
        // A failed switch still returns true while my video is started. Only a failure with video
        // stopped returns false, and that happens before setSwitchingState(true) is called.
        if (!videoObj.switchToNextCam(true)) {
            if (!ZoomMeetingSDKVideoHelper.getInstance().isMyVideoStarted()) {
                return false;
            }
        }
        setSwitchingState(true);
        // Reapplies the last requested rotation so the new camera's frames use that index with its
        // own orientation; the return value is ignored.
        rotateMyVideo(myVideoRotation);
        return true;
    }

    @Override
    public MobileRTCSDKError unSpotlightAllVideos() {
        int result = ZoomMeetingSDKVideoHelper.getInstance().unSpotlightAllVideos();
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(result)) {
            LogHelper.log(LOG_TAG, BundleFactory.concat(result, "unSpotlightAllVideos result: "));
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(result);
    }

    @Override
    public boolean zoomCamera(float zoom) {
        // Passed straight to the setting helper, which alone decides whether the zoom factor is
        // valid.
        return ZoomMeetingSDKSettingHelper.getInstance().zoomCamera(zoom);
    }

    /**
     * Maps degrees back to a rotation index for rotateDevice: 90 gives 1, 180 gives 2, 270 gives
     * 3, and 0 or any other value gives 0. This is not the inverse of the table in rotateMyVideo,
     * where index 1 gives 270.
     */
    private boolean applyDeviceRotation(int rotation) {
        int confInstType = GRMgr.getInstance().isInGR() ? 4 : 1;
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(confInstType).getVideoObj();
        if (videoObj != null) {
            int rotate = 0;
            switch (rotation) {
                case 90:
                    rotate = 1;
                    break;
                case 180:
                    rotate = 2;
                    break;
                case 270:
                    rotate = 3;
                    break;
            }
            // Without a video session nothing is rotated and false is returned.
            return videoObj.rotateDevice(rotate, 0L);
        }

        return false;
    }

    private int computeCameraRotation(String cameraId, int rotation) {
        // A null camera id gives 0 degrees, and the orientation lookup is skipped.
        if (cameraId == null) {
            return 0;
        }
        LogHelper.log(LOG_TAG, FileHelper.concat(rotation, "getRotation for camera: ", cameraId, ": orientation: "));
        // The sensor orientation of the chosen camera is combined with the requested screen
        // rotation below.
        int cameraOrientation = ZMCameraMgr.getOrientation(cameraId);
        // Round to the nearest multiple of 90 degrees
        rotation = ((rotation + 45) / 90) * 90;
        int result;
        // A camera whose facing is reported as reversed swaps the branches, so the back camera
        // takes the subtracting path and the rest take the adding path. For example, with facing
        // not reversed, a back camera at orientation 270 and rotation 180 gives (270 + 180) % 360
        // = 90.
        if (!CameraTypeChecker.isFacingReversed(cameraId)) {
            if (ZMCameraMgr.isFrontCamera(cameraId)) {
                result = MessageFormatter.subtractWrapped(cameraOrientation, rotation, 360, 360);
            } else {
                result = (cameraOrientation + rotation) % 360;
            }
        } else {
            if (ZMCameraMgr.isBackCamera(cameraId)) {
                result = MessageFormatter.subtractWrapped(cameraOrientation, rotation, 360, 360);
            } else {
                result = (cameraOrientation + rotation) % 360;
            }
        }
        LogHelper.log(LOG_TAG, BundleFactory.concat(result, "getRotation rotation: "));
        return result;
    }

    /**
     * Public and unguarded: it skips canSwitchCamera, so a caller can switch even when that check
     * would refuse.
     */
    public boolean switchToCamera(String cameraId) {
        int confInstType = GRMgr.getInstance().isInGR() ? 4 : 1;
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(confInstType).getVideoObj();
        if (videoObj == null) {
            return false;
        }

        if (getCameraCount() < 1) {
            return false;
        }

        // Choosing the camera already in use returns true at once, with no switching state change
        // and no rotation replay.
        if (StringUtils.isSameString(cameraId, videoObj.getDefaultDevice())) {
            return true;
        }

        setSwitchingState(false);
        // Follows the same rule as switchToNextCamera: while my video is started a failed native
        // switch is still treated as done.
        if (!videoObj.switchCamera(cameraId)) {
            if (!ZoomMeetingSDKVideoHelper.getInstance().isMyVideoStarted()) {
                return false;
            }
        }

        setSwitchingState(true);
        rotateMyVideo(myVideoRotation);
        return true;
    }

    private int getCameraCount() {
        // Conference instance type 4 while in GR, otherwise 1
        int confInstType = GRMgr.getInstance().isInGR() ? 4 : 1;
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(confInstType).getVideoObj();
        // A missing video session counts as zero cameras, which makes both switch paths return
        // false.
        return videoObj == null ? 0 : videoObj.getAllNumberOfCameras();
    }

    /**
     * False marks the start of a camera switch and true its end. The standard UI records this on
     * the camera view model; a custom UI gets the matching before and after hooks on the video
     * unit manager. Either way the conference module state holds the switch as under way.
     */
    private void setSwitchingState(boolean p) {
        // The flag is the inverse of the argument: true while the switch is under way, when p is
        // false, and false once p is true.
        ConfModuleState.getInstance().setSwitchingCamera(!p);
        if (!MeetingState.isCustomUi()) {
            CameraViewModel cameraViewModel = (CameraViewModel) ConfViewModelProvider.getInstance().getViewModel(ConfStatusHolder.getInstance().getConfActivity(), CameraViewModel.class.getName());
            if (cameraViewModel != null) {
                cameraViewModel.setCameraSwitched(p);
            }
        } else {
            // With a custom UI, false calls the before-switch hook and returns at once; true falls
            // through to the after-switch hook.
            if (!p) {
                VideoUnitManager.getInstance().onBeforeCameraSwitch();
                return;
            }
            VideoUnitManager.getInstance().onAfterCameraSwitch();
        }
    }

    /**
     * An inner, non-static class, so each instance is tied to the controller that created it.
     */
    class SurfaceCallback implements SurfaceHolder.Callback {
        public SurfaceCallback() {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The created surface is handed to the VideoCapturer singleton as its capture target.
            VideoCapturer.getInstance().setSurfaceHolder(holder);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Tells the capturer that this holder's surface is no longer valid once it is
            // destroyed.
            VideoCapturer.getInstance().onSurfaceInvalidated(holder);
        }
    }
}
