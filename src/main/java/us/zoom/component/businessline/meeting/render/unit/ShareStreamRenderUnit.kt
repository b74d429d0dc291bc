/*
 * Renders one shared-screen stream through the share renderer and holds the ShareStreamID the unit
 * was started with. startStream checks for an idle unit, no held stream and a valid id. It rebinds
 * the unit to the id's conference instance when the type differs, stores a copy of the id, then
 * starts share rendering for the id's share source. On success it sets mRunning, fits the
 * destination area and starts extensions; on failure it drops the stored id. stopRunning stops
 * share rendering and clears both the id and mRunning. Every unit area change refits the
 * destination area.
 */
package us.zoom.component.businessline.meeting.render.unit

import android.graphics.Rect
import com.belrozo.videobox.confapp.CmmVideoRect
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.businessline.meeting.render.MeetingSessionRenderDelegate
import us.zoom.component.businessline.meeting.render.ShareStreamID
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper

/**
 * Share stream render unit.
 */
class ShareStreamRenderUnit(
    initialized: Boolean = false,
    groupIndex: Int = 0
) : BaseMeetingRenderUnit(
    false,
    initialized,
    groupIndex,
    MeetingSessionRenderDelegate(MeetingSdkMgr.INSTANCE.serviceContainer.render.getShareRender())
) {

    /**
     * Non-null from the moment startStream copies the id until a failed start or stopRunning
     * resets it. Every stopRunning path leaves it null. While it is set, startStream refuses to
     * run, and while it is null, getRenderContentRect returns null.
     */
    private var streamId: ShareStreamID? = null

    companion object {
        private const val TAG = "ZmShareStreamRenderUnit"
    }

    /**
     * The destination spans the unit area plus one on each axis. For example, a 100x50 area gives
     * changeDestArea(0, 0, 101, 51).
     */
    private fun updateDestArea() {
        changeDestArea(0, 0, getRenderUnitArea().getWidth() + 1, getRenderUnitArea().getHeight() + 1)
    }

    /**
     * The destination is refitted on every area change, even with no stream running, since
     * changeDestArea checks no state.
     */
    override fun onUnitAreaChanged(oldArea: RenderUnitArea, newArea: RenderUnitArea) {
        super.onUnitAreaChanged(oldArea, newArea)
        updateDestArea()
    }

    fun startStream(id: ShareStreamID): Boolean {
        if (!isInIdle()) {
            LogHelper.log(TAG, "$mId->startRunning return, unit isn't idle")
            return false
        }

        // A held id means an earlier start was never stopped, so stopRunning must come first.
        if (streamId != null) {
            LogHelper.log(TAG, "$mId->startRunning return, streamID isn't null")
            return false
        }

        if (!id.isValid()) {
            LogHelper.log(TAG, "$mId->startRunning return, id isn't valid")
            return false
        }

        val oldConfInstInfo = getMeeting().getConfInstType()
        val newConfInstInfo = id.getConfInstInfo().getConfInstType()

        // The unit is bound to the id's own conference info rather than to the secondary meeting.
        // The bind happens only when the instance types differ.
        if (newConfInstInfo != oldConfInstInfo && !bindMeeting(id.getConfInstInfo())) {
            LogHelper.log(TAG, "$mId->startRunning return, instTransform failed")
            return false
        }

        // A new ShareStreamID is built from the id's parts, so the caller's object is not the one
        // stored.
        streamId = ShareStreamID(id.getConfInstInfo(), id.getUserIdValue(), id.getShareSourceIdValue())

        // The screen name is used only in the log line below.
        val userName = MeetingSdkMgr.INSTANCE.serviceContainer.user.getUserPropertyAccessor().getScreenName(
            MeetingSdkMgr.INSTANCE.serviceContainer.user.getUserQueryService().getUserById(getMeeting(), id.getUserIdValue())
        )

        LogHelper.log(TAG, "$mId->startRunning called, confInstInfo=${getMeeting()}, userName=$userName")

        val ret = MeetingSdkMgr.INSTANCE.serviceContainer.render.getShareRender()
            .startShareRender(getMeeting(), mRenderInfo, id.getShareSourceIdValue(), true)

        if (ret) {
            LogHelper.log(TAG, "$mId->startRunning success")
            mRunning = true
            // After a successful start, the destination is fitted to the current unit area.
            updateDestArea()
        } else {
            LogHelper.log(TAG, "$mId->startRunning failed")
            mRunning = false
            // Dropping the id on failure lets a later startStream on this unit pass the held-id
            // check.
            streamId = null
        }

        // Here mRunning equals ret, so streaming and extensions start only on success.
        if (mRunning) {
            setStreaming(true)
            startExtensions()
        }

        return mRunning
    }

    override fun stopRunning(stopRender: Boolean): Boolean {
        LogHelper.log(TAG, "$mId->stopRunning called, clearRender=$stopRender")

        // Extensions are stopped before the running check, so a clearing stop tears them down in
        // any state.
        if (isInitialized() && stopRender) {
            stopExtensions()
        }

        if (!isInRunning()) {
            LogHelper.log(TAG, "stopRunning return, unit isn't running")
            // The id is cleared even when the unit is not running, so a stale id cannot keep
            // blocking startStream.
            streamId = null
            return false
        }

        val currentStreamId = streamId
        if (currentStreamId == null) {
            LogHelper.log(TAG, "stopRunning return, streamID is null")
            return false
        }

        LogHelper.log(TAG, "$mId->stopRunning called, streamID=$currentStreamId")
        // The stopShareRender result is not checked. The method returns true once a held, running
        // stream is stopped.
        MeetingSdkMgr.INSTANCE.serviceContainer.render.getShareRender().stopShareRender(getMeeting(), getRenderInfo())

        streamId = null
        mRunning = false
        setStreaming(false)

        return true
    }

    fun getStreamId(): ShareStreamID? {
        return streamId
    }

    override fun getRenderContentRect(): Rect? {
        // Returns null when no stream is held, its conference info is missing, the render info is
        // not positive, or the renderer returns something other than a CmmVideoRect. For example,
        // a render info of 0 gives null without asking the renderer.
        val currentStreamId = streamId ?: return null
        val confInstInfo = currentStreamId.getConfInstInfo() ?: return null
        val renderInfo = getRenderInfo()

        if (renderInfo <= 0) {
            return null
        }

        val obj = MeetingSdkMgr.INSTANCE.serviceContainer.render.getShareRender().getRenderRect(confInstInfo, renderInfo)
        if (obj !is CmmVideoRect) {
            return null
        }

        // The edges are copied one to one into an Android Rect.
        return Rect(obj.left, obj.top, obj.right, obj.bottom)
    }

    private fun setStreaming(isStreaming: Boolean) {
    }

    /**
     * Change the destination area.
     *
     * @param left The left position of the destination area.
     * @param top The top position of the destination area.
     * @param scaleWidth The width of the destination area after scaling.
     * @param scaleHeight The height of the destination area after scaling.
     * @return The result of the operation.
     */
    fun changeDestArea(left: Int, top: Int, scaleWidth: Int, scaleHeight: Int): Boolean {
        // The current meeting and render info are passed in any unit state, and the renderer's
        // result is returned unchanged.
        val ret = MeetingSdkMgr.INSTANCE.serviceContainer.render.getShareRender()
            .changeDestArea(getMeeting(), getRenderInfo(), left, top, scaleWidth, scaleHeight)
        LogHelper.log(TAG, "$mId->changeDestArea() called,left = [$left], top = [$top], scaleWidth = [$scaleWidth], scaleHeight = [$scaleHeight], ret = [$ret]")
        return ret
    }
}
