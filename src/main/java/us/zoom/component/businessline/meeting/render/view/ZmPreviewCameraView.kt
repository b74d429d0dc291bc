/*
 * Camera preview view that plugs preview render units into the base camera render view. Each
 * drawing slot gets a new PreviewCameraRenderUnit(true) and each key slot gets a KeyRenderUnit.
 * Camera subscribe, rotate and unsubscribe requests are passed on to the preview unit.
 */
package us.zoom.component.businessline.meeting.render.view

import android.content.Context
import android.util.AttributeSet
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.businessline.meeting.render.unit.PreviewCameraRenderUnit
import us.zoom.feature.video.view.ZmCameraRenderView

class ZmPreviewCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZmCameraRenderView(context, attrs) {

    companion object {
        private const val TAG = "ZmPreviewCameraView"
    }

    override fun onGetDrawingUnit(
        index: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit {
        return PreviewCameraRenderUnit(true)
    }

    override fun onGetKeyUnit(
        index: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }

    override fun subscribeCamera(
        unit: ZmBaseRenderUnit,
        text: String
    ): Boolean {
        // A unit of any other type makes this return false instead of throwing, and rotateCamera
        // and unsubscribeCamera below do the same.
        return (unit as? PreviewCameraRenderUnit)?.startCamera(text) ?: false
    }

    override fun rotateCamera(
        unit: ZmBaseRenderUnit,
        index: Int
    ): Boolean {
        return (unit as? PreviewCameraRenderUnit)?.rotateCamera(index) ?: false
    }

    override fun unsubscribeCamera(unit: ZmBaseRenderUnit): Boolean {
        return (unit as? PreviewCameraRenderUnit)?.stopRunning(true) ?: false
    }

    /**
     * Stops the base view first and then starts it with the given camera id, so the old camera
     * session ends before the new one begins.
     */
    fun restartPreview(cameraId: String) {
        stopRunning()
        startRunning(cameraId)
    }
}
