/*
 * Connects a UnifyWebView to WebView events, passing page lifecycle, errors, HTTP auth and request
 * interception to the view's nativeImpl and to handler objects that the controller looks up by
 * type. For errors and auth, the controller's handlers go first, and the first one that returns
 * true ends the callback; otherwise the event goes on to nativeImpl, the host or the default
 * WebViewClient behaviour. shouldInterceptRequest tries responders in a fixed order: offline asset
 * loader, zmdf interception, local asset loader, then the controller's navigation check. It also
 * records the last requested URL in currentUrl, which is later passed to the host's auth callback.
 * The controller and both asset loaders are set from outside and may be null, in which case their
 * steps are skipped.
 */
package us.zoom.unifywebview.internal

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.webkit.WebViewAssetLoader

import us.zoom.core.helper.LogHelper
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.UnifyWebViewFacade
import us.zoom.unifywebview.UnifyWebViewUtil
import us.zoom.unifywebview.handler.AuthHandler
import us.zoom.unifywebview.handler.ErrorHandler
import us.zoom.unifywebview.handler.NavigationHandler
import us.zoom.unite.base.WebViewCallback.DomainPolicy

internal class UnifyWebViewClient(private val webView: UnifyWebView) : WebViewClient() {
    private var controller: UnifyWebViewController? = null
    private var offlineAssetLoader: WebViewAssetLoader? = null
    private var localAssetLoader: WebViewAssetLoader? = null
    private var currentUrl: String? = null

    /**
     * Used only as a label in log lines; it is empty when no controller is set.
     */
    private val instName: String
        get() = controller?.url ?: ""

    /**
     * Closes the host's dialog when an error counts as a network-level failure.
     */
    private fun notifyNetworkError() {
        UnifyWebViewFacade.INSTANCE.getHost()?.onDialogClosed()
    }

    fun getLocalAssetLoader(): WebViewAssetLoader? {
        return localAssetLoader
    }

    fun getController(): UnifyWebViewController? {
        return controller
    }

    fun getOfflineAssetLoader(): WebViewAssetLoader? {
        return offlineAssetLoader
    }

    fun setOfflineAssetLoader(assetLoader: WebViewAssetLoader?) {
        offlineAssetLoader = assetLoader
    }

    fun setLocalAssetLoader(assetLoader: WebViewAssetLoader?) {
        localAssetLoader = assetLoader
    }

    fun setController(controller: UnifyWebViewController?) {
        this.controller = controller
    }

    /**
     * loadingAniEnd is stamped only while it is still 0, so only the first finished page sets it.
     * NavigationHandlers run inside the nativeImpl block, so without nativeImpl they are not told
     * either.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        LogHelper.i(TAG,"onPageFinished, instName=$instName, url=$url, uuid=${controller?.webViewId}")
        if (view != null && url != null) {
            if(webView.loadingAniEnd == 0L) {
                webView.loadingAniEnd = System.currentTimeMillis()
            }
            webView.nativeImpl?.let {
                it.onNavigateFinished(url, 0, 200)
                controller?.findHandlers(NavigationHandler::class.java)?.forEach { handler -> handler.onNavigateFinished(webView, url) }
            }
        }
    }

    /**
     * An allowState other than 1 stops the load, but NavigationHandlers still receive
     * onNavigateStart for that URL.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        LogHelper.i(TAG, "onPageStarted, instName=$instName, url=$url, uuid=${controller?.webViewId}")
        if (view != null && url != null) {
            webView.nativeImpl?.let {
                val result = it.onNavigateStart(url)
                LogHelper.i(TAG, "onPageStarted, instName=$instName, result=${result.allowState}")
                if (result.allowState != 1) {
                    LogHelper.e(TAG, "onPageStarted, instName=$instName, ${"result not allow!! stop loading"}")
                    view.stopLoading()
                }
                controller?.findHandlers(NavigationHandler::class.java)?.forEach { handler -> handler.onNavigateStart(webView, url) }
            }
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        LogHelper.e(TAG, "onReceivedError, instName=$instName, url=${request?.url}, error=${error?.errorCode}, uuid=${controller?.webViewId}")
        if (view != null && request != null && error != null) {
            // The unknown, proxy-auth and too-many-requests codes also close the host dialog,
            // whether or not a handler then takes the error.
            if (error.errorCode == ERROR_UNKNOWN || error.errorCode == ERROR_PROXY_AUTHENTICATION || error.errorCode == ERROR_TOO_MANY_REQUESTS) {
                notifyNetworkError()
            }

            // The return leaves the whole callback, so an error that a handler has taken never
            // reaches nativeImpl.
            controller?.findHandlers(ErrorHandler::class.java)?.forEach { handler ->
                    if (handler.onResourceError(webView, request, error)) {
                        return
                    }
                }
            webView.nativeImpl?.onResourceLoadError(error.errorCode, request.url.toString())
        }
    }

    /**
     * The order is controller AuthHandlers, then the host (given currentUrl from the last
     * intercepted request), then super, whose default cancels the auth request.
     */
    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        controller?.let {
            it.findHandlers(AuthHandler::class.java).forEach { httpAuthHandler ->
                if (httpAuthHandler.onHttpAuthRequest(webView, handler, host, realm)) return
            }
        }
        UnifyWebViewFacade.INSTANCE.getHost()?.let {
            if (it.onReceivedHttpAuthRequest(view, handler, host, realm, currentUrl)) return
        }

        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
        LogHelper.e(TAG, "onReceivedHttpError, instName=$instName, url=${request?.url}, error=${response?.statusCode}, uuid=${controller?.webViewId}")
        if (view != null && request != null && response != null) {
            // HTTP 407 and 429 mirror the proxy-auth and too-many-requests codes in
            // onReceivedError.
            if (response.statusCode == 407 ||
                response.statusCode == 429
                ) {
                notifyNetworkError()
            }

            controller?.let { controller ->
                controller.findHandlers(ErrorHandler::class.java).forEach { httpHandler ->
                    if (httpHandler.onResourceResponse(webView, request, response)) return
                }
            }
            webView.nativeImpl?.onResourceLoadError(response.statusCode, request.url.toString())
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        LogHelper.e(TAG, "onReceivedSslError, instName=$instName, url=${error?.url}, error=${error?.primaryError}, uuid=${controller?.webViewId}")
        // If no ErrorHandler claims the error, nativeImpl gets primaryError as its code and super
        // cancels the load, which is the WebViewClient default. Calls with any null argument go
        // straight to super.
        if (view != null && handler != null && error != null) {
            var handleResult = false
            controller?.let {
                for (handlerItem in it.findHandlers(
                    ErrorHandler::class.java
                )) {
                    if (handlerItem.onSslError(webView, handler, error)) {
                        handleResult = true
                        break
                    }
                }
            }
            LogHelper.e(TAG, "onReceivedSslError, business handle result: $handleResult")
            if (!handleResult) {
                webView.nativeImpl?.onResourceLoadError(error.primaryError, error.url)
                super.onReceivedSslError(view, handler, error)
            }
        } else {
            super.onReceivedSslError(view, handler, error)
        }
    }

    /**
     * Returning true tells WebView the app has dealt with the dead renderer, so the process is not
     * ended. With null arguments the default result from super applies instead.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?):Boolean {
        LogHelper.e(TAG, "onRenderProcessGone, instName=$instName, url=${view?.url}, uuid=${controller?.webViewId}")
        if (view != null && detail != null) {
            webView.nativeImpl?.onBrowserCrashed(7,  view.url ?: "")
            return true
        }
        return super.onRenderProcessGone(view, detail)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Logging is wrapped so that an error while formatting the URL cannot abort interception.
        try {
            LogHelper.i(TAG, "shouldInterceptRequest, instName=$instName, path=${request?.url ?: ""}")
        }catch (e: Exception) {
            LogHelper.i(TAG, "shouldInterceptRequest, instName=$instName, but format url error!!")
        }
        // A null request clears currentUrl, so a later auth callback does not see a stale URL.
        if (request == null) {
            currentUrl = ""
            return null
        }
        currentUrl = request.url?.toString() ?: ""

        // The offline loader is checked first, so its response wins over the zmdf and local
        // responders for the same URL.
        offlineAssetLoader?.let {
            val response = it.shouldInterceptRequest(request.url)
            if (response != null) {
                LogHelper.e(TAG, "shouldInterceptRequest, instName=$instName, offline assetLoader match")
                return response
            }
        }
        UnifyWebViewUtil.INSTANCE.interceptZmdfRequest(request.url, webView.nativeImpl)?.let { response ->
            LogHelper.e(TAG, "shouldInterceptRequest, match zmdf")

            return response
        }
        localAssetLoader?.let {
            val response = it.shouldInterceptRequest(request.url)
            if (response != null) {
                LogHelper.e(TAG, "shouldInterceptRequest, instName=$instName, local assetLoader match")
                return response
            }
        }
        // A URL the bridge does not allow gets the forbidden response instead of a network load.
        // Allowed URLs fall through to super, which returns null and lets WebView load normally.
        controller?.let {
            val pass = it.bridgeUseCase.isNavigationAllowed(request.url)
            LogHelper.i(TAG, "shouldInterceptRequest, instName=$instName, navigate check pass: $pass")
            if (!pass) return DomainPolicy.forbiddenResponse()
        }

        return super.shouldInterceptRequest(view,request)
    }

    /**
     * Returning true cancels the navigation; returning false lets WebView load it. Without a
     * request or nativeImpl, every navigation goes ahead.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        try {
            LogHelper.i(TAG,"shouldOverrideUrlLoading, instName=$instName, path=${request?.url ?: ""}, uuid=${controller?.webViewId}")
        }catch (e: Exception) {
            LogHelper.i(TAG,"shouldOverrideUrlLoading, instName=$instName, but format url error!!")
        }
        if (request == null) {
            return false
        }
        val nativeImpl = webView.nativeImpl ?: return false
        // When the internal view has neither a current URL nor a home URL, the first requested URL
        // becomes homeUrl.
        val currentHomeUrl = webView.webViewInternal?.url
        if (currentHomeUrl.isNullOrEmpty()) {
            val homeUrl = webView.webViewInternal?.homeUrl
            if (homeUrl.isNullOrEmpty()) {
                webView.webViewInternal?.homeUrl = request.url.toString()
            }
        }
        // Main-frame requests are checked with onNavigateStart and subframes with
        // onIframeNavigateStart. In both cases allowState 1 gives false (load goes ahead), and any
        // other value gives true (load is blocked).
        if (request.isForMainFrame) {
            val result = nativeImpl.onNavigateStart(request.url.toString())
            LogHelper.i(TAG, "shouldOverrideUrlLoading, instName=$instName, result=${result.allowState}")
            return if (result.allowState != 1) true else false
        }
        val result = nativeImpl.onIframeNavigateStart(request.url.toString())
        LogHelper.i(TAG, "shouldOverrideUrlLoading, instName=$instName, result=${result.allowState}")
        return if (result.allowState != 1) true else false
    }

    private companion object {
        const val TAG = "UnifyWebViewClient"
    }
}
