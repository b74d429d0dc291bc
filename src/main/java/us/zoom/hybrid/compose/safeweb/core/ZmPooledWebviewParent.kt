/*
 * Hosts one pooled ZmSafeWebView in a FrameLayout: the constructor acquires it from WebViewPool by
 * tag and fills the layout with it, and releaseWebview hands it back to the pool.
 */
package us.zoom.hybrid.compose.safeweb.core

import android.content.Context
import android.widget.FrameLayout
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.core.WebViewPool
import us.zoom.hybrid.safeweb.core.ZmSafeWebView

/**
 * 承载从池中获取的 ZmSafeWebView
 */
class ZmPooledWebviewParent : FrameLayout {
    companion object {
        private const val TAG = "ZmPooledWebviewParent"
    }

    /**
     * ZmSafeWebView 实例
     */
    val safeWebview: ZmSafeWebView?

    /**
     * view 的标识
     */
    val webviewTag: String

    /**
     * An empty tag only logs a warning, and acquisition still runs. A null from the pool leaves
     * safeWebview null and the layout empty.
     */
    constructor(context: Context, tag: String) : super(context) {
        this.webviewTag = tag
        if (tag.isEmpty()) {
            LogHelper.warn(TAG, "ZmPooledWebviewParent: tag is required. please set a no empty 'tag' ")
        }
        val webview = WebViewPool.getInstance().acquireWebView(context, webviewTag)
        if (webview != null) {
            addView(webview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        safeWebview = webview

    }

    /**
     * 将 WebView 归还到池中
     */
    fun releaseWebview() {
        // No-op when acquisition returned null.
        safeWebview?.apply {
            WebViewPool.getInstance().releaseWebView(this)
        }
    }
}
