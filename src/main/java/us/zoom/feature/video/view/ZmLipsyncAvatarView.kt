/*
 * Base view that ties one render unit's running state to its lifecycle owner. ON_START starts the
 * unit once the renderer is ready, and ON_STOP stops it; subclasses supply the real work in
 * startUnit and stopUnit. The unit's mRunning flag guards both paths, so repeated starts or stops
 * are ignored.
 */
package us.zoom.feature.video.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle.Event as LifecycleState
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmSingleRenderView

abstract class ZmLipsyncAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZmSingleRenderView(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "ZmLipsyncAvatarView"
    }

    abstract fun startUnit(renderUnit: ZmBaseRenderUnit): Boolean
    abstract fun stopUnit(renderUnit: ZmBaseRenderUnit): Boolean

    /**
     * Deferred through runWhenRendererReady so that startUnit is never called before the renderer
     * exists. Does nothing when no unit is set.
     */
    open fun startRunning() {
        runWhenRendererReady {
            mRenderingUnit?.let { unit ->
                startRenderUnit(unit)
            }
        }
    }

    override fun onStopRunning(clearRender: Boolean) {
        mRenderingUnit?.let { unit ->
            stopRenderUnit(unit, clearRender)
        }
    }

    override fun createRenderUnitArea(area: RenderUnitArea): RenderUnitArea {
        return area.clone()
    }

    override fun onLifecycleOwnerStatusChanged(
        lifecycleOwner: LifecycleOwner,
        state: LifecycleState,
    ) {
        when (state) {
            LifecycleState.ON_START -> {
                startRendering()
            }

            LifecycleState.ON_STOP -> {
                stopRendering()
            }

            else -> {
            }
        }
    }

    /**
     * Acts only on a running unit. The render is cleared after stopUnit, and the flag is reset
     * even if stopUnit returns false.
     */
    fun stopRenderUnit(renderUnit: ZmBaseRenderUnit, clearRender: Boolean) {
        if (renderUnit.mRunning) {
            stopUnit(renderUnit)
            if (clearRender) {
                renderUnit.clearRender()
            }
            renderUnit.mRunning = false
        }
    }

    /**
     * The flag takes startUnit's result, so a unit that fails to start stays marked not running
     * and the next call tries again.
     */
    fun startRenderUnit(renderUnit: ZmBaseRenderUnit) {
        if (!renderUnit.mRunning) {
            val canRun = startUnit(renderUnit)
            renderUnit.mRunning = canRun
        }
    }

    private fun startRendering() {
        startRunning()
    }

    private fun stopRendering() {
        stopRunning()
    }
}
