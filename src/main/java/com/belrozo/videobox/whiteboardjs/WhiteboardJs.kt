package com.belrozo.videobox.whiteboardjs

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.belrozo.videobox.webwb.webview.WhiteboardHostInjector
import com.google.gson.Gson
import us.zoom.hybrid.safeweb.core.NamedBridge

/** What the whiteboard page asks of its host, as its bridge object passes it on. */
interface WhiteboardJsBridge {
    fun onBrowserUrlChanged(type: String?, url: String)
    fun onSendDocInfo(docId: String?, docName: String?, role: Long)
    fun onZrInfoRequested()
    /** 1 when the host has a web view to inject its interface into, else 0. */
    fun initJs(): Int
    fun onWebCanvasLoaded()
    fun onDashboardLoaded()
    fun onWbZrInfo(isTightlyCoupled: String?, targetRoom: String?)
    fun onJsMessage(msg: String?)
}

/**
 * The page's calls, which arrive off the main thread: each is handed to the bridge on the web
 * view's thread, except initJs, whose answer the page waits for.
 */
class WhiteboardJsInterface(private val webView: WebView, private val bridge: WhiteboardJsBridge) {
    fun initJs(): Int = bridge.initJs()
    fun onBrowserUrlChanged(type: String?, url: String?) {
        if (url != null) webView.post { bridge.onBrowserUrlChanged(type, url) }
    }
    fun sendDocInfo(docId: String?, docName: String?, role: Long) = webView.post { bridge.onSendDocInfo(docId, docName, role) }
    fun getZRInfo() = webView.post { bridge.onZrInfoRequested() }
    fun onWebCanvasLoaded() = webView.post { bridge.onWebCanvasLoaded() }
    fun onDashboardLoaded() = webView.post { bridge.onDashboardLoaded() }
    fun onWbZrInfo(isTightlyCoupled: String?, targetRoom: String?) = webView.post { bridge.onWbZrInfo(isTightlyCoupled, targetRoom) }
    fun send(msg: String?) = webView.post { bridge.onJsMessage(msg) }
}

/** The object page script sees, under the whiteboard host's interface name. */
object WhiteboardJsInterfaces {
    @JvmStatic
    fun getInterfaceName(): String = WhiteboardHostInjector.getInterfaceName()

    /** Only methods marked @JavascriptInterface on the handed-out object's own class are seen by page script. */
    @JvmStatic
    fun wrap(target: WhiteboardJsInterface): NamedBridge = object : NamedBridge {
        override fun getName(): String = getInterfaceName()
        @JavascriptInterface fun initJs(): Int = target.initJs()
        @JavascriptInterface fun onBrowserUrlChanged(type: String?, url: String?) { target.onBrowserUrlChanged(type, url) }
        @JavascriptInterface fun sendDocInfo(docId: String?, docName: String?, role: Long) { target.sendDocInfo(docId, docName, role) }
        @JavascriptInterface fun getZRInfo() { target.getZRInfo() }
        @JavascriptInterface fun onWebCanvasLoaded() { target.onWebCanvasLoaded() }
        @JavascriptInterface fun onDashboardLoaded() { target.onDashboardLoaded() }
        @JavascriptInterface fun onWbZrInfo(isTightlyCoupled: String?, targetRoom: String?) { target.onWbZrInfo(isTightlyCoupled, targetRoom) }
        @JavascriptInterface fun send(msg: String?) { target.send(msg) }
    }
}

/** A setting the host tells the page: its key and value. */
data class WhiteboardSendMsgInfo(val key: String, val value: Any?)

/** The theme the page draws in: its key ("darkmode") and value ("true" or "false"). */
data class WhiteboardTheme(val key: String, val value: String)

/** Sends a message to the page as JSON through the host's JS callback. */
object WhiteboardJsSender {
    @JvmStatic
    fun send(webView: WebView, message: Any) {
        WhiteboardHostInjector.callJsCallback(webView, Gson().toJson(message))
    }
}
