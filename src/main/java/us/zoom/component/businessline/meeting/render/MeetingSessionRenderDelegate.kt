/*
 * Adapts the generic render-unit callbacks of BaseRender to calls on the MeetingRenderer passed
 * in. Most overrides follow one path: cast the incoming unit to BaseMeetingRenderUnit, read its
 * meeting instance and render info, and forward both with the call's own arguments. If the cast
 * fails or the unit has no meeting, the override returns 0L, false or nothing without touching the
 * renderer. Besides that renderer, the class keeps no state of its own. instTransform builds on
 * the other overrides, calling clearRender and insertUnder in sequence.
 */
package us.zoom.component.businessline.meeting.render

import android.graphics.Rect
import us.zoom.common.render.BaseRender
import us.zoom.common.render.i420.I420BitmapMaskType
import us.zoom.common.render.i420.VideoMask
import us.zoom.common.render.units.RenderUnitManager
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.render.MeetingRenderer
import us.zoom.core.helper.LogHelper

/**
 * Forwards render unit operations to the meeting renderer, using the conference instance of each unit.
 */
class MeetingSessionRenderDelegate(private val renderer: MeetingRenderer) : BaseRender() {

    companion object {

        /**
         * Tag passed to every LogHelper call in this class.
         */
        private const val TAG = "ZmAbsMeetingSessionDelegate"
    }

    /**
     * Destroys the unit's renderer in its current conference instance and prepares one in [newUnit].
     */
    fun instTransform(
        oldUnit: BaseMeetingRenderUnit,
        newUnit: ConfInstInfo
    ): Boolean {
        // The meeting and render info are read before clearRender, so the log below can still
        // query the old instance; a unit with no meeting returns false before anything is
        // released.
        val meeting = oldUnit.getMeeting() ?: return false
        val renderInfo = oldUnit.getRenderInfo()
        clearRender(oldUnit)

        LogHelper.info(TAG, "instTransform called, destroy old renderer, res=" + renderer.isRenderReady(meeting, renderInfo), *arrayOfNulls<Any>(0))

        // This result is what instTransform returns. The same renderInfo taken from the old unit
        // is queried against the new instance.
        val isRenderReady = renderer.isRenderEnabled(newUnit, renderInfo)

        LogHelper.info(TAG, "instTransform called, prepare new renderer, res=$isRenderReady", *arrayOfNulls<Any>(0))

        // With no anchor found, no reinsertion happens. The result of insertUnder is ignored, so
        // the return value depends only on the query above.
        val swapTarget = RenderUnitManager.getInstance().findAnchorUnit(oldUnit)

        if (swapTarget != null) {
            insertUnder(oldUnit, swapTarget)
        }

        return isRenderReady
    }

    override fun addPic(
        renderUnit: ZmBaseRenderUnit,
        index: Int,
        data: IntArray?,
        viewWidth: Int,
        viewHeight: Int,
        dataLeft: Int,
        dataTop: Int,
        dataRight: Int,
        dataBottom: Int,
        areaWidth: Int,
        areaHeight: Int,
        param3: Int,
        param4: Boolean
    ): Long {
        // A unit that is not a BaseMeetingRenderUnit, or has no meeting, yields 0L and no frame is
        // drawn.
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return 0L
        val meeting = unit.getMeeting() ?: return 0L
        val renderInfo = unit.getRenderInfo()
        // Every argument is passed through unchanged, and the renderer's result is returned as is.
        return renderer.drawFrame(meeting, renderInfo, index, data, viewWidth, viewHeight, dataLeft, dataTop, dataRight, dataBottom, areaWidth, areaHeight, param3, param4)
    }

    override fun associatedSurfaceSizeChanged(renderUnit: ZmBaseRenderUnit, width: Int, height: Int) {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return
        val meeting = unit.getMeeting() ?: return
        val renderInfo = unit.getRenderInfo()

        renderer.setRenderSize(meeting, renderInfo, width, height)
    }

    override fun bringToTop(renderUnit: ZmBaseRenderUnit): Boolean {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return false
        val meeting = unit.getMeeting() ?: return false
        val renderInfo = unit.getRenderInfo()

        return renderer.isRenderLocked(meeting, renderInfo)
    }

    override fun clearRender(renderUnit: ZmBaseRenderUnit) {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return
        val meeting = unit.getMeeting() ?: return
        val renderInfo = unit.getRenderInfo()

        renderer.releaseRender(meeting, renderInfo)
    }

    override fun clearRenderRes(renderUnit: ZmBaseRenderUnit) {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return
        val meeting = unit.getMeeting() ?: return
        val renderInfo = unit.getRenderInfo()

        renderer.resetRender(meeting, renderInfo)
    }

    override fun clearVideoMask(renderUnit: ZmBaseRenderUnit): Boolean {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return false
        val meeting = unit.getMeeting() ?: return false
        val renderInfo = unit.getRenderInfo()

        return renderer.hasRenderFrame(meeting, renderInfo)
    }

    override fun initRender(renderUnit: ZmBaseRenderUnit): Long {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return 0L
        val meeting = unit.getMeeting() ?: return 0L

        // The handle is built entirely from the unit's own layout: its key flag, post-process
        // flag, group index, view size, area position and size, and unit index.
        val handle = renderer.drawPreview(meeting, unit.isKeyUnit, renderUnit.needPostProcess(), unit.groupIndex, unit.viewWidth, unit.viewHeight, unit.renderUnitArea.left, unit.renderUnitArea.top, unit.renderUnitArea.width, unit.renderUnitArea.height, unit.unitIndex)

        // A zero handle is returned straight away with no further renderer calls.
        if (handle != 0L) {
            val isRenderEnabled = renderer.isRenderEnabled(meeting, handle)
            // If the new handle is not enabled, isRenderPaused is called on it and 0L is returned,
            // so the caller sees a failure. For example, a handle of 42 that is not enabled still
            // returns 0.
            if (!isRenderEnabled) {
                renderer.isRenderPaused(meeting, handle)
                return 0L
            }

            // Only an enabled handle reaches this call, and it is returned only afterwards.
            renderer.setRenderMode(meeting, handle, 0)
        }
        return handle
    }

    override fun insertUnder(renderUnit: ZmBaseRenderUnit, anchor: ZmBaseRenderUnit): Boolean {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return false
        val meeting = unit.getMeeting() ?: return false
        val renderInfo = unit.getRenderInfo()
        // Only the anchor's unitIndex is used here, so the anchor itself is never cast or checked
        // for a meeting.
        return renderer.isRenderVisible(meeting, renderInfo, anchor.unitIndex)
    }

    override fun isVideoMaskCached(renderUnit: ZmBaseRenderUnit, videoMask: I420BitmapMaskType): Boolean {
        // The result depends only on the mask type's index. The unit is never cast or read, so
        // this works for any unit, including one without a meeting.
        return renderer.isRenderSupported(videoMask.index)
    }

    override fun releaseRender(renderUnit: ZmBaseRenderUnit): Boolean {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return false
        val meeting = unit.getMeeting() ?: return false
        val renderInfo = unit.getRenderInfo()
        // These four calls always run in this order and their results are ignored. The method
        // returns true whenever the unit has a meeting.
        renderer.releaseRender(meeting, renderInfo)
        renderer.resetRender(meeting, renderInfo)
        renderer.isRenderReady(meeting, renderInfo)
        renderer.isRenderPaused(meeting, renderInfo)
        return true
    }

    override fun removeRenderImage(renderUnit: ZmBaseRenderUnit, index: Int, count: Int): Boolean {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return false
        val meeting = unit.getMeeting() ?: return false
        val renderInfo = unit.getRenderInfo()

        // The index and count are forwarded unchanged, and the renderer's result is returned.
        return renderer.applyRenderOption(meeting, renderInfo, index, count)
    }

    override fun setAspectMode(renderUnit: ZmBaseRenderUnit, aspectMode: Int): Boolean {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return false
        val meeting = unit.getMeeting() ?: return false
        val renderInfo = unit.getRenderInfo()

        return renderer.setRenderRotation(meeting, renderInfo, aspectMode)
    }

    override fun setRemoveRendererBackground(renderUnit: ZmBaseRenderUnit, isAlphaSupported: Boolean): Boolean {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return false
        val meeting = unit.getMeeting() ?: return false
        val renderInfo = unit.getRenderInfo()

        // This result is what the method returns in both branches. The follow-up mask calls below
        // run only for their side effects, and their results are discarded.
        val res = renderer.setRenderMirror(meeting, renderInfo, isAlphaSupported)

        if (isAlphaSupported) {
            // A NONE mask skips the validation step in setVideoMask and goes straight to
            // setRenderScale with orientation 0.
            setVideoMask(unit, VideoMask(I420BitmapMaskType.NONE), 0)
            return res
        }

        clearVideoMask(unit)
        return res
    }

    override fun setRendererBackgroudColor(renderUnit: ZmBaseRenderUnit, color: Int) {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return
        val meeting = unit.getMeeting() ?: return
        val renderInfo = unit.getRenderInfo()

        renderer.setRenderMode(meeting, renderInfo, color)
    }

    override fun setVideoMask(renderUnit: ZmBaseRenderUnit, videoMask: VideoMask, orientation: Int): Boolean {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return false
        val meeting = unit.getMeeting() ?: return false
        val renderInfo = unit.getRenderInfo()

        val maskType = videoMask.type.index

        // Validation runs only for a mask that is not NONE and has needSave set. If validation
        // fails, the method logs and returns false without calling setRenderScale.
        if (videoMask.type != I420BitmapMaskType.NONE && videoMask.needSave) {

            if (!renderer.validateRenderArea(maskType, videoMask.data, videoMask.width, videoMask.height)) {
                LogHelper.info(TAG, "setVideoMask called, save video mask failed", *arrayOfNulls<Any>(0))
                return false
            }
        }

        return renderer.setRenderScale(meeting, renderInfo, maskType, orientation)
    }

    override fun updateRenderImage(renderUnit: ZmBaseRenderUnit, index: Int, count: Int, rect: Rect): Boolean {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return false
        val meeting = unit.getMeeting() ?: return false
        val renderInfo = unit.getRenderInfo()

        // The Rect is forwarded as its four edges (left, top, right, bottom) rather than as a
        // width and height. For example, Rect(10, 20, 110, 220) is sent as 10, 20, 110, 220.
        return renderer.updateRenderRect(meeting, renderInfo, index, rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun updateRenderInfo(renderUnit: ZmBaseRenderUnit) {
        val unit = renderUnit as? BaseMeetingRenderUnit ?: return
        val meeting = unit.getMeeting() ?: return
        val renderInfo = unit.getRenderInfo()

        // This re-sends the same layout values that initRender passed to drawPreview, minus the
        // key, post-process and group flags, so it should be called after the unit's view size or
        // area changes.
        renderer.updateRenderRectFull(meeting, renderInfo, unit.viewWidth, unit.viewHeight, unit.renderUnitArea.left, unit.renderUnitArea.top, unit.renderUnitArea.width, unit.renderUnitArea.height, unit.unitIndex)
    }
}
