package us.zoom.presentmode.viewer.fragment

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import us.zoom.core.helper.LogHelper
import us.zoom.presentmode.common.api.LayoutListener
import us.zoom.presentmode.common.api.PresentModeHost
import us.zoom.presentmode.common.api.PresentModeViewerStatusListener
import us.zoom.presentmode.common.api.provider.RenderProvider
import us.zoom.presentmode.common.api.provider.TemplateProvider
import us.zoom.presentmode.common.api.provider.TouchHandlerProvider
import us.zoom.presentmode.common.api.provider.ViewCollector
import us.zoom.presentmode.common.api.provider.ViewportProvider

/**
 * The present-mode viewer: shows the presenter's layout (the shared content with the presenter's
 * video over the wallpaper) through the render view the controller's render provider makes. The
 * fragment's [side] is the host's fragment side; [PresentModeViewerController] is its controller side,
 * which the share viewer feeds with the providers, the layout, the page and the wallpaper.
 */
class PresentModeViewerFragment : Fragment() {

    companion object {
        private const val TAG = "PresentModeViewerFragment"

        /** A new viewer: its fragment and its controller, joined by one host. */
        @JvmStatic
        fun getPresentModeHost(): PresentModeHost = Host(PresentModeViewerFragment())
    }

    private class Host(private val fragment: PresentModeViewerFragment) : PresentModeHost {
        private val controller = PresentModeViewerController(this)

        override fun getController(): PresentModeHost.PresentModeController = controller

        override fun getFragmentSide(): PresentModeHost.FragmentSide = fragment.side
    }

    private lateinit var host: PresentModeHost
    private val createdAt = SystemClock.elapsedRealtime()
    private val layoutListeners = mutableListOf<LayoutListener>()
    private val statusListeners = mutableListOf<PresentModeViewerStatusListener>()
    private var container: FrameLayout? = null
    private var renderView: RenderProvider.RenderView? = null
    private var visible = true

    private val controller: PresentModeViewerController?
        get() = if (this::host.isInitialized) host.getController() as? PresentModeViewerController else null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context)
        frame.visibility = if (visible) View.VISIBLE else View.GONE
        frame.addOnLayoutChangeListener { _, l, t, r, b, _, _, _, _ ->
            layoutListeners.toList().forEach { it.onLayoutBounds(l, t, r, b) }
        }
        container = frame
        attachRenderView()
        return frame
    }

    override fun onDestroyView() {
        super.onDestroyView()
        renderView?.release()
        renderView = null
        container = null
    }

    /** Adds the render provider's view once both the view and the provider are there. */
    internal fun attachRenderView() {
        val frame = container ?: return
        if (renderView != null) return
        val provider = controller?.renderProvider ?: return
        val view = provider.createRenderView(surfaceCallback, frame.context)
        renderView = view
        frame.addView(view.getView(), FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.startRendering()
        LogHelper.e(TAG, "[attachRenderView]")
        statusListeners.toList().forEach { it.onViewerReady() }
    }

    internal fun refreshRendering() {
        renderView?.resumeRendering()
    }

    internal fun setViewerVisible(isVisible: Boolean) {
        visible = isVisible
        container?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    internal fun notifyScroll(x: Float, y: Float) {
        layoutListeners.toList().forEach { it.onLayoutScroll(x, y) }
    }

    internal fun releaseRendering() {
        renderView?.stopRunning(true)
    }

    private val surfaceCallback = object : RenderProvider.RenderSurfaceCallback {
        override fun onReset() {
            layoutListeners.toList().forEach { it.onLayoutStart() }
        }

        override fun onAttach() = Unit

        override fun onDetach() = Unit

        override fun onSizeChanged(w: Int, h: Int) {
            val frame = container ?: return
            layoutListeners.toList().forEach { it.onLayoutBounds(frame.left, frame.top, frame.left + w, frame.top + h) }
        }

        override fun onPositionChanged(l: Int, t: Int) = Unit

        override fun setVisibleState(visible: Boolean) {
            setViewerVisible(visible)
        }
    }

    internal fun bindHost(host: PresentModeHost) {
        this.host = host
    }

    /** The fragment side of the host (a fragment's own getHost() is its activity, hence a separate object). */
    val side: PresentModeHost.FragmentSide = object : PresentModeHost.FragmentSide {
        override fun addLayoutListener(l: LayoutListener) = this@PresentModeViewerFragment.addLayoutListener(l)

        override fun removeLayoutListener(l: LayoutListener) = this@PresentModeViewerFragment.removeLayoutListener(l)

        override fun toLocalPoint(px: Float, py: Float): Pair<Float, Float> = this@PresentModeViewerFragment.toLocalPoint(px, py)

        override fun getTimestamp(): Long = createdAt

        override fun getHost(): PresentModeHost = host

        override fun getFragment(): Fragment = this@PresentModeViewerFragment

        override fun hitTest(px: Float, py: Float): Boolean = this@PresentModeViewerFragment.hitTest(px, py)

        /** The viewer shows one page at its full size, so nothing scrolls sideways. */
        override fun isScrollable(touchX: Float): Boolean = false

        override fun addViewerStatusListener(l: PresentModeViewerStatusListener) {
            if (!statusListeners.contains(l)) statusListeners.add(l)
        }

        override fun removeViewerStatusListener(l: PresentModeViewerStatusListener) {
            statusListeners.remove(l)
        }
    }

    fun addLayoutListener(l: LayoutListener) {
        if (!layoutListeners.contains(l)) layoutListeners.add(l)
    }

    fun removeLayoutListener(l: LayoutListener) {
        layoutListeners.remove(l)
    }

    /** The screen point as a point of the viewer's own area. */
    fun toLocalPoint(px: Float, py: Float): Pair<Float, Float> {
        val location = IntArray(2)
        container?.getLocationOnScreen(location)
        return Pair(px - location[0], py - location[1])
    }

    /** The screen point lies on the shown viewer. */
    fun hitTest(px: Float, py: Float): Boolean {
        val frame = container ?: return false
        if (frame.visibility != View.VISIBLE) return false
        val (x, y) = toLocalPoint(px, py)
        return x >= 0 && y >= 0 && x < frame.width && y < frame.height
    }


    /**
     * The controller side: keeps what the share viewer gives it (providers, page, layout, wallpaper,
     * content size) and has the fragment show it.
     */
    class PresentModeViewerController internal constructor(private val host: PresentModeHost) :
        PresentModeHost.PresentModeController {

        var renderProvider: RenderProvider? = null
            private set
        var templateProvider: TemplateProvider? = null
            private set
        var viewportProvider: ViewportProvider? = null
            private set
        var touchHandlerProvider: TouchHandlerProvider? = null
            private set
        var viewCollector: ViewCollector? = null
            private set
        var pageIndex = 0
            private set
        var sessionId = 0L
            private set
        var title: String = ""
            private set
        var subtitle: String = ""
            private set
        var wallpaperPath: String? = null
            private set
        var presentLayout: Pair<Int, Long>? = null
            private set

        private val fragment: PresentModeViewerFragment
            get() = host.getFragmentSide().getFragment() as PresentModeViewerFragment

        init {
            fragment.bindHost(host)
        }

        override fun onStart() {
            fragment.attachRenderView()
        }

        override fun onPageChanged(pageIndex: Int, sessionId: Long) {
            this.pageIndex = pageIndex
            this.sessionId = sessionId
            fragment.refreshRendering()
        }

        override fun onScrollChanged(fromPage: Int, sessionId: Long, progress: Float, scrollX: Float) {
            fragment.notifyScroll(scrollX, 0f)
        }

        /** Has the template provider fetch the presenter's wallpaper; updateWallpaper brings its path. */
        override fun setWallpaperUrl(url: String) {
            templateProvider?.downloadPresenterLayoutWallpaper(url)
        }

        override fun setTitleAndSubtitle(title: String, subtitle: String) {
            this.title = title
            this.subtitle = subtitle
        }

        override fun setTouchHandler(handler: TouchHandlerProvider) {
            touchHandlerProvider = handler
        }

        override fun setViewCollector(collector: ViewCollector) {
            viewCollector = collector
        }

        override fun setRenderProvider(provider: RenderProvider) {
            renderProvider = provider
            fragment.attachRenderView()
        }

        override fun setTemplateProvider(provider: TemplateProvider) {
            templateProvider = provider
        }

        override fun setViewportProvider(provider: ViewportProvider) {
            viewportProvider = provider
        }

        override fun setVisible(visible: Boolean) {
            fragment.setViewerVisible(visible)
        }

        override fun onDestroy() {
            fragment.releaseRendering()
        }

        override fun updateWallpaper(wallpaperId: String, path: String) {
            wallpaperPath = path
            fragment.refreshRendering()
        }

        override fun updatePresentLayout(confInstType: Int, layout: Long) {
            presentLayout = Pair(confInstType, layout)
            fragment.refreshRendering()
        }

        override fun updateShareContentSize(width: Int, height: Int, displayWidth: Int, displayHeight: Int) {
            fragment.refreshRendering()
        }

        override fun refreshShareSubscription() {
            fragment.refreshRendering()
        }

        override fun getHost(): PresentModeHost = host
    }
}
