/*
 * Passes the drawing-unit lifecycle callbacks of ZmMultipleRenderView on to a
 * RenderSurfaceCallback, with a small state machine that keeps attach, reset, stop and detach in
 * order. Running from Created or Released calls onAttach, and stopping from Running calls
 * setVisibleState. Running again from Stopped calls onReset, and releasing from Stopped calls
 * onDetach. Size and position updates go straight to the delegate with no state check.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.view

import android.content.Context
import android.util.AttributeSet
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmMultipleRenderView
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.core.helper.LogHelper
import us.zoom.presentmode.common.api.provider.RenderProvider

class PresentModeViewerRenderView @JvmOverloads constructor(val delegate: RenderProvider.RenderSurfaceCallback, context: Context, attrs: AttributeSet? = null) : ZmMultipleRenderView(context, attrs) {

    private sealed class RenderViewStatus {

        object Created : RenderViewStatus()
        object Released : RenderViewStatus()
        object Running : RenderViewStatus()
        object Stopped : RenderViewStatus()
        
        override fun toString() = "RenderViewStatus.${this.javaClass.simpleName}"
    }

    /**
     * Starts as Created so that the first run attaches the delegate.
     */
    private var renderState: RenderViewStatus = RenderViewStatus.Created


    override fun onCreateDrawingUnits(width: Int, height: Int) {
        LogHelper.e(TAG, "[onCreateDrawingUnits]")
        delegate.onSizeChanged(width, height)
    }

    /**
     * Returns a new KeyRenderUnit on every call, whatever the unit index and size.
     */
    override fun onGetKeyUnit(unit: Int, width: Int, height: Int): ZmBaseRenderUnit {
        LogHelper.e(TAG, "[onGetKeyUnit]")
        return KeyRenderUnit()
    }

    override fun onReleaseDrawingUnits() {
        LogHelper.e(TAG, "[onReleaseDrawingUnits]")
        // A release counts only after a stop, so onDetach never fires while Running or before the
        // first run.
        if (renderState != RenderViewStatus.Stopped) {
            return
        }
        delegate.onDetach()
        renderState = RenderViewStatus.Released
    }

    override fun onRunDrawingUnits() {
        LogHelper.e(TAG, "[onRunDrawingUnits]")
        // A run while already Running falls to else and does nothing, so the delegate is not
        // attached or reset twice.
        when (renderState) {
            RenderViewStatus.Created, RenderViewStatus.Released -> {
                delegate.onAttach()
                renderState = RenderViewStatus.Running
            }
            RenderViewStatus.Stopped -> {
                delegate.onReset()
                renderState = RenderViewStatus.Running
                requestLayout()
            }
            else -> return
        }
    }

    override fun onStopDrawingUnits(clear: Boolean) {
        LogHelper.e(TAG, "[onStopDrawingUnits] clearRender:$clear")
        if (renderState != RenderViewStatus.Running) {
            return
        }
        // The clear flag goes to setVisibleState unchanged.
        delegate.setVisibleState(clear)
        renderState = RenderViewStatus.Stopped
    }

    override fun onUpdateDrawingUnits(width: Int, height: Int) {
        LogHelper.e(TAG, "[onUpdateDrawingUnits] witdh:$width, height:$height")
        delegate.onPositionChanged(width, height)
    }

    companion object {
        private const val TAG = "ZmPresentModeViewerRenderView"
    }
}
