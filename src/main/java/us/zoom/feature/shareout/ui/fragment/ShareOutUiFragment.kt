package us.zoom.feature.shareout.ui.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.state.CapturingFrameState
import us.zoom.feature.shareout.ui.view.CameraShareOutView
import us.zoom.feature.shareout.ui.view.ImageShareOutView
import us.zoom.feature.shareout.ui.view.NormalWebViewShareOutView
import us.zoom.feature.shareout.ui.view.PdfShareOutView
import us.zoom.feature.shareout.ui.view.ShareContentView
import us.zoom.feature.shareout.ui.view.ZappShareOutView
import us.zoom.feature.shareout.ui.viewmodel.ShareOutUiListenerAndHostViewModel
import us.zoom.feature.shareout.ui.viewmodel.ShareOutUiViewModel

/**
 * The share-out screen: shows what is shared out (an image, the camera, an app's web page) in its container, and draws
 * it into the cached frame bitmap each time the frame capture asks for a frame; the annotation (the wrapper's listeners,
 * through the activity's ShareOutUiListenerAndHostViewModel) hears of the container, the content, the cached bitmap and
 * each drawing. The old whiteboard (Empty) shows a white board to draw on; a screen share (Blank) shows no content here.
 */
class ShareOutUiFragment : Fragment() {

    companion object {
        private const val TAG = "ShareOutUiFragment"

        /** A tap on the shared content: a new frame is captured at once. */
        @JvmStatic
        fun onShareOutClick(fragment: ShareOutUiFragment, view: View) {
            fragment.recaptureFrame()
        }

        /** A tap on a view laid over the shared content (a tip): the view it is for hides. */
        @JvmStatic
        fun onShareOutViewClick(target: View, view: View) {
            target.visibility = View.GONE
        }
    }

    private val uiViewModel: ShareOutUiViewModel by viewModels()

    private var listenerAndHost: ShareOutUiListenerAndHostViewModel? = null

    private var container: FrameLayout? = null

    private var contentView: ShareContentView? = null

    /** The canvas of the cached frame bitmap; null until the first frame is drawn. */
    val canvas: Canvas?
        get() = uiViewModel.getCachedCanvas()

    /** The cached frame bitmap; null until the first frame is drawn. */
    val bitmap: Bitmap?
        get() = uiViewModel.getCachedBitmap()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val frame = view as FrameLayout
        container = frame
        val host = ShareOutUiListenerAndHostViewModel.create(requireActivity())
        listenerAndHost = host
        host.onContainerInitialized(frame, frame.context)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    SharePresenterMgrFacade.INSTANCE.uiState.shareVisibility.collect { info ->
                        showContent(info as? ShareOutContentInfo)
                    }
                }
                launch {
                    uiViewModel.frameFlow.collect { drawFrame() }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        contentView?.resume()
        uiViewModel.resumeCapture()
        listenerAndHost?.onCapturingFrameStateChanged(CapturingFrameState.ActiveState)
    }

    override fun onPause() {
        super.onPause()
        contentView?.pause()
        uiViewModel.pauseCapture()
        listenerAndHost?.onCapturingFrameStateChanged(CapturingFrameState.PausedState)
    }

    override fun onDestroyView() {
        contentView?.stop()
        contentView = null
        container = null
        uiViewModel.resetCaptureStatus()
        listenerAndHost?.onCapturingFrameStateChanged(CapturingFrameState.StoppedState)
        listenerAndHost = null
        super.onDestroyView()
    }

    /** Asks the frame capture for a new frame now (the wrapper calls it when the annotation changed the picture). */
    fun recaptureFrame() {
        uiViewModel.recaptureFrame()
    }

    /** The meeting toolbar showed or hid: the content makes room for it (its height; a half-open fold). */
    fun onToolbarVisibilityChanged(show: Boolean, toolbarHeight: Int, isInHalfOpenMode: Boolean) {
        LogHelper.info(TAG, "[onToolbarVisibilityChanged] show:$show, height:$toolbarHeight, halfOpen:$isInHalfOpenMode")
        contentView?.setShareContentMode(show, toolbarHeight, isInHalfOpenMode)
    }

    /** The camera's flash light button sits above the toolbar while it shows, else at the bottom. */
    fun refreshFlashLightButton(isToolbarVisible: Boolean, toolbarHeight: Int) {
        listenerAndHost?.onFlashLightButtonHeightChanged(if (isToolbarVisible) toolbarHeight else 0)
        listenerAndHost?.onFlashLightButtonNeedRefresh()
    }

    private fun showContent(info: ShareOutContentInfo?) {
        val frame = container ?: return
        LogHelper.info(TAG, "[showContent] info:$info")
        // The host's annotation views in the container stay; only the content is replaced.
        contentView?.let {
            it.stop()
            frame.removeView(it as View)
        }
        contentView = null
        val view: ShareContentView? = when (info) {
            is ShareOutContentInfo.UriContent ->
                ImageShareOutView({ recaptureFrame() }, frame.context).also { it.setImageUri(info.uri) }
            is ShareOutContentInfo.Bitmap ->
                ImageShareOutView({ recaptureFrame() }, frame.context).also { it.setImageBitmap(info.bitmap) }
            is ShareOutContentInfo.Empty ->
                ImageShareOutView({ recaptureFrame() }, frame.context).also { it.showOldWhiteBoard() }
            is ShareOutContentInfo.TitleSubtitle ->
                // A PDF document: its path and, for a protected one, its password. One that can't be opened
                // shows nothing.
                PdfShareOutView({ recaptureFrame() }, frame.context).takeIf { it.setPdfFile(info.title, info.subtitle) }
            is ShareOutContentInfo.Text ->
                CameraShareOutView({ uiViewModel.startCapture() }, frame.context).also { it.setCameraId(info.text) }
            is ShareOutContentInfo.FrameContent ->
                ZappShareOutView({ info.webView.canGoBack() }, { info.webView.goBack() }, frame.context)
                    .also { it.setView(info.frameLayout, info.webView) }
            is ShareOutContentInfo.LabeledText ->
                NormalWebViewShareOutView(frame.context).also { it.setUrl(info.text) }
            else -> null
        }
        uiViewModel.updateCaptureSupported(view != null)
        if (view == null || info == null) {
            return
        }
        frame.addView(view as View, 0, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        contentView = view
        view.start()
        listenerAndHost?.onContentInitialized(info, view)
        uiViewModel.startCapture()
    }

    /** Draws the content into the cached bitmap (made at the content's size) and hands the frame on. */
    private fun drawFrame() {
        val content = contentView ?: return
        if (!content.isShareContentValid) {
            return
        }
        val width = content.shareContentWidth
        val height = content.shareContentHeight
        uiViewModel.checkCachedBitmapSize(width, height)
        val created = uiViewModel.createCachedBitmapIfNeeded(width, height) { bitmap, canvas ->
            listenerAndHost?.onNewCachedCreated(bitmap, canvas)
        }
        val canvas = uiViewModel.getCachedCanvas()
        val bitmap = uiViewModel.getCachedBitmap()
        if (!created || canvas == null || bitmap == null) {
            return
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        content.drawShareContent(canvas)
        listenerAndHost?.onDrawingBitmap(canvas)
        uiViewModel.onFrameCaptured(bitmap)
    }
}
