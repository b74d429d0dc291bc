/*
 * Wraps the local user's video calls on the video session of the MeetingSdkMgr singleton, looking
 * the session up through the service container on each call. startOrStopMyVideo adds logging, a
 * camera rotation update on success and a failure dialog sent through MeetingManager. For camera
 * choice, isFrontCameraAllowed checks policy data before the camera itself. setVideoSource passes
 * a camera ID together with CameraUtils' policy result.
 */
package us.zoom.component.businessline.meeting.utils;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import kotlin.Pair;

import unnamed.AppHelper;
import unnamed.BuilderFlagHelper;
import unnamed.HashUtils;

import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.business.dialog.params.StartVideoFailedParam;
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.video.MeetingVideoApi;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;

public final class VideoUtils {
    public static final VideoUtils INSTANCE = new VideoUtils();
    private static final String TAG = "ZmVideoUtils";

    private VideoUtils() {
    }

    /**
     * Kotlin default-argument bridge: bit 2 of the mask means showWarnDialog was omitted, so it
     * becomes true.
     */
    public static /* synthetic */ Pair startOrStopMyVideo$default(VideoUtils videoUtils, boolean z, boolean z2, int i, Object obj) {
        if ((i & 2) != 0) {
            z2 = true;
        }
        return videoUtils.startOrStopMyVideo(z, z2);
    }

    /**
     * Returns (result, reason). When start is true, the result comes from isUserVideoFullScreen on
     * node 0, and reason is set only if that result is false. When start is false, the result
     * comes from isUserVideoActive and reason stays 0.
     */
    public final Pair<Boolean, Integer> startOrStopMyVideo(boolean start, boolean showWarnDialog) {
        String str = TAG;
        LogHelper.info(str, BuilderFlagHelper.concat("startOrStopMyVideo called, start=", start), new Object[0]);
        boolean z = false;
        int i = 0;
        MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingComponent(sdkMgr);
        MeetingVideoApi videoApi = sdkMgr.getServiceContainer().getVideo().getVideoSession();
        if (start) {
            z = videoApi.isUserVideoFullScreen(confInstInfo, 0L);
            if (z) {
                // The camera's rotation is applied only after a successful start.
                CameraUtils.INSTANCE.updateCameraRotation();
            } else {
                // Starting failed: fetch the reason and optionally show it in a dialog
                i = sdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().getVideoStartFailReason(confInstInfo);
                // The returned Pair carries the same reason whether or not the dialog is launched.
                if (showWarnDialog) {
                    MeetingManager meetingManager = MeetingManager.instance;
                    meetingManager.getEventHandlerApi().launchDialog(meetingManager.getCoroutineScope(), new ZmMeetingDialogEvent.StartVideoFailedEvent(ZmMeetingDialogEvent.Action.SHOW, new StartVideoFailedParam(i)));
                }
            }
        } else {
            z = videoApi.isUserVideoActive(confInstInfo, 0L);
        }
        LogHelper.info(str, HashUtils.concat(i, "startOrStopMyVideo end, ret=", ", reason=", z), new Object[0]);
        return new Pair<>(Boolean.valueOf(z), Integer.valueOf(i));
    }

    /**
     * Returns false for an empty ID. When the first policy query is true, the answer is the second
     * policy's value and the camera ID plays no further part.
     */
    public final boolean isFrontCameraAllowed(String cameraId) {
        if (cameraId.length() == 0) {
            return false;
        }
        // A policy may override the camera's own facing
        if (ZMPolicyDataHelper.getInstance().queryBooleanPolicy(462).getResult()) {
            return ZMPolicyDataHelper.getInstance().queryBooleanPolicy(205).getResult();
        }
        return ZMCameraMgr.isFrontCamera(cameraId);
    }

    public final boolean canMuteMyVideo(ConfInstInfo confInstInfo) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getVideo().getVideoSession().canMuteVideo(confInstInfo);
    }

    public final boolean canUnmuteMyVideo(ConfInstInfo confInstInfo) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getVideo().getVideoSession().canUnmuteVideo(confInstInfo);
    }

    public final boolean isMyVideoOn() {
        MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
        // Builds its own ConfInstInfo through newConfInstInfo$default instead of using
        // AppHelper.getMeetingComponent, and returns what canStartVideo reports for it.
        ConfInstInfo confInstInfo = ConfInstInfoProvider.newConfInstInfo$default(sdkMgr.getServiceContainer().getMeeting(), 9, 0, 2, null);
        return sdkMgr.getServiceContainer().getVideo().getVideoSession().canStartVideo(confInstInfo);
    }

    public final void onVideoStateChanged(long nodeId, boolean isAdding) {
    }

    public final void setVideoSource(String cameraId) {
        // A null or empty camera ID returns without touching the session.
        if (StringUtils.isEmptyOrNull(cameraId)) {
            return;
        }
        MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingComponent(sdkMgr);
        // updateFrontCameraPolicy runs for the same camera ID before setVideoLabel, and its result
        // becomes the third argument.
        sdkMgr.getServiceContainer().getVideo().getVideoSession().setVideoLabel(confInstInfo, cameraId, CameraUtils.INSTANCE.updateFrontCameraPolicy(cameraId));
    }

    public final boolean isVideoMutedFor(ConfInstInfo confInstInfo, long nodeId) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getVideo().getVideoSession().isUserVideoMuted(confInstInfo, nodeId);
    }

    public final ConfAppProtos.CmmVideoStatus getVideoStatus(UserInfo user) {
        // A null user gives null without reaching the property accessor.
        if (user == null) {
            return null;
        }
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().getVideoStatus(user);
    }

    public final boolean isVideoRunning(ConfInstInfo confInstInfo) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getVideo().getVideoSession().isVideoRunning(confInstInfo);
    }
}
