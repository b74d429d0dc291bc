/*
 * A render unit that drives its attached extensions instead of drawing itself. startRunning sets
 * the shared running flag and starts the extensions. stopRunning clears that flag and stops them.
 * A changed related share source id triggers an extension update.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.extension

import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.businessline.meeting.render.MeetingSessionRenderDelegate
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper

class ExtensionUnit(
    isPreview: Boolean = false,
    groupIndex: Int = 0,
) : BaseMeetingRenderUnit(
    false,
    isPreview,
    groupIndex,
    MeetingSessionRenderDelegate(MeetingSdkMgr.INSTANCE.serviceContainer.render.getVideoRender())
) {

    companion object {
        private const val TAG = "ZmExtensionUnit"
    }

    private var relativeShareSourceId: Long = 0L

    fun updateRelativeShareSourceId(newShareSourceId: Long) {
        LogHelper.e(
            TAG,
            "[updateRelativeShareSourceId] shareSourceId:${newShareSourceId}"
        )
        // Repeated calls with the same id cause no update. The id starts at 0, so passing 0 first
        // also does nothing.
        if (relativeShareSourceId != newShareSourceId) {
            relativeShareSourceId = newShareSourceId
            updateExtensions()
        }
    }

    override fun startRunning() {
        LogHelper.e(TAG, "[startRunning]")
        mRunning = true
        startExtensions()
    }

    override fun isInRunning(): Boolean = mRunning

    override fun stopRunning(isAttachedToWindow: Boolean): Boolean {
        LogHelper.e(TAG, "[stopRunning] clearRender")
        // The mRunning guard keeps a second stop from stopping the extensions again. The result is
        // true either way.
        if (mRunning) {
            mRunning = false
            stopExtensions()
        }
        return true
    }
}
