/*
 * Shows either a participant's live video or their avatar image in one meeting render unit, for a
 * single stream. startRunningWithStream binds the unit to the stream's meeting and resolves the
 * user. It then asks the SDK for the user's video type and either subscribes to the video or draws
 * the avatar, recording which in avatarShown. stopRunning undoes the subscription. While running,
 * meetingCallback is registered for meeting events, and events about the streamed user either
 * restart the unit when the shown kind no longer fits the video type or redraw the avatar.
 */
package us.zoom.component.businessline.meeting.render.unit

import android.graphics.Rect

import com.belrozo.videobox.confapp.CmmVideoRect

import kotlin.math.min

import unnamed.AppHelper
import unnamed.FileHelper

import us.zoom.common.render.i420.I420BitmapMaskType
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.businessline.meeting.render.MeetingSessionRenderDelegate
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.businessline.meeting.utils.VideoRenderUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.LogHelper

/**
 * The base unit gets a MeetingSessionRenderDelegate over the SDK's video render. enableVideoMask
 * is re-exposed as a mutable property, and both startRunningWithStream and applyVideoMask read it.
 */
open class ZmVideoStreamRenderUnit(
    enableVideoMask: Boolean = false,
    groupIndex: Int = 0
) : BaseMeetingRenderUnit(false, enableVideoMask, groupIndex, MeetingSessionRenderDelegate(MeetingSdkMgr.INSTANCE.serviceContainer.render.getVideoRender())) {
    var enableVideoMask = enableVideoMask

    /**
     * Holds the resolved user, not the id passed in, so a DEFAULT_USER_ID request is stored with
     * the active video user. Set by startRunningWithStream and cleared by stopRunning.
     */
    var streamId: VideoStreamID? = null
        private set

    /**
     * Becomes true only when addRenderImage for image slot 1 returns non-zero, and false only
     * after that image is removed successfully.
     */
    private var avatarShown = false

    /**
     * Kept as one instance so observeConfStatus can pass the same object to observe and unobserve.
     * It is registered only after a successful start.
     */
    val meetingCallback = object : MeetingEventSink {
        override fun OnUserStatusChanged(confInstInfo: ConfInstInfo, type: Int, userID: Long, userVideoStatus: Int, isImportant: Boolean) {
            when (type) {
                // User event types 5 and 18 act only when the event's user is the streamed user;
                // see runOnUserMatch.
                5 -> runOnUserMatch(confInstInfo, userID) {
                    rerunWhenVideoTypeMismatch()
                }
                18 -> runOnUserMatch(confInstInfo, userID) {
                    checkRenewAvatar()
                }
            }
        }

        override fun onBatchUserStatusChanged(
            confInstInfo: ConfInstInfo,
            type: Int,
            userIDs: LongArray,
            participantStatus: LongArray,
            isImportant: IntArray,
            activeFlagArray: BooleanArray
        ) {
            when (type) {
                // Even if several ids in the batch match, the action runs at most once.
                5 -> runOnAnyUserMatch(confInstInfo, userIDs) {
                    rerunWhenVideoTypeMismatch()
                }
                18 -> runOnAnyUserMatch(confInstInfo, userIDs) {
                    checkRenewAvatar()
                }
            }
        }

        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, type: Int, delay: Long) {
            when (type) {
                // These conference events carry no user, so every running unit calls
                // checkRenewAvatar. That method does nothing unless an avatar is being shown.
                153 -> checkRenewAvatar()
                233 -> checkRenewAvatar()
            }
        }
    }

    /**
     * The avatar is removed before being shown again because showAvatarOnRender returns early
     * while avatarShown is true. Without the removal, no fresh bitmap would be fetched.
     */
    private fun checkRenewAvatar() {
        LogHelper.log(TAG, "$mId->checkRenewAvatar called, ret=$avatarShown")
        if (isSubscribeAvatar()) {
            removeAvatarOnRender()
            showAvatarOnRender()
        }
    }

    /**
     * Returns true when there is nothing to remove. If removeRenderImage fails, avatarShown stays
     * true and false is returned.
     */
    private fun removeAvatarOnRender(): Boolean {
        if (!avatarShown) {
            LogHelper.log(
                TAG,
                "${mId}->removeAvatarOnRender return, already removed"
            )
            return true
        }
        val ret = removeRenderImage(1)
        LogHelper.log(
            TAG,
            "$mId->removeAvatarOnRender ${if (ret) "called, success" else "return, remove failed"}"
        )
        if (!ret) {
            return false
        }
        avatarShown = false
        return true
    }

    /**
     * Restarts the unit when the kind being shown no longer matches the user's current video type.
     */
    private fun rerunWhenVideoTypeMismatch() {
        if (!isInRunning()) {
            return
        }
        val id = streamId ?: return
        val meetingSDKApi = MeetingSdkMgr.INSTANCE
        val videoHelper = meetingSDKApi.serviceContainer.video.videoSession
        val curType = videoHelper.getVideoType(id.confInstInfo, id.userIdValue)
        // Video type 0 is shown as avatar, 2 as video.
        val needRerun = if (isSubscribeAvatar()) {
            curType == 2
        } else if (isSubscribeVideo()) {
            if (curType == 0) {
                true
            } else if (curType == 2) {
                !videoHelper.isVideoRendering(id.confInstInfo, mRenderInfo)
            } else {
                false
            }
        } else {
            false
        }
        LogHelper.log(
            TAG,
            "$mId->rerunWhenVideoTypeMismatch called, isSubscribeAvatar=${isSubscribeAvatar()}, videoType=$curType, needRerun=$needRerun"
        )
        if (!needRerun) {
            return
        }
        // id was captured earlier because stopRunning sets streamId to null, and
        // startRunningWithStream refuses to start while streamId is set.
        stopRunning(true)
        startRunningWithStream(id)
    }

    private fun showVideoOnRender(): Boolean {
        LogHelper.log(TAG, "$mId->showVideoOnRender called")
        // Clearing the avatar first leaves avatarShown false, so isSubscribeVideo holds once the
        // subscription succeeds.
        removeAvatarOnRender()
        val id = streamId ?: return false
        val meetingSDKApi = MeetingSdkMgr.INSTANCE
        val videoHelper = meetingSDKApi.serviceContainer.video.videoSession
        // Subscribes at the longer side of the unit area. For example, a 640x360 area asks for
        // 640, or for 360 when special display mode caps the size.
        val renderSize = getRenderUnitArea().width.coerceAtLeast(getRenderUnitArea().height)
        val restrictToSmallStream = MeetingControlUtils.INSTANCE.isSpecialDisplayMode()
        val subscribeSize = if (restrictToSmallStream) renderSize.coerceAtMost( 360 ) else renderSize
        val ret = videoHelper.subscribeVideo(id.confInstInfo, getRenderInfo(), id.userIdValue, subscribeSize)
        LogHelper.log(
            TAG,
            "${mId}->showVideoOnRender, renderSize=${renderSize}, subscribeSize=${subscribeSize}, restrict=${restrictToSmallStream}, ret=$ret"
        )
        return ret
    }

    fun isSubscribeAvatar(): Boolean {
        return mRunning && avatarShown
    }

    fun isSubscribeVideo(): Boolean {
        return mRunning && !avatarShown
    }

    /**
     * Refuses unless the unit is idle, has no stream and gets a valid id. Binds to the stream's
     * meeting only when it differs from the current one.
     */
    fun startRunningWithStream(id: VideoStreamID): Boolean {
        if (!isInIdle()) {
            LogHelper.log(TAG, "$mId->startRunning return, unit isn't idle")
            return false
        }
        if (streamId != null) {
            LogHelper.log(TAG, "$mId->startRunning return, streamID isn't null")
            return false
        }
        if (!id.isValid) {
            LogHelper.log(TAG, "$mId->startRunning return, id isn't valid")
            return false
        }
        val ret2Meeting = getMeeting()
        val meetingId = id.confInstInfo
        if (meetingId != ret2Meeting && !bindMeeting(meetingId)) {
            LogHelper.log(TAG, "$mId->startRunning return, instTransform failed")
            return false
        }
        val confInstInfo = id.confInstInfo
        var subscribeUser = if (id.userIdValue == DEFAULT_USER_ID) null else id.userIdValue
        if (subscribeUser == null) {
            subscribeUser = MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession.getActiveVideoUserId(id.confInstInfo)
        }
        // streamId must be set before showAvatarOnRender or showVideoOnRender, because both read
        // it and return false when it is null.
        streamId = VideoStreamID(confInstInfo, subscribeUser)
        val type = MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession
            .getVideoType(meetingId, subscribeUser)
        // The screen name is looked up only for the log line below.
        val zmDBHelper = FileHelper.getUserPropertyAccessor(MeetingSdkMgr.INSTANCE)
        val userInfo = MeetingSdkMgr.INSTANCE.serviceContainer.user.newUserInfo(
            confInstInfo.confInstType, confInstInfo.roomID,
            subscribeUser, 0L
        )
        val subscribeUserName = zmDBHelper.getScreenName(userInfo)
        LogHelper.log(
            TAG,
            "$mId->startRunning called, confInstInfo=$confInstInfo, userID=$subscribeUser, userName=$subscribeUserName, videoType=$type"
        )
        // Any type other than 0 or 2, or a failed show, clears streamId and leaves mRunning false.
        // For example, a type of 1 always fails the start.
        mRunning = if (type == 0 && showAvatarOnRender()) {
            LogHelper.log(TAG, "$mId->startRunning called, show avatar success")
            true
        } else if (type == 2 && showVideoOnRender()) {
            LogHelper.log(TAG, "$mId->startRunning called, show video success")
            true
        } else {
            LogHelper.log(TAG, "$mId->startRunning failed")
            streamId = null
            false
        }

        if (mRunning) {
            if (enableVideoMask) {
                // The mask transparency comes from the feature accessor for the local user's id,
                // not the streamed user's.
                val mySelfId = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
                applyVideoMask(
                    MeetingSdkMgr.INSTANCE.serviceContainer.meeting.getMeetingFeatureAccessor()
                        .getVideoMaskTransparency(mySelfId)
                )
            }
            // The observer and extensions start only after success, so stopRunning's unobserve and
            // stopExtensions balance them.
            observeConfStatus(true)
            startExtensions()
        }
        return mRunning
    }

    /**
     * Returns null when there is no stream or conf info, when the render info is not positive, or
     * when the SDK rect is not a CmmVideoRect. Otherwise it copies the four edges into an Android
     * Rect.
     */
    override fun getRenderContentRect(): Rect? {
        val id = streamId ?: return null
        val confInstInfo = id.confInstInfo ?: return null
        val userId = getRenderInfo().takeIf { it > 0 } ?: return null
        val zmCmmLoggedRect = MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession.getVideoRect(confInstInfo, userId)
        val zmVideoRect = zmCmmLoggedRect as? CmmVideoRect
        zmVideoRect ?: return null
        return Rect(zmVideoRect.left, zmVideoRect.top, zmVideoRect.right, zmVideoRect.bottom)
    }

    override fun onUnitAreaChanged(oldUnitArea: RenderUnitArea, newUnitArea: RenderUnitArea) {
        super.onUnitAreaChanged(oldUnitArea, newUnitArea)
        // Only size changes matter here; a pure move keeps the avatar as fitted.
        if (oldUnitArea.width == newUnitArea.width && oldUnitArea.height == newUnitArea.height) {
            return
        }
        if (isSubscribeAvatar()) {
            // Re-fits the avatar from the image size stored for slot 1 to the new area, without
            // fetching the bitmap again.
            val rendItem = mAddedImageSizes[1]
            if (rendItem != null) {
                LogHelper.log(TAG, "$mId->updateAvatarSize")
                val imgRect = VideoRenderUtils.INSTANCE.getFittedRect(
                    mRenderUnitArea.width,
                    mRenderUnitArea.height,
                    rendItem.width(),
                    rendItem.height()
                )
                updateRenderImage(1, imgRect)
            }
        }
    }

    /**
     * Clears the render before drawing, and fits the bitmap into the unit area. Open, so
     * subclasses can change how the avatar is drawn.
     */
    open fun showAvatarOnRender(): Boolean {
        LogHelper.log(TAG, "$mId->showAvatarOnRender called")
        if (avatarShown) {
            LogHelper.log(TAG, "$mId->showAvatarOnRender return, already set")
            return true
        }
        clearRender()
        val id = streamId ?: return false
        val userInfo = MeetingSdkMgr.INSTANCE.serviceContainer.user.newUserInfo(
            id.confInstInfo.confInstType, id.confInstInfo.roomID,
            id.userIdValue,
            0L
        )
        val avatarBitmap = VideoRenderUtils.INSTANCE.getUserAvatar(userInfo) ?: return false
        val imgRect = VideoRenderUtils.INSTANCE.getFittedRect(
            mRenderUnitArea.width,
            mRenderUnitArea.height,
            avatarBitmap.width,
            avatarBitmap.height
        )
        val ret = addRenderImage(
            avatarBitmap,
            imgRect,
            1
        )
        // A zero return from addRenderImage is treated as failure.
        avatarShown = ret != 0L
        LogHelper.log(TAG, "$mId->showAvatarOnRender called, ret=${ret != 0L}")
        return avatarShown
    }

    override fun stopRunning(clearRender: Boolean): Boolean {
        LogHelper.log(TAG, "$mId->stopRunning called, clearRender=$clearRender")
        // The avatar and extensions are cleared whenever clearRender is true and the unit is
        // initialized, even if it is not running.
        if (isInitialized() && clearRender) {
            removeAvatarOnRender()
            stopExtensions()
        }
        // A unit that is not running still drops its streamId, which lets a later start pass the
        // null check.
        if (!isInRunning()) {
            LogHelper.log(TAG, "stopRunning return, unit isn't running")
            streamId = null
            return false
        }
        val id = streamId
        if (id == null) {
            LogHelper.log(TAG, "stopRunning return, streamID is null")
            return false
        }
        LogHelper.log(TAG, "$mId->stopRunning called, streamID=$id")
        val meetingSDKApi = MeetingSdkMgr.INSTANCE
        val videoHelper = meetingSDKApi.serviceContainer.video.videoSession
        // clearRender is forwarded so the SDK can also clear the rendered frame.
        videoHelper.unsubscribeVideo(id.confInstInfo, getRenderInfo(), clearRender)
        streamId = null
        mRunning = false
        observeConfStatus(false)
        return true
    }

    /**
     * Lowers the background alpha and applies an oval mask, unless the SZR user is sending video.
     */
    private fun applyVideoMask(transparency: Int) {
        LogHelper.log(TAG, "$mId->setVideoMask called, transparency=$transparency")
        if (!enableVideoMask) {
            LogHelper.log(TAG, "setVideoMask return, enableVideoMask is false")
            return
        }
        if (!mRunning) {
            LogHelper.log(TAG, "setVideoMask return, unit isn't running")
            return
        }
        // A negative transparency removes the mask and restores the original background colour.
        if (transparency < 0) {
            clearVideoMask()
            mSession.setRendererBackgroudColor(this, mBgColor)
            LogHelper.log(TAG, "setVideoMask called, transparency < 0, clear video mask, reset bg color")
        } else {
            // Keeps the RGB bits and ANDs the alpha byte with transparency. For example,
            // 0xFF000000 with 128 gives 0x80000000.
            mSession.setRendererBackgroudColor(this,
                (mBgColor and 0xFFFFFF) or (
                        (((mBgColor shr 24) and 0xFF) and transparency) shl 24))
            val meetingSDKApi = MeetingSdkMgr.INSTANCE
            val meetingHelper = meetingSDKApi.serviceContainer.user.getUserQueryService()
            val zmDBHelper = FileHelper.getUserPropertyAccessor(meetingSDKApi)
            val self = streamId?.let { meetingHelper.getUserById(it.confInstInfo, it.userIdValue) }
            // For an SZR user who is sending video, the mask is cleared instead of applied.
            if (self != null && zmDBHelper.isSZRUser(self)) {
                val videoInfo = zmDBHelper.getVideoStatus(self)
                if (videoInfo != null && videoInfo.isSending) {
                    clearVideoMask()
                    LogHelper.log(TAG, "setVideoMask called, SZRUser is sending video, clear video mask")
                    return
                }
            }
            // Caps the mask value at 255, so 300 becomes 255.
            setVideoMask(I420BitmapMaskType.OVAL, min(transparency, 255))
        }
    }

    private fun observeConfStatus(observe: Boolean) {
        if (observe) {
            MeetingSdkMgr.INSTANCE.getContainer().meetingEventObservable.observe(meetingCallback)
        } else {
            MeetingSdkMgr.INSTANCE.getContainer().meetingEventObservable.unobserve(meetingCallback)
        }
    }

    /**
     * Both users are built with the same trailing 0L and compared through the SDK's isSameUser, so
     * the room and conference type count as well as the id.
     */
    private fun runOnUserMatch(confInstInfo: ConfInstInfo, userId: Long, action: () -> Unit) {
        if (!isInRunning()) {
            return
        }
        val id = streamId ?: return
        val targetA = MeetingSdkMgr.INSTANCE.serviceContainer.user.newUserInfo(id.confInstInfo.confInstType, id.confInstInfo.roomID, id.userIdValue, 0L)
        val targetB = MeetingSdkMgr.INSTANCE.serviceContainer.user.newUserInfo(confInstInfo.confInstType, confInstInfo.roomID, userId, 0L)
        if (MeetingSdkMgr.INSTANCE.serviceContainer.user.isSameUser(targetA, targetB)) {
            action()
        }
    }

    private fun runOnAnyUserMatch(
        confInstInfo: ConfInstInfo,
        userIdArray: LongArray,
        action: () -> Unit
    ) {
        if (!isInRunning()) {
            return
        }
        val id = streamId ?: return
        val targetA = MeetingSdkMgr.INSTANCE.serviceContainer.user.newUserInfo(id.confInstInfo.confInstType, id.confInstInfo.roomID, id.userIdValue, 0L)
        userIdArray.forEach {
            val targetB = MeetingSdkMgr.INSTANCE.serviceContainer.user.newUserInfo(confInstInfo.confInstType, confInstInfo.roomID, it, 0L)
            if (MeetingSdkMgr.INSTANCE.serviceContainer.user.isSameUser(targetA, targetB)) {
                action()
                // This return leaves runOnAnyUserMatch, not only the forEach lambda, so later ids
                // are not checked.
                return
            }
        }
    }

    companion object {
        private const val TAG = "ZmVideoStreamRenderUnit"

        // A stream with this user id is resolved to the user id reported by the video API.
        private const val DEFAULT_USER_ID = 1L
    }
}
