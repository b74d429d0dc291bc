/*
 * Implements the web-view host: it reports app foreground/background switches to one listener and
 * opens registered web views either in a new window or as a bottom-sheet dialog. Both open paths
 * look the view up in the registry by its url, which also serves as the web-view id. They return
 * silently if the view or its controller is missing. Otherwise they attach a handler that sends a
 * close event for that url through ZmUniteEventChannels, then show the UI. Closing a dialog sends
 * the same close event, which the shown dialog observes.
 */
package us.zoom.unite.delegate

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.SimpleActivity
import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewData.UnifyWebViewDialogParam
import us.zoom.unifywebview.UnifyWebViewFacade
import us.zoom.unifywebview.UnifyWebViewHost
import us.zoom.unifywebview.handler.ViewHandler

class ZmUnifyWebViewDelegate : UnifyWebViewHost {

    companion object {
        private const val TAG = "ZmUnifyWebViewDelegate"
    }

    /**
     * Registers at construction. The callbacks only act on a real change of inFront, so repeated
     * front or back notifications reach the listener once per switch. Because inFront starts
     * false, the first move to front is reported as true.
     */
    init {
        ZMActivity.addGlobalActivityListener(object : ZMActivity.GlobalActivityListener {
            override fun onActivityMoveToFront(activity: ZMActivity) {
                if (!inFront) {
                    inFront = true
                    listener?.onSwitchFrontBack(true)
                }
            }

            override fun onUIMoveToBackground() {
                if (inFront) {
                    inFront = false
                    listener?.onSwitchFrontBack(false)
                }
            }

        })
    }

    /**
     * Holds a single listener. Switches that happen before one is set still update inFront but are
     * not reported.
     */
    private var listener: UnifyWebViewHost.FrontBackListener? = null

    private var inFront = false

    /**
     * Always false, so the host never asks for forced dark rendering.
     */
    override fun isForceDark(): Boolean {
        return false
    }

    override fun openWebView(lifecycleOwner: LifecycleOwner, url: String) {
        val webView = UnifyWebViewFacade.INSTANCE.getRegistry().findView(url)
        if (webView == null) {
            return
        }
        // Forwards the page's window.close to the close event channel
        val handler = object : ViewHandler {
            override fun onWebViewCreated(webView: UnifyWebView) {
                LogHelper.e(TAG, "on received window.close event for $url")
                ZmUniteEventChannels.sendCloseEvent(webViewId = url)
            }
        }
        // A missing controller returns before the handler is attached, so no close event can come
        // from this view.
        val controller = webView.getController()
        if (controller == null) {
            return
        }
        controller.addHandler(handler)
        LogHelper.e(TAG, "show on new window: $url")
        // Passes the url as the web-view id under the same key name that ZmUniteWebViewDialog uses
        // for its id argument.
        val bundle = Bundle()
        bundle.putString("key_webview_id", url)
        when (lifecycleOwner) {
            is Fragment -> SimpleActivity.show(
                lifecycleOwner,
                ZmUnifyWebViewNewWindow::class.java.name,
                bundle, 0, false
            )

            is ZMActivity -> SimpleActivity.show(
                lifecycleOwner,
                ZmUnifyWebViewNewWindow::class.java.name,
                bundle, 0, false
            )

            else -> {
                // For other owners the handler is already attached, but nothing is shown.
                LogHelper.error(TAG, "unknown lifecycle: ${lifecycleOwner::class.java}")
            }
        }
    }

    override fun openWebViewDialog(
        lifecycleOwner: LifecycleOwner,
        url: String,
        dialogParam: UnifyWebViewDialogParam
    ) {
        // A Fragment uses its child manager and a FragmentActivity uses its support manager. This
        // is resolved first, so an unsupported owner returns before any handler is added.
        val fragmentManager = when (lifecycleOwner) {
            is Fragment -> lifecycleOwner.childFragmentManager
            is FragmentActivity -> lifecycleOwner.supportFragmentManager
            else -> {
                LogHelper.error(TAG, "unknown lifecycle: ${lifecycleOwner::class.java}")
                null
            }
        }
        if (fragmentManager == null) {
            LogHelper.error(TAG, "createWebViewDialog: failed to get fragmentManager")
            return
        }
        val webView = UnifyWebViewFacade.INSTANCE.getRegistry().findView(url)
        if (webView == null) {
            return
        }
        // Forwards the page's window.close to the close event channel
        val handler = object : ViewHandler {
            override fun onWebViewCreated(webView: UnifyWebView) {
                LogHelper.e(TAG, "on received window.close event for $url")
                ZmUniteEventChannels.sendCloseEvent(webViewId = url)
            }
        }
        val controller = webView.getController()
        if (controller == null) {
            return
        }
        controller.addHandler(handler)
        LogHelper.e(TAG, "show WebView dialog: $url, dialogParam=$dialogParam")
        ZmUniteWebViewDialog.show(fragmentManager, url, dialogParam)
    }

    /**
     * Only sends the event. The dialog dismisses itself when it collects it. If the url is not in
     * the registry, no channel is found and nothing is sent.
     */
    override fun closeWebViewDialog(url: String) {
        LogHelper.e(TAG, "close WebView dialog: $url")
        ZmUniteEventChannels.sendCloseEvent(webViewId = url)
    }

    /**
     * Replaces any previously set listener.
     */
    override fun setFrontBackListener(listener: UnifyWebViewHost.FrontBackListener) {
        this.listener = listener
    }
}
