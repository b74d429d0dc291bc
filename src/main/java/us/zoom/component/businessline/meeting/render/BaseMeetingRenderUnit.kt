/*
 * Render unit that remembers which meeting instance it draws for. It starts with the SDK's default
 * ConfInstInfo. bindMeeting moves the unit to another meeting through the session's instTransform
 * and reapplies its render settings. setMeeting only replaces the stored value.
 */
package us.zoom.component.businessline.meeting.render

import unnamed.AppHelper
import us.zoom.common.render.BaseRender
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

abstract class BaseMeetingRenderUnit(
    renderUnitType: Boolean,
    renderUnitType1: Boolean,
    renderUnitType2: Int,
    baseRender: BaseRender,
) : ZmBaseRenderUnit(
    renderUnitType,
    renderUnitType1,
    0,
    0,
    0,
    0,
    baseRender,
) {
    companion object {
        private const val TAG = "ZmBaseMeetingRenderUnit"
    }

    /**
     * The first flag becomes mIsKeyUnit and the int becomes mUnitIndex. The other values passed to
     * the base constructor are zeros.
     */
    init {
        mIsKeyUnit = renderUnitType
        mUnitIndex = renderUnitType2
    }

    private var meeting: ConfInstInfo = AppHelper.getDefaultConfInstInfo(MeetingSdkMgr.INSTANCE)

    /**
     * Returns false when there is no render info handle, and true when the same meeting is already
     * bound. Otherwise it stops running and asks the session delegate to transform. If the session
     * is not a MeetingSessionRenderDelegate, the result is false and the stored meeting stays
     * unchanged.
     */
    fun bindMeeting(meeting: ConfInstInfo): Boolean {
        if (mRenderInfo == 0L) {
            return false
        }
        meeting.getConfInstType()
        if (this.meeting == meeting) {
            return true
        }
        stopRunning(true)
        val result = (mSession as? MeetingSessionRenderDelegate)?.instTransform(this, meeting)
            ?: false
        if (result) {
            this.meeting = meeting
            // Re-apply the current render settings after switching the meeting.
            setAspectMode(mAspectMode)
            setBackgroundColor(mBgColor)
            setRemoveRendererBackground(mEnableRemoveBg)
            setRoundCorner(mRoundCornerRadius)
        }
        return result
    }

    /**
     * Stores the meeting without a transform and without reapplying render settings.
     */
    fun setMeeting(meeting: ConfInstInfo) {
        this.meeting = meeting
    }

    fun getMeeting(): ConfInstInfo = meeting
}
