/*
 * Supplies the share-out feature with render units and operates on them. createRenderUnit always
 * returns a new PreviewCameraRenderUnit and createPreviewRenderUnit a new KeyRenderUnit. The
 * remaining three methods act only when handed a PreviewCameraRenderUnit, returning true after
 * acting and false for any other unit. The class holds no state beyond its log tag.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.api

import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.businessline.meeting.render.unit.PreviewCameraRenderUnit
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.api.ShareRenderUnitApi

class PresenterRenderInfoApiImpl : ShareRenderUnitApi {

    companion object {
        private const val TAG = "ZmSharePresenterRenderInfoApiImpl"
    }

    /**
     * type, instType and index are ignored, and each call builds a fresh unit rather than reusing
     * one.
     */
    override fun createRenderUnit(type: Int, instType: Int, index: Int): ZmBaseRenderUnit {
        LogHelper.e(TAG, "[getCameraDrawingUnit]")
        return PreviewCameraRenderUnit()
    }

    override fun createPreviewRenderUnit(type: Int, instType: Int, index: Int): ZmBaseRenderUnit {
        LogHelper.e(TAG, "[getKeyRenderUnit]")
        return KeyRenderUnit()
    }

    /**
     * action goes straight to rotateCamera. A KeyRenderUnit from createPreviewRenderUnit is left
     * untouched and yields false.
     */
    override fun bindRenderUnit(unit: ZmBaseRenderUnit, action: Int): Boolean {
        val result =
            if (unit is PreviewCameraRenderUnit) {
                unit.rotateCamera(action)
                true
            } else {
                false
            }
        LogHelper.e(TAG, "[rotateCameraDrawingUnit] action:$action, result:$result")
        return result
    }

    /**
     * name is handed to startCamera; the return reports only whether the unit type matched, not
     * whether the camera started.
     */
    override fun bindRenderUnitName(unit: ZmBaseRenderUnit, name: String): Boolean {
        val result =
            if (unit is PreviewCameraRenderUnit) {
                unit.startCamera(name)
                true
            } else {
                false
            }
        LogHelper.e(TAG, "[subscribeCameraDrawingUnit] result:$result")
        return result
    }


    /**
     * Calling this has a side effect: a camera unit is stopped via stopRunning(true) before true
     * is returned.
     */
    override fun isRenderUnitActive(unit: ZmBaseRenderUnit): Boolean {
        val result =
            if (unit is PreviewCameraRenderUnit) {
                unit.stopRunning(true)
                true
            } else {
                false
            }
        LogHelper.e(TAG, "[unsubscribeCameraDrawingUnit] result:$result")
        return result
    }
}
