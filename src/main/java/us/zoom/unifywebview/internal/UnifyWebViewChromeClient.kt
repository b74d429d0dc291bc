/*
 * Forwards WebChromeClient events from the underlying WebView to the handlers registered on the
 * controller. Each handler receives the UnifyWebView wrapper rather than the raw view argument.
 * The controller is set after construction. Until it is set, callbacks reach no handlers, and
 * new-window requests carry module type 0 and an empty instance name. A new window is served by
 * asking the native side for a target ID, looking that view up in the service registry, and
 * handing its real WebView back through the transport message.
 */
package us.zoom.unifywebview.internal

import android.os.Message
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.handler.PermissionHandler
import us.zoom.unifywebview.handler.ProgressHandler
import us.zoom.unifywebview.handler.TitleHandler
import us.zoom.unifywebview.handler.ViewHandler

class UnifyWebViewChromeClient(private val webView: UnifyWebView) : WebChromeClient() {

    companion object {
        private const val TAG = "UnifyWebViewChromeClient"
    }

    /**
     * While null, onCreateWindow sends default parameters and every other callback reaches no
     * handlers.
     */
    var controller: UnifyWebViewController? = null

    /**
     * Returns true only when the native side returns a target ID and the registry holds a view for
     * it; returning false tells WebView no window was created.
     */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val targetId = webView.nativeImpl?.onWindowOpenRequested(
            ZmHybridProtos.OpenUrlWithNewWindowParam.newBuilder()
                .setModuleType(controller?.initConfig?.appType ?: 0)
                .setInstName(controller?.initConfig?.instName ?: "")
                .build()
        )
        if (targetId == null) {
            LogHelper.error(TAG, "onCreateWindow failed, requested failed with an invalid target ID, source=${controller?.webViewId}")
            return false
        }
        val targetWebView = UnifyWebViewServiceImpl.INSTANCE.getRegistry().findView(targetId)
        return if (targetWebView == null) {
            false
        } else {
            // resultMsg is asserted non-null with !!, so a null message throws
            // NullPointerException here; its obj must be a WebViewTransport or the cast throws.
            val transport = resultMsg!!.obj as WebView.WebViewTransport
            transport.setWebView(targetWebView.realWebView)
            // sendToTarget must come after setWebView so that the opener WebView receives the
            // attached target view.
            resultMsg.sendToTarget()
            true
        }
    }

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
        LogHelper.info(TAG, "onCloseWindow ${"uuid=${controller?.webViewId}"}")
        controller?.findHandlers(ViewHandler::class.java)?.forEach { handler ->
            handler.onWebViewCreated(webView)
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        controller?.findHandlers(TitleHandler::class.java)?.forEach { handler ->
            handler.onReceivedTitle(webView, title)
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        controller?.findHandlers(ProgressHandler::class.java)?.forEach { handler ->
            handler.onProgressChanged(webView, newProgress)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        LogHelper.info(TAG, "onPermissionRequest, resources=${request?.resources}")
        // A null request is only logged and neither forwarded nor passed to super.
        if (request == null) {
            return
        }
        val handlers = controller?.findHandlers(PermissionHandler::class.java) ?: emptyList()
        // The default WebChromeClient handling runs only when no PermissionHandler is registered.
        // With several handlers, each receives the same request, so they must agree on which one
        // grants or denies it.
        if (handlers.isEmpty()) {
            super.onPermissionRequest(request)
        } else {
            handlers.forEach { handler ->
                handler.onPermissionRequest(request)
            }
        }
    }
}
