/*
 * Lazily creates one PresentModeViewerRenderView bound to the given surface callback and context,
 * then forwards lifecycle calls to it. getView must run first; release, stopRunning,
 * startRendering and resumeRendering do nothing while no view exists. release leaves the cached
 * reference in place, so getView keeps returning the same view.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy

import android.content.Context
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.view.PresentModeViewerRenderView
import us.zoom.core.helper.LogHelper
import us.zoom.presentmode.common.api.provider.RenderProvider.RenderSurfaceCallback
import us.zoom.presentmode.common.api.provider.RenderProvider.RenderView

class PresentModeRenderViewProxy(
    val provider: RenderSurfaceCallback,
    val context: Context
) : RenderView {

    companion object {
        private const val TAG = "PresentModeRenderViewProxy"
    }

    private var renderView: PresentModeViewerRenderView? = null

    override fun getView(): ZmAbsRenderView {
        LogHelper.i(
            TAG,
            "[createGLRenderView]"
        )
        // Builds the view on first access and returns the cached one afterwards.
        return renderView ?: PresentModeViewerRenderView(provider, context).also {
            renderView = it
        }
    }

    override fun release() {
        LogHelper.i(
            TAG,
            "[release] renderView is null:${renderView == null}"
        )
        renderView?.also {
            it.release()
        }
    }

    override fun stopRunning(clearRender: Boolean) {
        LogHelper.i(
            TAG,
            "[stopRunning] renderView is null:${renderView == null}"
        )
        renderView?.also {
            it.stopRunning(clearRender)
        }
    }

    /**
     * Starts the view only if getView has already created it.
     */
    override fun startRendering() {
        LogHelper.i(
            TAG,
            "[startRunning] renderView is null:${renderView == null}"
        )
        renderView?.also {
            it.startRunning()
        }
    }

    /**
     * Initialises the view with the PresentModeViewer renderer type and the stored context, but
     * only once getView has created it.
     */
    override fun resumeRendering() {
        LogHelper.i(
            TAG,
            "[initRenderView] renderView is null:${renderView == null}"
        )
        renderView?.also {
            it.init(context, VideoRenderer.Type.PresentModeViewer, true, true)
        }
    }

}
