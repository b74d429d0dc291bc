/*
 * Answers the video-effects feature's questions about the current meeting by forwarding each call,
 * with a conference instance, to the meeting SDK's meeting-info accessor or video session, or to
 * the policy store in ZMPolicyDataHelper. Many of the enabled checks first pass a FuncUtils
 * capability gate and return false without touching the SDK when it fails. The
 * keep-in-all-instance flags for avatar, SE and VF go through the video session, but the VB flag
 * is stored as int policy 458, and the mirror setting lives in boolean policy 205. The
 * show-setting methods are built from the enabled checks, and both camera-switching methods do
 * nothing.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.belrozo.nydus.camera.ZMCameraMgr
import com.belrozo.videobox.util.ZMPolicyDataHelper
import kotlinx.coroutines.CoroutineScope
import unnamed.ListUtils
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.utils.FuncUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource as ZmVideoEffectsDataSource

/**
 * Data source for video effects.
 */
class VideoEffectsDataSource(
    private val context: Context,
    private val scope: CoroutineScope,
    private val businessApi: MeetingEventHandlerApi,
    private val meetingApi: MeetingSdkApi,
) : ZmVideoEffectsDataSource {

    override fun canAddVBImageVideo(): Boolean {
        // The conference instance comes from meeting.info here, while the capture, lipsync,
        // face-monitor, mirror-refresh and keep-in-all-instance methods use
        // ListUtils.getConfInstInfo instead.
        val confInst = meetingApi.serviceContainer.meeting.info
        return meetingApi.serviceContainer.meeting.meetingInfoAccessor.canAddVBImageVideo(confInst)
    }

    override fun canRemoveVBImageVideo(): Boolean {
        val confInst = meetingApi.serviceContainer.meeting.info
        return meetingApi.serviceContainer.meeting.meetingInfoAccessor.canRemoveVBImageVideo(confInst)
    }

    /**
     * Returns the preview frame as an ARGB_8888 bitmap, flipped horizontally when the stored
     * mirror value is true, or null on a malformed header or any bitmap failure.
     */
    override fun capturePictureInVideoPreview(type: Long): Bitmap? {
        val confInst = ListUtils.getConfInstInfo(meetingApi)
        val videoEffects = meetingApi.serviceContainer.video.videoSession
        // Layout: [count, width, height, pixels...]
        val data: IntArray? = videoEffects.capturePictureInVideoPreview(confInst, type)
        // Fewer than three ints means the header itself is incomplete, so there are no dimensions
        // to read.
        if (data == null || data.size < 3) {
            return null
        }
        val type2: Int = data[0]
        val width: Int = data[1]
        val height: Int = data[2]
        // Only a result whose first header int is 1 is accepted, and the pixels are read as
        // following the header directly.
        if (type2 != 1) {
            LogHelper.log(TAG, "capturePictureInVideoPreview returned, count != 1", *arrayOfNulls<Any>(0))
            return null
        }
        if (width <= 0 || height <= 0) {
            LogHelper.log(TAG, "capturePictureInVideoPreview returned, width <= 0 || height <= 0", *arrayOfNulls<Any>(0))
            return null
        }
        var bitmap2: Bitmap? = null
        try {
            bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Pixels start at offset 3, right after the header, with a stride equal to width; for
            // example, width 4 and height 2 read data[3] through data[10]. setPixels throws if the
            // array holds fewer than 3 + width * height ints, and that exception lands in the
            // outer catch.
            bitmap2!!.setPixels(data, 3, width, 0, 0, width, height)
            // Only the second element, the stored mirror value, matters here; whether the policy
            // is mandatory is ignored.
            val mirrorEffectStatus: Pair<Boolean, Boolean> = getMirrorEffectStatus()
            if (!mirrorEffectStatus.second) {
                return bitmap2
            }
            val matrix: Matrix = Matrix()
            // Scaling x by -1 mirrors the frame left to right, and createBitmap applies the matrix
            // so the copy keeps the same width and height.
            matrix.postScale(-1.0f, 1.0f)
            val bitmap3: Bitmap =
                Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, false)
            try {
                // The unflipped source is recycled so only the mirrored copy stays alive; if
                // recycling throws, the copy is handed to the cleanup below and null is returned
                // instead.
                bitmap2.recycle()
                return bitmap3
            } catch (e2: Exception) {
                bitmap2 = bitmap3
            }
        } catch (e: Exception) {
        }
        // Reached only after an exception, either from creating or filling the bitmap or from
        // recycling the source; whatever bitmap2 holds at that point is recycled before returning
        // null.
        LogHelper.log(TAG, "capturePictureInVideoPreview returned, createBitmap failed", *arrayOfNulls<Any>(0))
        bitmap2?.recycle()
        return null
    }

    /**
     * Returns -1 without calling the SDK when avatars are unsupported; otherwise the avatar
     * service's code is passed through unchanged.
     */
    override fun checkSendOrStopLipsyncAvatar(): Int {
        if (FuncUtils.INSTANCE.isAvatarSupported()) {
            val confInst = ListUtils.getConfInstInfo(meetingApi)
            return meetingApi.serviceContainer.videoEffects.avatar.checkSendOrStopLipsyncAvatar(confInst)
        }
        return -1
    }

    override fun enableFaceAttributeMonitor(enable: Boolean, source: String) {
        val confInst = ListUtils.getConfInstInfo(meetingApi)
        meetingApi.serviceContainer.video.videoSession.enableFaceAttributeMonitor(confInst, enable, source)
    }

    /**
     * The first value is whether the policy is mandatory and the second is its stored value; a
     * failed query yields (false, false), so capture never mirrors in that case.
     */
    override fun getMirrorEffectStatus(): Pair<Boolean, Boolean> {
        val result = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(205)
        if (result.isSuccess()) {
            return Pair(result.isMandatory(), result.getResult())
        }
        return Pair(false, false)
    }

    /**
     * Always empty, since this data source does not pick cameras.
     */
    override fun getNextCameraId(): String {
        return ""
    }

    /**
     * Collapses the SDK count to 0 or 1: three cameras still report 1, so callers can only tell
     * whether any camera exists.
     */
    override fun getNumberOfCameras(): Int {
        val confInst = meetingApi.serviceContainer.meeting.info
        if (meetingApi.serviceContainer.video.videoSession.getNumberOfCameras(confInst) >= 1) {
            return 1
        }
        return 0
    }

    override fun getUserSelectedCamera(): String {
        // Falls back to an empty string when ZMCameraMgr has no default camera id.
        val defaultCameraId: String? = ZMCameraMgr.getDefaultCameraId()
        return defaultCameraId ?: ""
    }

    override fun isAllowUserAddVBItems(): Boolean {
        val confInst = meetingApi.serviceContainer.meeting.info
        return meetingApi.serviceContainer.meeting.meetingInfoAccessor.isAllowUserAddVBItems(confInst)
    }

    override fun isAnimalAvatarEnabled(): Boolean {
        if (!FuncUtils.INSTANCE.isAvatarSupported()) {
            return false
        }
        val confInst = meetingApi.serviceContainer.meeting.info
        return meetingApi.serviceContainer.meeting.meetingInfoAccessor.isAnimalAvatarEnabled(confInst)
    }

    /**
     * Needs both the avatar setting and the SE setting from the accessor; this calls the
     * accessor's isSEEnabled directly, not this class's isSEEnabled with its beauty-support gate.
     */
    override fun isAvatarEnabled(): Boolean {
        if (!FuncUtils.INSTANCE.isAvatarSupported()) {
            return false
        }
        val confInst = meetingApi.serviceContainer.meeting.info
        val confSettings = meetingApi.serviceContainer.meeting.meetingInfoAccessor
        return confSettings.isAvatarEnabled(confInst) && confSettings.isSEEnabled(confInst)
    }

    override fun isCustom3DAvatarEnabled(): Boolean {
        if (!FuncUtils.INSTANCE.isAvatarSupported()) {
            return false
        }
        val confInst = meetingApi.serviceContainer.meeting.info
        return meetingApi.serviceContainer.meeting.meetingInfoAccessor.isCustom3DAvatarEnabled(confInst)
    }

    override fun isEBEnabled(): Boolean {
        return FuncUtils.INSTANCE.isEnabled()
    }

    override fun isEnableGenerateAvatarFromPicture(): Boolean {
        val confInst = meetingApi.serviceContainer.meeting.info
        return meetingApi.serviceContainer.meeting.meetingInfoAccessor
            .isEnableGenerateAvatarFromPicture(confInst)
    }

    override fun isFacialBiometricEffectType(effectType: Int): Boolean {
        val confInst = meetingApi.serviceContainer.meeting.info
        return meetingApi.serviceContainer.video.videoSession.isFacialBiometricEffectType(confInst, effectType)
    }

    override fun isForceEnableVB(): Boolean {
        val confInst = meetingApi.serviceContainer.meeting.info
        return meetingApi.serviceContainer.meeting.meetingInfoAccessor.isForceEnableVB(confInst)
    }

    override fun isKeepAvatarInAllInstance(): Boolean {
        val confInst = ListUtils.getConfInstInfo(meetingApi)
        return meetingApi.serviceContainer.video.videoSession.isKeepAvatarInAllInstance(confInst)
    }

    override fun isKeepSEInAllInstance(): Boolean {
        val confInst = ListUtils.getConfInstInfo(meetingApi)
        return meetingApi.serviceContainer.video.videoSession.isKeepSEInAllInstance(confInst)
    }

    override fun isKeepVBInAllInstance(): Boolean {
        // Stored as an int, not a boolean: 1 means keep and 2 means do not keep. A failed query or
        // any value other than 1 reads as false.
        val result = ZMPolicyDataHelper.getInstance().queryIntPolicy(458)
        return result.isSuccess() && result.getResult() == ENABLED_VALUE
    }

    override fun isKeepVFInAllInstance(): Boolean {
        val confInst = ListUtils.getConfInstInfo(meetingApi)
        return meetingApi.serviceContainer.video.videoSession.isKeepVFInAllInstance(confInst)
    }

    override fun isLipsyncEnabled(): Boolean {
        if (!FuncUtils.INSTANCE.isAvatarSupported()) {
            return false
        }
        val confInst = meetingApi.serviceContainer.meeting.info
        return meetingApi.serviceContainer.meeting.meetingInfoAccessor.isLipsyncEnabled(confInst)
    }

    override fun isSEEnabled(): Boolean {
        if (!FuncUtils.INSTANCE.isSupportBeauty()) {
            return false
        }
        val confInst = meetingApi.serviceContainer.meeting.info
        return meetingApi.serviceContainer.meeting.meetingInfoAccessor.isSEEnabled(confInst)
    }

    override fun isVBEnabled(): Boolean {
        if (!FuncUtils.INSTANCE.isEnabled()) {
            return false
        }
        val confInst = meetingApi.serviceContainer.meeting.info
        return meetingApi.serviceContainer.meeting.meetingInfoAccessor.isVBEnabled(confInst)
    }

    override fun isVFEnabled(): Boolean {
        if (!FuncUtils.INSTANCE.isSupportFilter()) {
            return false
        }
        val confInst = meetingApi.serviceContainer.meeting.info
        return meetingApi.serviceContainer.meeting.meetingInfoAccessor.isVFEnabled(confInst)
    }

    override fun isVideoVirtualBkgndLocked(): Boolean {
        val confInst = meetingApi.serviceContainer.meeting.info
        return meetingApi.serviceContainer.meeting.meetingInfoAccessor.isVideoVirtualBkgndLocked(confInst)
    }

    override fun needPromptBiometricDisclaimer(): Boolean {
        val confInst = meetingApi.serviceContainer.meeting.info
        return meetingApi.serviceContainer.video.videoSession.needPromptBiometricDisclaimer(confInst)
    }

    override fun refreshMirrorEffectForRender(renderHandle: Long, renderType: Int) {
        val confInst = ListUtils.getConfInstInfo(meetingApi)
        meetingApi.serviceContainer.video.videoSession
            .refreshMirrorEffectForRender(confInst, renderHandle, renderType)
    }

    override fun setBiometricDisclaimer(agreed: Boolean) {
        val confInst = meetingApi.serviceContainer.meeting.info
        meetingApi.serviceContainer.video.videoSession.setBiometricDisclaimer(confInst, agreed)
    }

    override fun setKeepAvatarInAllInstance(keep: Boolean) {
        val confInst = ListUtils.getConfInstInfo(meetingApi)
        meetingApi.serviceContainer.video.videoSession.setKeepAvatarInAllInstance(confInst, keep)
    }

    override fun setKeepSEInAllInstance(keep: Boolean) {
        val confInst = ListUtils.getConfInstInfo(meetingApi)
        meetingApi.serviceContainer.video.videoSession.setKeepSEInAllInstance(confInst, keep)
    }

    override fun setKeepVBInAllInstance(keep: Boolean) {
        // Writes the int that isKeepVBInAllInstance expects; for example, keep = false stores 2.
        val value = if (keep) ENABLED_VALUE else DISABLED_VALUE
        ZMPolicyDataHelper.getInstance().setIntPolicy(458, value)
    }

    override fun setKeepVFInAllInstance(keep: Boolean) {
        val confInst = ListUtils.getConfInstInfo(meetingApi)
        meetingApi.serviceContainer.video.videoSession.setKeepVFInAllInstance(confInst, keep)
    }

    override fun setMirrorEffect(enable: Boolean) {
        // Policy 462 is set to true only when the write of the mirror value to policy 205 reports
        // success; otherwise 462 is left as it was.
        if (ZMPolicyDataHelper.getInstance().setBoolean(205, enable)) {
            ZMPolicyDataHelper.getInstance().setBoolean(462, true)
        }
    }

    override fun shouldBlockConsentDialog(): Boolean {
        return false
    }

    /**
     * A true keep-VB policy always prevents cleaning. Otherwise launch types 5 through 8 and 10
     * through 12 skip the clean, and every other type, 9 included, returns true.
     */
    override fun shouldCleanVBOnLaunch(): Boolean {
        if (isKeepVBInAllInstance()) {
            return false
        }
        val confInst = meetingApi.serviceContainer.meeting.info
        return when (meetingApi.serviceContainer.meeting.meetingInfoAccessor.getLaunchType(confInst)) {
            5, 6, 7, 8, 10, 11, 12 -> false
            else -> true
        }
    }

    override fun showKeepAvatarSetting(): Boolean {
        // Requires the full avatar gate (support plus the avatar and SE settings) and at least one
        // of the custom 3D or animal avatar options; each call queries the SDK again.
        return isAvatarEnabled() && (isCustom3DAvatarEnabled() || isAnimalAvatarEnabled())
    }

    /**
     * Each keep-setting toggle is shown exactly when its effect is enabled, gates included.
     */
    override fun showKeepSESetting(): Boolean {
        return isSEEnabled()
    }

    override fun showKeepVBSetting(): Boolean {
        return isVBEnabled()
    }

    override fun showKeepVFSetting(): Boolean {
        return isVFEnabled()
    }

    /**
     * Mirror options are shown unconditionally, even when policy 205 is reported as mandatory.
     */
    override fun showMirrorEffectOption(): Boolean {
        return true
    }

    override fun showMirrorSetting(): Boolean {
        return true
    }

    override fun switchToCam(camId: String, isSwitchAfterClose: Boolean) {
    }

    override fun switchToNextCam(isSwitchAfterClose: Boolean) {
    }

    companion object {
        private val TAG: String = "ZmVideoEffectsDataSource"
        /**
         * These are the two values written to policy 458, and isKeepVBInAllInstance treats any
         * stored number other than ENABLED_VALUE as not enabled.
         */
        private val ENABLED_VALUE: Int = 1
        private val DISABLED_VALUE: Int = 2
    }
}
