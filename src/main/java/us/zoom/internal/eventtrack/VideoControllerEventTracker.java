/*
 * Wraps the in-meeting video controller so every override calls the inherited implementation and
 * then reports the call to the ZoomMeetingSDKBridgeHelper singleton under the shared TAG category.
 * Two reporting paths are used. Methods returning MobileRTCSDKError send the error's ordinal
 * through trackApiResult, while boolean, query and void methods only log the method name through
 * ListUtils.trackApiCall. Tracking always runs after super, so a call that throws is never
 * recorded, and the caller gets back exactly what super produced. No method includes its
 * arguments, such as user ids, camera ids or flags, in the record.
 */
package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.InMeetingVideoControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.AutoFramingMode;
import us.zoom.sdk.AutoFramingParameter;
import us.zoom.sdk.CameraDevice;
import us.zoom.sdk.FaceRecognitionFailStrategy;
import us.zoom.sdk.ICameraController;
import us.zoom.sdk.ISetVideoOrderHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.VideoSize;

/**
 * Instances stand in for InMeetingVideoControllerImpl, and each override calls super, so dropping
 * a super call would lose the real video behaviour, not just the tracking.
 */
public class VideoControllerEventTracker extends InMeetingVideoControllerImpl {
	/**
	 * Sets the category that every record from this class is reported under, so changing it moves
	 * all of these calls at once.
	 */
	private static final String TAG = "InMeetingVideoController";

	@Override
	public long activeVideoUserID() {
		// The result is captured before tracking, so tracking cannot change what is returned; each
		// override below follows this order.
		long ret = super.activeVideoUserID();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "activeVideoUserID");
		return ret;
	}

	@Override
	public MobileRTCSDKError askAttendeeStartVideo(long id) {
		MobileRTCSDKError ret = super.askAttendeeStartVideo(id);
		// ordinal() is the enum's declaration index, so the recorded number depends on the order
		// of the MobileRTCSDKError constants; a result declared third is recorded as 2. This
		// requires super to return a non-null error, because calling ordinal() on null throws
		// NullPointerException before ret is returned.
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "askAttendeeStartVideo", ret.ordinal());
		return ret;
	}

	@Override
	public boolean canEnableAlphaChannelMode() {
		boolean ret = super.canEnableAlphaChannelMode();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "canEnableAlphaChannelMode");
		return ret;
	}

	@Override
	public boolean canSwitchCamera() {
		boolean ret = super.canSwitchCamera();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "canSwitchCamera");
		return ret;
	}

	@Override
	public boolean canUnmuteMyVideo() {
		boolean ret = super.canUnmuteMyVideo();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "canUnmuteMyVideo");
		return ret;
	}

	@Override
	public MobileRTCSDKError disableVideoAutoFraming() {
		MobileRTCSDKError ret = super.disableVideoAutoFraming();
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "disableVideoAutoFraming", ret.ordinal());
		return ret;
	}

	@Override
	public MobileRTCSDKError enableAlphaChannelMode(boolean b) {
		MobileRTCSDKError ret = super.enableAlphaChannelMode(b);
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "enableAlphaChannelMode", ret.ordinal());
		return ret;
	}

	@Override
	public MobileRTCSDKError enableVideoAutoFraming(AutoFramingMode mode, AutoFramingParameter autoFramingParameter) {
		// Only the outcome is tracked; mode and autoFramingParameter reach super but are never
		// reported.
		MobileRTCSDKError ret = super.enableVideoAutoFraming(mode,autoFramingParameter);
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "enableVideoAutoFraming", ret.ordinal());
		return ret;
	}

	@Override
	public ICameraController getCameraController(long id) {
		// The controller returned for id is not inspected, so a null result is passed through and
		// is still tracked as a call.
		ICameraController ret = super.getCameraController(id);
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getCameraController");
		return ret;
	}

	@Override
	public java.util.List<CameraDevice> getCameraDeviceList() {
		// The list from super is returned as is, and tracking runs whether or not it is empty.
		java.util.List<CameraDevice> ret = super.getCameraDeviceList();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getCameraDeviceList");
		return ret;
	}

	@Override
	public long getPinnedUser() {
		long ret = super.getPinnedUser();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getPinnedUser");
		return ret;
	}

	@Override
	public String getSelectedCameraId() {
		String ret = super.getSelectedCameraId();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getSelectedCameraId");
		return ret;
	}

	@Override
	public ISetVideoOrderHelper getSetVideoOrderHelper() {
		ISetVideoOrderHelper ret = super.getSetVideoOrderHelper();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getSetVideoOrderHelper");
		return ret;
	}

	@Override
	public VideoSize getUserVideoSize(long id) {
		VideoSize ret = super.getUserVideoSize(id);
		// Only the method name is recorded, neither id nor the resulting VideoSize.
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getUserVideoSize");
		return ret;
	}

	@Override
	public AutoFramingMode getVideoAutoFramingMode() {
		AutoFramingMode ret = super.getVideoAutoFramingMode();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getVideoAutoFramingMode");
		return ret;
	}

	@Override
	public AutoFramingParameter getVideoAutoFramingSetting(AutoFramingMode mode) {
		AutoFramingParameter ret = super.getVideoAutoFramingSetting(mode);
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getVideoAutoFramingSetting");
		return ret;
	}

	@Override
	public boolean isAlphaChannelModeEnabled() {
		boolean ret = super.isAlphaChannelModeEnabled();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isAlphaChannelModeEnabled");
		return ret;
	}

	@Override
	public boolean isBackCamera(String id) {
		// id is forwarded unchanged, and the boolean answer is not part of the record, so true and
		// false look the same in tracking.
		boolean ret = super.isBackCamera(id);
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isBackCamera");
		return ret;
	}

	@Override
	public boolean isFrontCamera(String id) {
		boolean ret = super.isFrontCamera(id);
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isFrontCamera");
		return ret;
	}

	@Override
	public boolean isIncomingVideoStopped() {
		boolean ret = super.isIncomingVideoStopped();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isIncomingVideoStopped");
		return ret;
	}

	@Override
	public boolean isMyVideoMuted() {
		boolean ret = super.isMyVideoMuted();
		// A read-only query is tracked by name in the same way as the state-changing boolean
		// calls.
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isMyVideoMuted");
		return ret;
	}

	@Override
	public boolean isShowAvatar() {
		boolean ret = super.isShowAvatar();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isShowAvatar");
		return ret;
	}

	@Override
	public boolean isStopIncomingVideoSupported() {
		boolean ret = super.isStopIncomingVideoSupported();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isStopIncomingVideoSupported");
		return ret;
	}

	@Override
	public boolean isUserPinned(long id) {
		boolean ret = super.isUserPinned(id);
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isUserPinned");
		return ret;
	}

	@Override
	public boolean isUserVideoSpotLighted(long id) {
		boolean ret = super.isUserVideoSpotLighted(id);
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isUserVideoSpotLighted");
		return ret;
	}

	@Override
	public boolean isVideoAutoFramingEnabled() {
		boolean ret = super.isVideoAutoFramingEnabled();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isVideoAutoFramingEnabled");
		return ret;
	}

	@Override
	public MobileRTCSDKError muteMyVideo(boolean b) {
		MobileRTCSDKError ret = super.muteMyVideo(b);
		// This uses the result-tracking path because muteMyVideo returns MobileRTCSDKError, unlike
		// the boolean rotateMyVideo below, which is tracked by name only.
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "muteMyVideo", ret.ordinal());
		return ret;
	}

	@Override
	public MobileRTCSDKError pinVideo(boolean b, long id) {
		// Both the flag b and id go to super; only the ordinal of the resulting error is kept.
		MobileRTCSDKError ret = super.pinVideo(b,id);
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "pinVideo", ret.ordinal());
		return ret;
	}

	@Override
	public MobileRTCSDKError revokeCameraControlPrivilege() {
		MobileRTCSDKError ret = super.revokeCameraControlPrivilege();
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "revokeCameraControlPrivilege", ret.ordinal());
		return ret;
	}

	@Override
	public boolean rotateMyVideo(int n) {
		// n is passed through unchecked here, so any range rule for the rotation value is left to
		// super.
		boolean ret = super.rotateMyVideo(n);
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "rotateMyVideo");
		return ret;
	}

	@Override
	public MobileRTCSDKError setFaceRecognitionFailStrategy(FaceRecognitionFailStrategy strategy) {
		MobileRTCSDKError ret = super.setFaceRecognitionFailStrategy(strategy);
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "setFaceRecognitionFailStrategy", ret.ordinal());
		return ret;
	}


	@Override
	public MobileRTCSDKError setVideoAutoFramingMode(AutoFramingMode mode) {
		MobileRTCSDKError ret = super.setVideoAutoFramingMode(mode);
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "setVideoAutoFramingMode", ret.ordinal());
		return ret;
	}

	@Override
	public MobileRTCSDKError setVideoAutoFramingRatio(float v) {
		// The ratio v is not range-checked here; whatever error super returns is reported as its
		// ordinal.
		MobileRTCSDKError ret = super.setVideoAutoFramingRatio(v);
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "setVideoAutoFramingRatio", ret.ordinal());
		return ret;
	}

	@Override
	public void setVideoCaptureSurfaceHolder(android.view.SurfaceHolder surfaceHolder) {
		// A void method has no result to report, so super runs and then only the call name is
		// tracked.
		super.setVideoCaptureSurfaceHolder(surfaceHolder);
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "setVideoCaptureSurfaceHolder");
	}

	@Override
	public MobileRTCSDKError showAvatar(boolean b) {
		MobileRTCSDKError ret = super.showAvatar(b);
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "showAvatar", ret.ordinal());
		return ret;
	}

	@Override
	public MobileRTCSDKError spotLightVideo(boolean b, long id) {
		MobileRTCSDKError ret = super.spotLightVideo(b,id);
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "spotLightVideo", ret.ordinal());
		return ret;
	}

	@Override
	public MobileRTCSDKError stopAttendeeVideo(long id) {
		MobileRTCSDKError ret = super.stopAttendeeVideo(id);
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "stopAttendeeVideo", ret.ordinal());
		return ret;
	}

	@Override
	public MobileRTCSDKError stopIncomingVideo(boolean b) {
		MobileRTCSDKError ret = super.stopIncomingVideo(b);
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "stopIncomingVideo", ret.ordinal());
		return ret;
	}

	@Override
	public boolean switchCamera(String id) {
		boolean ret = super.switchCamera(id);
		// The string "switchCamera" is a hard-coded literal, so renaming this method leaves its
		// records under the old name unless the literal is changed too.
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "switchCamera");
		return ret;
	}

	@Override
	public boolean switchToNextCamera() {
		boolean ret = super.switchToNextCamera();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "switchToNextCamera");
		return ret;
	}

	@Override
	public MobileRTCSDKError unSpotlightAllVideos() {
		MobileRTCSDKError ret = super.unSpotlightAllVideos();
		// Tracked with trackApiResult like the other MobileRTCSDKError methods, so success and
		// failure produce different recorded ordinals.
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "unSpotlightAllVideos", ret.ordinal());
		return ret;
	}

	@Override
	public boolean zoomCamera(float v) {
		// The zoom factor v goes straight to super and is not recorded.
		boolean ret = super.zoomCamera(v);
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "zoomCamera");
		return ret;
	}
}
