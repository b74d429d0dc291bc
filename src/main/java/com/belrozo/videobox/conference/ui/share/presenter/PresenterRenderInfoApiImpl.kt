package com.belrozo.videobox.conference.ui.share.presenter

import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.businessline.meeting.render.unit.PreviewCameraRenderUnit
import us.zoom.feature.shareout.api.ShareRenderUnitApi

internal class PresenterRenderInfoApiImpl : ShareRenderUnitApi {
    companion object {
        private const val TAG = "SharePresenterRenderInfoApiImpl"
    }

    override fun createPreviewRenderUnit(
        x: Int,
        y: Int,
        renderMode: Int
    ): ZmBaseRenderUnit = KeyRenderUnit()

    override fun createRenderUnit(
        x: Int,
        y: Int,
        renderMode: Int,
    ): ZmBaseRenderUnit = PreviewCameraRenderUnit()

    /**
     * Only a PreviewCameraRenderUnit is handled: it is stopped with stopRunning(true) and true is
     * returned. Any other unit is left untouched and gets false.
     */
    override fun isRenderUnitActive(renderUnit: ZmBaseRenderUnit): Boolean {
        if (renderUnit is PreviewCameraRenderUnit) {
            renderUnit.stopRunning(true)
            return true
        }
        return false
    }

    /**
     * userId (the rotation) is forwarded to rotateCamera. Only a PreviewCameraRenderUnit accepts it; other
     * units return false.
     */
    override fun bindRenderUnit(renderUnit: ZmBaseRenderUnit, userId: Int): Boolean {
        if (renderUnit is PreviewCameraRenderUnit) {
            renderUnit.rotateCamera(userId)
            return true
        }
        return false
    }

    /**
     * Only a PreviewCameraRenderUnit takes the name (the camera id) and starts that camera; other units return false.
     */
    override fun bindRenderUnitName(renderUnit: ZmBaseRenderUnit, displayName: String): Boolean {
        if (renderUnit is PreviewCameraRenderUnit) {
            renderUnit.startCamera(displayName)
            return true
        }
        return false
    }
}
