/*
 * Picks and switches the camera used for the user's own video. initCamera chooses a starting id,
 * preferring the user's saved choice, then the platform default, then "1"; it stores that id in
 * cameraId and sets it as the video label. switchCamera changes the camera during the meeting: if
 * video is being sent, it stops it, relabels, makes the new id the default device, notifies switch
 * listeners before and after, and then restarts video. switchToDefaultCamera passes the next id
 * from CameraUtils into switchCamera.
 */
package us.zoom.component.businessline.meeting.business.camera

import android.content.Context
import com.belrozo.nydus.VideoCapturer
import com.belrozo.nydus.camera.ZMCameraMgr
import com.belrozo.videobox.util.ZMPolicyDataHelper
import kotlinx.coroutines.CoroutineScope
import us.zoom.common.capture.data.CameraDataSource
import us.zoom.common.capture.switchcam.CameraSwitchManager
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.utils.CameraUtils
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils

/************************************************************************
 *  SingleCameraManager
 ************************************************************************/
class SingleCameraManager(
    private val context: Context,
    private val scope: CoroutineScope,
    private val sdkApi: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
)
{
    /**
     * Written only by initCamera; switchCamera does not update it.
     */
    var cameraId: String = ""
        private set

    /**
     * Returns true when no switch is needed or the switch finishes; returns false when there is no
     * camera or when stopping or restarting video fails.
     */
    fun switchCamera(cameraId_new: String, isUserSelect: Boolean = false): Boolean
    {
        LogHelper.info(TAG, "[switchCamera] is called, cameraId=$cameraId_new, isUserSelect=$isUserSelect")

        val nCnt = CameraUtils.INSTANCE.getCameraCount()
        if (nCnt <= 0)
        {
            LogHelper.info(TAG, "[switchCamera] NumberOfCameras <=0")
            return false
        }

        val MY_SCENE_FOR_VIDEO = 9
        val videoObj = sdkApi.serviceContainer.meeting.newConfInstInfo(MY_SCENE_FOR_VIDEO, 65535)
        val mPtLabelAPI = sdkApi.serviceContainer.video.videoSession
        val isSendingVideo = mPtLabelAPI.isVideoActive(videoObj)

        val nativeCurId = CameraUtils.INSTANCE.getLastUsedCameraId()
        // If the same camera is already sending, this returns true early, with no relabel and no
        // listener notice.
        if (cameraId_new == nativeCurId && isSendingVideo)
        {
            LogHelper.info(TAG, "[switchCamera] CameraId isSendingVideo and not change")
            return true
        }

        // Stays true when video is off, so the switch goes on without stopping anything.
        var stopMyVideoRes = true
        if (isSendingVideo)
        {
            LogHelper.info(TAG, "[switchCamera] stopMyVideo")
            stopMyVideoRes = VideoUtils.INSTANCE.startOrStopMyVideo(false, true).component1()
        }

        if (!stopMyVideoRes) return false

        CameraSwitchManager.getInstance().notifyBeforeSwitchCamera(nativeCurId)
        mPtLabelAPI.setVideoLabel(videoObj, cameraId_new, VideoUtils.INSTANCE.isFrontCameraAllowed(cameraId_new))

        CameraUtils.INSTANCE.setDefaultDevice(cameraId_new)
        // Only a user choice is saved, and it also clears the saved zoom; initCamera prefers this
        // saved id the next time it runs.
        if (isUserSelect)
        {
            CameraDataSource.getInstance().setUserSelectedCamera(cameraId_new)
            VideoCapturer.getInstance().clearSavedZoomStatus()
        }
        CameraSwitchManager.getInstance().notifyAfterSwitchCamera(cameraId_new)

        if (!isSendingVideo)
        {
            return true
        }

        // The restart result becomes the return value, even though the label and default device
        // have already changed.
        val startMyVideoRes = VideoUtils.INSTANCE.startOrStopMyVideo(true, false).component1()

        return startMyVideoRes
    }

    fun switchToDefaultCamera(isUserSelect: Boolean = false): Boolean
    {
        // A null or empty next id counts as none, so false is returned without calling
        // switchCamera.
        val nextCameraId = CameraUtils.INSTANCE.getNextCameraId().takeIf { it?.isNotEmpty() ?: false }

        val rst = if (nextCameraId != null)
        {
            switchCamera(nextCameraId, isUserSelect)
        }
        else
        {
            false
        }

        return rst
    }

    private fun getDefaultCameraId(): String
    {
        val cameraId = StringUtils.safeString(ZMCameraMgr.getDefaultCameraId())
        return cameraId
    }

    fun initCamera(hasCameraConfig: Boolean = false)
    {
        // use camera of history
        var rstCameraId = CameraDataSource.getInstance().getUserSelectedCamera().takeIf { it?.isNotEmpty() ?: false }

        // fallback camera of default id
        if (rstCameraId == null)
        {
            rstCameraId = getDefaultCameraId()
        }

        // Both branches set a non-empty id, so cameraId is never left empty after this call.
        if (rstCameraId.isNotEmpty())
        {
            cameraId = rstCameraId
            applyCamera(rstCameraId)
        }
        else
        {
            val DEFAULT_CAMERA_ID = "1"
            cameraId = DEFAULT_CAMERA_ID
            applyCamera(DEFAULT_CAMERA_ID)
            LogHelper.error(TAG, "initCamera failed, cannot get default camera, fallback to $DEFAULT_CAMERA_ID")
        }

        // When hasCameraConfig is false, the policy flag is left as it was.
        if (hasCameraConfig)
        {
            ZMPolicyDataHelper.getInstance().setBoolean(176, true)
        }
    }

    /**
     * Unlike switchCamera, this puts the label on the meeting's current info rather than on a
     * newly built one, and it neither stops nor starts video; it also stores the front-camera
     * result in policy flag 205.
     */
    private fun applyCamera(rstCameraId: String)
    {
        val isFrontCam = VideoUtils.INSTANCE.isFrontCameraAllowed(rstCameraId)
        val confInstInfo = sdkApi.serviceContainer.meeting.info
        val mPtLabelAPI = sdkApi.serviceContainer.video.videoSession
        mPtLabelAPI.setVideoLabel(confInstInfo, rstCameraId, isFrontCam)

        ZMPolicyDataHelper.getInstance().setBoolean(205, isFrontCam)
    }

    companion object
    {
        private const val TAG = "ZmSingleCameraMgr"
        private const val DEFAULT_CAMERA_ID = "1"
    }
}
