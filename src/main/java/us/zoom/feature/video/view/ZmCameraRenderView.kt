package us.zoom.feature.video.view

import android.content.Context
import android.util.AttributeSet
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmSingleRenderView

/**
 * A single render view showing a camera: startRunning(cameraId) subscribes the drawing unit to the
 * camera once the renderer is ready and starts it, at the display rotation set last; stopping
 * unsubscribes it. changeCamera and setDisplayRotation switch while it shows.
 */
abstract class ZmCameraRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZmSingleRenderView(context, attrs, defStyleAttr) {

    /** The camera the unit shows; null while stopped. */
    var currentCameraId: String? = null
        private set

    /** The display rotation last set; null until set. */
    var currentDisplayRotation: Int? = null
        private set

    abstract fun subscribeCamera(renderUnit: ZmBaseRenderUnit, cameraId: String): Boolean
    abstract fun unsubscribeCamera(renderUnit: ZmBaseRenderUnit): Boolean
    abstract fun rotateCamera(renderUnit: ZmBaseRenderUnit, rotation: Int): Boolean

    open fun startRunning(cameraId: String) {
        runWhenRendererReady { applyCamera(cameraId) }
    }

    /** Shows cameraId instead of the current camera. */
    fun changeCamera(cameraId: String) {
        stopRunning()
        startRunning(cameraId)
    }

    fun setDisplayRotation(rotation: Int) {
        currentDisplayRotation = rotation
        runWhenRendererReady {
            mRenderingUnit?.let { rotateCamera(it, rotation) }
        }
    }

    override fun onStopRunning(clearRender: Boolean) {
        val unit = mRenderingUnit ?: return
        if (currentCameraId != null) {
            unsubscribeCamera(unit)
            currentCameraId = null
        }
        unit.stopRunning(clearRender)
    }

    /** A unit whose subscription is refused stays stopped. */
    private fun applyCamera(cameraId: String) {
        val unit = mRenderingUnit ?: return
        if (subscribeCamera(unit, cameraId)) {
            currentCameraId = cameraId
            currentDisplayRotation?.let { rotateCamera(unit, it) }
            unit.startRunning()
        }
    }
}
