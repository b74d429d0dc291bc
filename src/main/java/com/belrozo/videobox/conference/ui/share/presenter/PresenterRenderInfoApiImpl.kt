package com.belrozo.videobox.conference.ui.share.presenter

import com.belrozo.videobox.video.units.MyVideoRenderUnit
import us.zoom.common.meeting.render.units.PreviewRenderUnit
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.feature.shareout.api.ShareRenderUnitApi

internal class PresenterRenderInfoApiImpl : ShareRenderUnitApi {
    companion object {
        private const val TAG = "SharePresenterRenderInfoApiImpl"
    }

    override fun createPreviewRenderUnit(
        x: Int,
        y: Int,
        renderMode: Int
    ): ZmBaseRenderUnit = PreviewRenderUnit(x, y, renderMode)

    override fun createRenderUnit(
        x: Int,
        y: Int,
        renderMode: Int,
    ): ZmBaseRenderUnit = MyVideoRenderUnit(x, y, renderMode)

    /**
     * Only a MyVideoRenderUnit is handled: it is stopped with stopRunning(true) and true is
     * returned. Any other unit is left untouched and gets false.
     */
    override fun isRenderUnitActive(renderUnit: ZmBaseRenderUnit): Boolean {
        if (renderUnit is MyVideoRenderUnit) {
            renderUnit.stopRunning(true)
            return true
        }
        return false
    }

    /**
     * userId is forwarded to onMyVideoRotationChanged. Only a MyVideoRenderUnit accepts it; other
     * units return false.
     */
    override fun bindRenderUnit(renderUnit: ZmBaseRenderUnit, userId: Int): Boolean {
        if (renderUnit is MyVideoRenderUnit) {
            renderUnit.onMyVideoRotationChanged(userId)
            return true
        }
        return false
    }

    /**
     * Only a MyVideoRenderUnit takes the name; other units return false.
     */
    override fun bindRenderUnitName(renderUnit: ZmBaseRenderUnit, displayName: String): Boolean {
        if (renderUnit is MyVideoRenderUnit) {
            renderUnit.setDisplayName(displayName)
            return true
        }
        return false
    }
}
