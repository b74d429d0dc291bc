/*
 * Renders a camera preview for share-out, getting its render units from the render info API of
 * SharePresenterMgrFacade. It falls back to ErrorRenderUnit or false when that API is absent. Zoom
 * goes to VideoCapturer, while every pan check returns false and every pan action does nothing, so
 * a control panel delegating here can only zoom. startRunning also fires onRunningCallback after
 * the base start.
 */
package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.util.AttributeSet
import com.belrozo.nydus.VideoCapturer
import us.zoom.common.render.error.ErrorRenderUnit
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.video.view.ZmCameraRenderView
import us.zoom.uicommon.interfaces.ShareControl

class CameraRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZmCameraRenderView(context, attrs, defStyleAttr), ShareControl {

    /**
     * CameraShareOutView sets this to pass the start event up to its owner. It is invoked after
     * every startRunning call, including restarts from updateCameraId.
     */
    var onRunningCallback: (() -> Unit)? = null

    override fun unsubscribeCamera(unit: ZmBaseRenderUnit): Boolean {
        // Returns the render info API's active state for the unit. It gives false when either the
        // facade API or its render info API is null.
        return SharePresenterMgrFacade.INSTANCE.api?.renderInfoApi?.isRenderUnitActive(unit) ?: false
    }

    override fun rotateCamera(unit: ZmBaseRenderUnit, id: Int): Boolean {
        return SharePresenterMgrFacade.INSTANCE.api?.renderInfoApi?.bindRenderUnit(unit, id) ?: false
    }

    override fun subscribeCamera(unit: ZmBaseRenderUnit, cameraId: String): Boolean {
        // Binds the unit by the camera id string, whereas rotateCamera binds by an integer id.
        return SharePresenterMgrFacade.INSTANCE.api?.renderInfoApi?.bindRenderUnitName(unit, cameraId) ?: false
    }

    override fun startRunning(cameraId: String) {
        super.startRunning(cameraId)
        // The callback runs only after the base start logic has returned.
        onRunningCallback?.invoke()
    }

    override fun moveLeft() = Unit

    override fun canMoveDown(): Boolean = false

    /**
     * Zoom checks query VideoCapturer directly rather than the render info API.
     */
    override fun canZoomIn(): Boolean = VideoCapturer.getInstance().canZoomIn()

    override fun canZoomOut(): Boolean = VideoCapturer.getInstance().canZoomOut()

    override fun canMoveRight(): Boolean = false

    override fun moveDown() = Unit

    override fun canMoveLeft(): Boolean = false

    override fun moveRight() = Unit

    override fun onGetDrawingUnit(keyUnit: Int, renderType: Int, cameraId: Int): ZmBaseRenderUnit {
        // setId(TAG) tags only units created by the API; the ErrorRenderUnit fallback is left
        // untagged.
        return SharePresenterMgrFacade.INSTANCE.api
            ?.renderInfoApi
            ?.createRenderUnit(keyUnit, renderType, cameraId)
            ?.apply { setId(TAG) }
            ?: ErrorRenderUnit()
    }

    override fun onGetKeyUnit(renderType: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return SharePresenterMgrFacade.INSTANCE.api
            ?.renderInfoApi
            ?.createPreviewRenderUnit(renderType, width, height)
            ?: ErrorRenderUnit()
    }

    override fun up() = Unit

    override fun zoomIn() {
        VideoCapturer.getInstance().zoomIn()
    }

    override fun zoomOut() {
        VideoCapturer.getInstance().zoomOut()
    }

    override fun canMoveUp(): Boolean = false

    companion object {
        private const val TAG = "CameraRenderView"
    }
}
