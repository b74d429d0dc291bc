package us.zoom.sdk;

import java.util.List;
import android.view.SurfaceHolder;

public interface InMeetingVideoController {

    MobileRTCSDKError muteMyVideo(boolean mute);

    MobileRTCSDKError pinVideo(boolean pin, long userId);

    MobileRTCSDKError setVideoQualityPreference(SDKVideoPreferenceSetting setting);

    ISetVideoOrderHelper getSetVideoOrderHelper();

    String getSelectedCameraId();

    long activeVideoUserID();

    MobileRTCSDKError askAttendeeStartVideo(long userId);

    boolean canEnableAlphaChannelMode();

    boolean canSwitchCamera();

    boolean canUnmuteMyVideo();

    MobileRTCSDKError disableVideoAutoFraming();

    MobileRTCSDKError enableAlphaChannelMode(boolean enableOn);

    MobileRTCSDKError enableVideoAutoFraming(AutoFramingMode mode, AutoFramingParameter autoFramingParameter);

    ICameraController getCameraController(long userId);

    List<CameraDevice> getCameraDeviceList();

    long getPinnedUser();

    VideoSize getUserVideoSize(long userId);

    AutoFramingMode getVideoAutoFramingMode();

    AutoFramingParameter getVideoAutoFramingSetting(AutoFramingMode mode);

    boolean isAlphaChannelModeEnabled();

    boolean isBackCamera(String cameraId);

    boolean isFrontCamera(String cameraId);

    boolean isIncomingVideoStopped();

    boolean isMyVideoMuted();

    boolean isShowAvatar();

    boolean isStopIncomingVideoSupported();

    boolean isUserPinned(long userId);

    boolean isUserVideoSpotLighted(long userId);

    boolean isVideoAutoFramingEnabled();

    MobileRTCSDKError revokeCameraControlPrivilege();

    boolean rotateMyVideo(int rotation);

    MobileRTCSDKError setFaceRecognitionFailStrategy(FaceRecognitionFailStrategy strategy);

    MobileRTCSDKError setVideoAutoFramingMode(AutoFramingMode mode);

    MobileRTCSDKError setVideoAutoFramingRatio(float ratio);

    void setVideoCaptureSurfaceHolder(SurfaceHolder surfaceHolder);

    MobileRTCSDKError showAvatar(boolean show);

    MobileRTCSDKError spotLightVideo(boolean spotlight, long userId);

    MobileRTCSDKError stopAttendeeVideo(long userId);

    MobileRTCSDKError stopIncomingVideo(boolean bStop);

    boolean switchCamera(String deviceId);

    boolean switchToNextCamera();

    MobileRTCSDKError unSpotlightAllVideos();

    boolean zoomCamera(float zoom);
}
