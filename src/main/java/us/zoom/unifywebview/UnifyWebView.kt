/*
 * Hosts a WebView inside a FrameLayout, configures it, and routes its events to a bound
 * UnifyWebViewController. Construction creates the WebView through the factory, applies the
 * settings, exposes two JavaScript bridges and installs the chrome and page clients.
 * bindController then hands the controller to the config bridge and both clients, registers the
 * view with the facade registry and notifies the controller. Page messages are forwarded to the
 * controller's observers on the main thread. An error page is built on demand over the WebView and
 * hidden again after a refresh.
 */
package us.zoom.unifywebview

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import java.util.HashMap

import androidx.lifecycle.Lifecycle
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewFeature

import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.unifywebview.handler.ViewHandler
import us.zoom.unifywebview.internal.JavascriptBridge
import us.zoom.unifywebview.internal.UnifyWebViewChromeClient
import us.zoom.unifywebview.internal.UnifyWebViewClient
import us.zoom.unifywebview.internal.UnifyWebViewSystemConfigInterfaceImpl
import us.zoom.unifywebview.internal.observer.WebViewObserver
import us.zoom.unifywebview.internal.view.DefaultWebViewFactory
import us.zoom.unifywebview.internal.view.NestedScrollableWebView
import us.zoom.unifywebview.internal.view.WebViewFactory
import us.zoom.unifywebview.viewholder.ErrorPageViewHolder
import us.zoom.unite.base.WebViewEventListener
import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R

open class UnifyWebView : FrameLayout {

    /**
     * Stays null when the factory throws, so every WebView call below is null-guarded.
     */
    private var webView: NestedScrollableWebView? = null
    private var controller: UnifyWebViewController? = null
    private var errorPageViewHolder: ErrorPageViewHolder? = null
    private var customErrorRefreshAction: Runnable? = null
    private var afterErrorRefreshAction: Runnable? = null
    private lateinit var systemConfigInterfaceImpl: UnifyWebViewSystemConfigInterfaceImpl
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Created on first use, either in applyWebViewSettings or in bindController.
     */
    private val webChromeClient by lazy { UnifyWebViewChromeClient(this) }
    private val webViewClient by lazy { UnifyWebViewClient(this) }
    /**
     * Property initializers run before the secondary constructor bodies, so initWebView always
     * uses this default; assigning a new factory later does not rebuild the existing WebView.
     */
    internal var factory: WebViewFactory = DefaultWebViewFactory()
    internal val createStartTime: Long = System.currentTimeMillis()
    /**
     * Set at the end of initWebView, so createEndTime minus createStartTime is the construction
     * time in milliseconds.
     */
    internal var createEndTime: Long = System.currentTimeMillis()
        private set
    /**
     * Reset to 0 whenever a page is loaded or reloaded.
     */
    internal var loadingAniEnd: Long = 0

    private val controllerUrl: String get() = controller?.url ?: ""

    constructor(context: Context) : super(context) {
        initWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initWebView(context)
    }

    // Sets the force dark mode to 0, through the framework or the WebView support library.
    fun enableForceDark() {
        // Does nothing if the WebView could not be created or the support library lacks the
        // FORCE_DARK feature.
        val ws = webView ?: return
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) return
        val settings = ws.getSettings()
        WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_OFF)
    }

    fun showErrorPage(url: String?, errorDesc: String?, errCode: Int?) {
        ensureErrorPageViewHolder()
        // The holder stays null when no controller is bound or the host supplies none, and then no
        // error page is shown.
        errorPageViewHolder?.let { holder ->
            holder.root?.visibility = VISIBLE
            if (url == null) {
                // INVISIBLE rather than GONE, so the other rows keep their positions; a null url
                // hides the title, and an empty description is hidden the same way.
                holder.titleView?.visibility = INVISIBLE
            } else {
                holder.titleView?.visibility = VISIBLE
                holder.titleView?.text = url
            }

            if (errorDesc.isNullOrEmpty()) {
                holder.descView?.visibility = INVISIBLE
            } else {
                holder.descView?.visibility = VISIBLE
                holder.descView?.text = errorDesc
            }

            if (errCode == null) {
                holder.errorCodeView?.visibility = INVISIBLE
            } else {
                holder.errorCodeView?.visibility = VISIBLE
                holder.errorCodeView?.text =
                    getContext().getString(R.string.unifywebview_error_code_display, errCode)
            }
            // Replaced on every call, so only one click listener is active at a time.
            holder.refreshView?.setOnClickListener {
                handleErrorRefresh(it)
            }
        }
    }

    private fun ensureErrorPageViewHolder() {
        // The holder is created at most once. A null host leaves it null, so a later call tries
        // again.
        if (errorPageViewHolder == null) {
            if (controller == null) {
                LogHelper.w(TAG, "genErrorPageViewHolder, controller not bind")
                return
            }
            val host = UnifyWebViewFacade.INSTANCE.getHost()

            errorPageViewHolder = host?.createViewHolder(
                context,
                controller!!.initConfig.appType
            )
            val root = errorPageViewHolder?.root
            if (root != null) {
                // Index -1 appends the root after the WebView, so the error page draws on top of
                // it.
                addView(
                    root,
                    -1,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                return
            }
            LogHelper.e(TAG, "genErrorPageViewHolder, error page root is null")
        }
    }

    private fun handleErrorRefresh(view: View) {
        LogHelper.i(TAG, "user click refresh in errorPage")
        // run() returns Unit, which is never null, so reload() happens only when no custom action
        // is set. For example, with a custom action set, the action runs, the page is hidden and
        // the WebView is not reloaded.
        customErrorRefreshAction?.run() ?: reload()
        hideErrorPage()
        afterErrorRefreshAction?.run()
    }

    fun notifyViewHandlers() {
        controller?.findHandlers(ViewHandler::class.java)?.forEach {
            it.onWebViewCreated(this)
        }
    }

    fun hideErrorPage() {
        errorPageViewHolder?.root?.visibility = GONE
    }

    private fun onControllerBound() {
        controller?.onViewBind(this)
    }

    private fun unbindController() {
        controller?.onViewUnbind(this)
        // The config bridge stays alive after unbinding, so its controller is cleared so that it
        // does not keep the old one.
        systemConfigInterfaceImpl.controller = null
        controller = null
    }

    private fun applyWebViewSettings() {
        // Returns early when creation failed. The JS bridges and clients below are then never
        // installed.
        val ws = webView ?: return
        val settings = ws.getSettings()
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        settings.setLoadWithOverviewMode(true)
        // Wide viewport and all zoom paths are off, and text zoom is fixed at 100 so system font
        // scaling does not resize page text.
        settings.setUseWideViewPort(false)
        settings.setSupportZoom(false)
        settings.setDisplayZoomControls(false)
        settings.setBuiltInZoomControls(false)
        settings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE)
        settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH)
        settings.setAllowContentAccess(false)
        // File and content access are turned off, including access from file URLs.
        settings.setAllowFileAccess(false)
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setPluginState(android.webkit.WebSettings.PluginState.ON)
        settings.setTextZoom(100)
        settings.setTextSize(android.webkit.WebSettings.TextSize.NORMAL)
        ws.setBackgroundColor(Color.TRANSPARENT)

        setupJsInterface()

        ws.setWebChromeClient(webChromeClient)
        ws.setWebViewClient(webViewClient)
    }

    private fun setupJsInterface() {
        val ws = webView ?: return
        // Page scripts reach this as window.android.postMessage(message).
        val ji = object : JavascriptBridge {
            @JavascriptInterface
            override fun postMessage(message: String) {
                // JavascriptInterface methods run on a WebView background thread, so the call is
                // moved to the main looper, where WebView.getUrl() may be called. A null url is
                // passed as an empty string.
                mainHandler.post {
                    registerObserver {
                        it.onReceiveWebMessage(message, ws.getUrl() ?: "")
                    }
                }
            }
        }
        ws.addJavascriptInterface(ji, "android")
        LogHelper.d(TAG, "setup UnifyWebView, isTablet: ${ZmDeviceUtils.isTabletNew(ws.getContext())}")
        // Exposed to page scripts as window.android_config. systemConfigInterfaceImpl must be
        // assigned before this line runs.
        ws.addJavascriptInterface(systemConfigInterfaceImpl, "android_config")
    }

    private fun registerObserver(block: (WebViewObserver) -> Unit) {
        // Applies the block to each observer of the bound controller. Nothing happens when no
        // controller is bound.
        controller?.getViewBindObservers()?.forEach(
            block
        )
    }

    internal val nativeImpl: WebViewEventListener?
        get() = controller!!.jniUseCase.getListener()

    private fun initWebView(context: Context) {
        try {
            webView = factory.createWebView(context)

            webView?.apply {
                isFocusableInTouchMode = true

                setOnVisibilityChangeListener(object : NestedScrollableWebView.VisibilityListener {
                    override fun onVisibilityChange(visible: Boolean) {
                        // Visibility changes that arrive before bindController are dropped, which
                        // keeps nativeImpl from throwing.
                        if (controller != null) {
                            nativeImpl?.onWebViewVisibilityChanged(visible)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            LogHelper.w(TAG, "genUnifyWebViewInternal fail!! exception: $e")
            webView = null
        }

        webView?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

        // Assigned even when the WebView failed, so bindController and unbindController can always
        // set its controller.
        systemConfigInterfaceImpl = UnifyWebViewSystemConfigInterfaceImpl(context)
        applyWebViewSettings()
        createEndTime = System.currentTimeMillis()
    }

    fun bindController(controller: UnifyWebViewController) {
        // Rebinding first detaches the previous controller, so it gets onViewUnbind before the new
        // one gets onViewBind.
        if (this.controller != null) {
            unbindController()
        }
        this.controller = controller
        systemConfigInterfaceImpl.controller = controller
        webChromeClient.controller = controller
        webViewClient.setController(controller)
        UnifyWebViewFacade.INSTANCE.getRegistry().register(this)
        onControllerBound()
    }

    fun attachTo(container: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        // A view can have only one parent, so the view is removed from its current one before
        // addView.
        parent?.let { p ->
            if (p is ViewGroup) {
                p.removeView(this)
            }
        }
        container.addView(this, layoutParams)
    }

    fun canGoBack(): Boolean = webView?.canGoBack() ?: false

    fun goBack() {
        webView?.goBack()
    }

    fun loadUrl(url: String) {
        // Only logs; the WebView still loads the url without a controller.
        if (controller == null) {
            LogHelper.e(TAG, "not bind controller!! call bindController() first!!")
        }
        // Tells the controller's JNI layer about the url before the WebView starts loading it.
        controller?.jniUseCase?.loadUrl(url)
        loadingAniEnd = 0
        webView?.loadUrl(url)
    }

    fun loadUrl(url: String, headers: Map<String, String> = HashMap()) {
        if (controller == null) {
            LogHelper.e(TAG, "not bind controller!! call bindController() first!!")
        }
        controller?.jniUseCase?.loadUrl(url)
        loadingAniEnd = 0
        webView?.loadUrl(url, headers)
    }

    fun reload() {
        loadingAniEnd = 0
        webView?.reload()
    }

    fun evaluateJavascript(script: String, callback: ValueCallback<String>? = null) {
        webView?.evaluateJavascript(script, callback)
    }

    fun getController(): UnifyWebViewController? = controller

    internal val webViewInternal: NestedScrollableWebView?
        get() = webView

    val realWebView: WebView?
        get() = webView

    val url: String
        get() = webView?.getUrl() ?: ""

    /**
     * Throws NullPointerException if the factory failed to create the WebView.
     */
    fun requireRealWebView(): WebView = webView!!

    /**
     * Nested scrolling state is delegated to the inner WebView; with no WebView it reads false and
     * setting it does nothing.
     */
    override fun isNestedScrollingEnabled(): Boolean =
        webView?.isNestedScrollingEnabled ?: false

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        webView?.isNestedScrollingEnabled = enabled
    }

    fun release() {
        // Unbinds and unregisters before destroy(), so nothing reaches a destroyed WebView through
        // the controller. The field still holds the destroyed instance afterwards.
        unbindController()
        UnifyWebViewFacade.INSTANCE.getRegistry().unregister(this)
        webView?.destroy()
    }

    fun dispatchLifecycle(state: Lifecycle.State) {
        webView?.updateLifecycleState(state)
    }

    fun clearBinding() {
        // Clears the controller from the config bridge and both clients. The bindController steps
        // are then undone, with unbindController running last.
        systemConfigInterfaceImpl.controller = null
        webChromeClient.controller = null
        webViewClient.setController(null as UnifyWebViewController?)
        UnifyWebViewFacade.INSTANCE.getRegistry().unregister(this)
        unbindController()
    }

    val webViewSettings: WebSettings? get() = webView?.settings

    /**
     * The block runs with the live WebSettings as receiver, after the defaults from
     * applyWebViewSettings, so it can override them. It is a no-op without a WebView.
     */
    fun setupWebViewSettings(block: WebSettings.() -> Unit) {
        webView?.let {
            val settings: WebSettings = it.getSettings()
            settings.block()
        }
    }

    fun setCustomOnClickErrorPageRefresh(callback: Runnable?) {
        this.customErrorRefreshAction = callback
    }

    fun setAfterClickErrorPageRefresh(callback: Runnable?) {
        this.afterErrorRefreshAction = callback
    }

    fun setAssetLoader(loader: WebViewAssetLoader?) {
        // The local asset loader is kept in the page client, separate from the offline loader set
        // below.
        webViewClient.setLocalAssetLoader(loader)
    }

    internal fun setOfflineAssetLoader(loader: WebViewAssetLoader?) {
        webViewClient.setOfflineAssetLoader(loader)
    }

    companion object {
        private const val TAG = "UnifyWebView"
    }
}
