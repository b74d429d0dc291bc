/*
 * Camera preview view that sends every subscribe, unsubscribe, rotate and render-unit request to
 * the join flow's AV preview API. Each override looks that API up again through
 * JoinFlowManager.INSTANCE on every call. When any link in that chain is null, unit lookups fall
 * back to ErrorRenderUnit and the Boolean operations report false.
 */
package us.zoom.component.features.joinflow.avpreview.ui

import android.content.Context
import android.util.AttributeSet
import us.zoom.common.render.error.ErrorRenderUnit
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.feature.video.view.ZmCameraRenderView

internal class ZmPreviewCameraRenderView(
    context: Context,
    attrs: AttributeSet? = null
) : ZmCameraRenderView(context, attrs) {
    companion object {
        private const val TAG = "ZmPreviewCameraRenderView"
    }

    override fun subscribeCamera(renderUnit: ZmBaseRenderUnit, cameraId: String): Boolean =
        JoinFlowManager.INSTANCE.getApi()?.getAvPreviewApi()?.subscribeCamera(renderUnit, cameraId)
            ?: false

    /**
     * Stops the current run first, then starts again with cameraId, so switching cameras goes
     * through the base view's full stop and start sequence.
     */
    fun restart(cameraId: String) {
        stopRunning()
        startRunning(cameraId)
    }

    override fun onGetDrawingUnit(unitId: Int, width: Int, height: Int): ZmBaseRenderUnit =
        JoinFlowManager.INSTANCE.getApi()?.getAvPreviewApi()?.getVideoDrawingUnit(unitId, width, height)
            ?: ErrorRenderUnit()

    override fun onGetKeyUnit(unitId: Int, width: Int, height: Int): ZmBaseRenderUnit =
        JoinFlowManager.INSTANCE.getApi()?.getAvPreviewApi()?.getVideoKeyUnit(unitId, width, height)
            ?: ErrorRenderUnit()

    override fun unsubscribeCamera(renderUnit: ZmBaseRenderUnit): Boolean =
        JoinFlowManager.INSTANCE.getApi()?.getAvPreviewApi()?.unsubscribeCamera(renderUnit) ?: false

    override fun rotateCamera(renderUnit: ZmBaseRenderUnit, rotation: Int): Boolean =
        JoinFlowManager.INSTANCE.getApi()?.getAvPreviewApi()?.rotateCamera(renderUnit, rotation) ?: false
}
