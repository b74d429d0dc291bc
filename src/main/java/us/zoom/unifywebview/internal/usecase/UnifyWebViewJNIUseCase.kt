/*
 * Connects one web view controller to a native instance that NativeUniteManager creates. setup
 * creates the instance, registers JniCallback so native code can drive navigation, scripts,
 * cookies, error pages and new windows or dialogs on the controller's web view, then combines it
 * with the saved init config. Events from the web side go back to native through the listener
 * taken from that instance. Three nested observers, added as child use cases, forward web
 * messages, lifecycle creation and time-format or time-zone changes. setup must run before
 * anything reads the lateinit service or savedInitConfig, and destroy undoes setup in reverse
 * order.
 */
package us.zoom.unifywebview.internal.usecase

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import us.zoom.core.helper.AppContextProvider
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.unifywebview.UniteWebViewHealthMonitorHelper
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.UnifyWebViewData
import us.zoom.unifywebview.UnifyWebViewUtil
import us.zoom.unifywebview.handler.ErrorHandler
import us.zoom.unifywebview.handler.UrlInterceptHandler
import us.zoom.unifywebview.internal.CookieHelper
import us.zoom.unifywebview.internal.UnifyWebViewServiceImpl
import us.zoom.unifywebview.internal.observer.ControllerObserver
import us.zoom.unifywebview.internal.observer.TimeChangeListener
import us.zoom.unifywebview.internal.observer.WebViewObserver
import us.zoom.unite.base.PermissionCallback
import us.zoom.unite.base.WebViewCallback
import us.zoom.unite.base.WebViewEventListener
import us.zoom.unite.jni.NativeUniteInstance
import us.zoom.unite.jni.NativeUniteManager

class UnifyWebViewJNIUseCase(
    private val controller: UnifyWebViewController,
) : CompositeUseCase() {

    /**
     * Set to true only as the last step of setup and cleared first in destroy; while false,
     * getWebViewId returns an empty id and destroy only logs.
     */
    private var initialized = false

    /**
     * Lateinit, assigned in setup; reading it earlier, for example from onReceiveWebMessage,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var service: NativeUniteInstance

    /**
     * Taken from the native instance in setup and replaceable through setListener; every event
     * forwarded to native goes through it, so a null listener silently drops them.
     */
    private var listener: WebViewEventListener? = null

    /**
     * Read by onViewBound, so a view bound before setup throws because this lateinit value is
     * still unset.
     */
    lateinit var savedInitConfig: UnifyWebViewData.InitConfig

    /**
     * Exists only between setup and destroy; every use is null-safe, so calls outside that window
     * do nothing.
     */
    private var healthMonitor: UniteWebViewHealthMonitorHelper? = null

    /**
     * Its profile is set to the native instance id in setup and reset in destroy, so cookie calls
     * act on that instance's profile.
     */
    private val cookieHandler: CookieHelper = CookieHelper("")
    private val jniCallback: JniCallback = JniCallback()
    private val webMessageObserver = WebMessageObserver()
    private val lifecycleObserver = LifecycleObserver()
    private val timeObserver = TimeObserver()

    companion object {
        private const val TAG = "UnifyWebViewJNIUseCase"
    }

    /**
     * Adds the three observers to the CompositeUseCase base as child use cases, each with its own
     * register and unregister.
     */
    init {
        addUseCase(webMessageObserver)
        addUseCase(lifecycleObserver)
        addUseCase(timeObserver)
    }

    /**
     * Passed to the native init call; each override either routes a native request to the
     * controller's web view or bridge use case, or does nothing or returns a fixed value.
     */
    inner class JniCallback : WebViewCallback {
        override fun navigate(param: ZmHybridProtos.NavigateParam) {
            LogHelper.i(TAG, "navigate: ${param.url}, headerKeys=${param.headers.headersMap.keys}")
            controller.webViewUseCase.loadUrl(param.url, param.headers.headersMap)
        }

        /**
         * Domains are updated before the load starts, so the bridge already holds the new allow or
         * deny list when the page begins loading.
         */
        override fun navigateWithDomains(param: ZmHybridProtos.NavigateParamWithDomains) {
            controller.bridgeUseCase.updateDomains(param.domainsList, param.isAllowDomains)
            controller.webViewUseCase.loadUrl(param.url, param.headers.headersMap)
        }

        /**
         * Always returns an empty headers message.
         */
        override fun getHttpsHeaders(): ZmHybridProtos.HttpsHeaders {
            return ZmHybridProtos.HttpsHeaders.newBuilder().build()
        }

        /**
         * The argument is run as JavaScript in the current page, not loaded as a URL.
         */
        override fun loadUrl(jsScript: String) {
            controller.webViewUseCase.executeJavaScript(jsScript)
        }

        override fun getHomeUrl(): String {
            return controller.webViewUseCase.getHomeUrl()
        }

        override fun getUrl(): String {
            return controller.webViewUseCase.getCurrentUrl()
        }

        /**
         * Clears only the cookies for the current URL; the native instance itself is released in
         * destroy.
         */
        override fun release() {
            cookieHandler.clearCookies(controller.webViewUseCase.getCurrentUrl())
        }

        override fun clearCache() {
            // no impl
        }

        override fun refresh() {
            controller.webViewUseCase.reload()
        }

        override fun showAlert(title: String, message: String, force: Boolean) {
            //no impl
        }

        /**
         * Null entries are dropped, and updateDomains gets a single argument here, unlike the
         * navigate and local-path calls.
         */
        override fun setPermissions(permissions: Array<out String?>) {
            controller.bridgeUseCase.updateDomains(permissions.filterNotNull())
        }

        override fun setInteractive(interactive: Boolean) {
            //no impl
        }

        override fun checkPermissions(
            permissions: Array<out String?>?,
            permissionCallback: PermissionCallback?
        ): Boolean {
            // Always false, and permissionCallback is never invoked.
            return false
        }

        override fun requestPermissions(
            permissions: Array<out String?>?,
            permissionCallback: PermissionCallback?
        ): Boolean {
            // Always false, and permissionCallback is never invoked.
            return false
        }

        override fun onDownloadProgress(progress: Int, fileSize: Long, downloaded: Long) {
            // no impl
        }

        override fun loadLocalPath(localPathInfo: ZmHybridProtos.LocalPathInfo) {
            // Same ordering as navigateWithDomains: the domain list is applied before the local
            // path loads.
            controller.bridgeUseCase.updateDomains(localPathInfo.domainsList, localPathInfo.isAllowDomains)
            controller.webViewUseCase.loadLocalPath(localPathInfo)
        }

        override fun openDialog(
            name: String,
            value: String,
            domain: String,
            path: String,
            secure: Boolean,
            httpOnly: Boolean
        ) {
            // Writes a cookie built from these fields, scoped to the web view's current URL.
            cookieHandler.setCookie(
                controller.webViewUseCase.getCurrentUrl(),
                name, value, domain, path, secure, httpOnly
            )
        }

        override fun getPerformanceMetrics(): ZmHybridProtos.PerformanceMetrics {
            return controller.webViewUseCase.getPerformanceMetrics()
        }

        override fun onProgress(themeColor: Int) {
            // The int received as progress is applied as the web view's background color.
            controller.webViewUseCase.setBackgroundBkColor(themeColor)
        }

        override fun showErrorPage(param: ZmHybridProtos.ShowErrorPageParam) {
            showErrorPageImpl(param.title, param.errorInfo, param.errorCode)
        }

        override fun setZmdfFolderMap(key: String, folderName: String, folderPath: String) {
            // no impl
        }

        override fun onFileSaved(key: String, folderName: String, folderPath: String) {
            // Passes the three strings to removeCookie along with the current URL.
            cookieHandler.removeCookie(controller.webViewUseCase.getCurrentUrl(), key, folderName, folderPath)
        }

        override fun onUrlUpdated(url: String) {
            // Hands the new URL to the controller as a message.
            controller.sendMessage(url)
        }

        private fun loadDialogUrl(
            dialogParam: ZmHybridProtos.UnifyWebViewDialogParam,
            webView: UnifyWebView
        ) {
            // Headers are used only when present and non-empty; a header count of 0 takes the
            // plain loadUrl path.
            if (dialogParam.requestHeaders != null && dialogParam.requestHeaders.headersCount > 0) {
                webView.loadUrl(dialogParam.openUrl, dialogParam.requestHeaders.headersMap)
            }else {
                webView.loadUrl(dialogParam.openUrl)
            }
        }

        /**
         * Builds a second controller and view in the host's context and returns the new view's id.
         * It returns an empty id when there is no context or the container is not RESUMED. If
         * getHost() is null, the view is still created and its id returned.
         */
        override fun getNewWindowUrl(param: ZmHybridProtos.OpenUrlWithNewWindowParam): String {
            val containerState = controller.getContainerState()
            val context = UnifyWebViewUtil.INSTANCE.getContext(containerState)
            if (context == null) {
                LogHelper.e(TAG, "openUrlWithNewWindow context of the lifecycleOwner is null")
                return ""
            }
            // A null containerState also fails this check, because a null state is never equal to
            // RESUMED.
            if (containerState?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
                LogHelper.e(TAG, "openUrlWithNewWindow called when the host is not active")
                return ""
            }

            val subController = UnifyWebViewController().apply {
                loadUrl(param.moduleType, param.instName)
            }
            val view = UnifyWebView(context).apply {
                bindController(subController)
            }

            // Loads the URL only when the field is set and not empty; otherwise the new view is
            // returned without a page.
            if (param.hasOpenUrl() && !StringUtils.isEmptyOrNull(param.openUrl)) {
                view.loadUrl(param.openUrl)
            }

            UnifyWebViewServiceImpl.INSTANCE.getHost()?.openWebView(
                containerState,
                subController.webViewId
            )
            return subController.webViewId
        }

        /**
         * Same precondition as getNewWindowUrl, but the host opens the view as a dialog whose
         * heights come from the request ratios.
         */
        override fun getDialogContent(param: ZmHybridProtos.UnifyWebViewDialogParam): String {
            val containerState = controller.getContainerState()
            val context = UnifyWebViewUtil.INSTANCE.getContext(containerState)

            if (context == null) {
                LogHelper.e(TAG, "createWebViewDialog context of the lifecycleOwner is null")
                return ""
            }

            if (containerState?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
                LogHelper.e(TAG, "createWebViewDialog called when the host is not active")
                return ""
            }

            val subController = UnifyWebViewController().apply {
                // The sub-controller gets an empty instance name, unlike the new-window path,
                // which passes param.instName.
                loadUrl(param.moduleType, "")
            }
            val view = UnifyWebView(context).apply {
                bindController(subController)
            }

            if (!StringUtils.isEmptyOrNull(param.openUrl)) {
                // Defers the load to a later pass of the view's message queue; loadDialogUrl picks
                // headers or no headers.
                view.post {
                    loadDialogUrl(param, view)
                }
            }

            val dialogParam = UnifyWebViewData.UnifyWebViewDialogParam(param)
            // Only ratios in (0, 1] are applied; for example, a content height of 2000 px with
            // ratio 0.5 gives minHeight 1000, while 0 or 1.2 leave the default.
            if (param.minHeightRatio > 0f && param.minHeightRatio <= 1f) {
                val contentHeight = UiUtils.getContentHeight(context)
                dialogParam.minHeight = (contentHeight * param.minHeightRatio).toInt()
            }
            // Same rule as minHeight; for example, a content height of 2000 px with ratio 0.8
            // gives maxHeight 1600.
            if (param.maxHeightRatio > 0f && param.maxHeightRatio <= 1f) {
                val contentHeight = UiUtils.getContentHeight(context)
                dialogParam.maxHeight = (contentHeight * param.maxHeightRatio).toInt()
            }

            UnifyWebViewServiceImpl.INSTANCE.getHost()?.openWebViewDialog(
                containerState,
                subController.webViewId,
                dialogParam
            )
            return subController.webViewId
        }

    }

    /**
     * Notifies the listener while the instance is still alive, uncombines before uninit (the
     * reverse of setup's init then combine), resets the cookie profile and then releases the
     * instance. A second call only logs.
     */
    fun destroy() {
        if (initialized) {
            initialized = false
            listener?.onInstDestroyed()
            service.getNativeApi().uncombine()
            service.getNativeApi().uninit()
            cookieHandler.resetProfile()
            NativeUniteManager.getInstance().releaseInstance(service)
            healthMonitor = null
        } else {
            LogHelper.e(TAG, "destroy but not call init before!!")
        }
    }

    /**
     * Order matters: the instance must exist before its id becomes the cookie profile and before
     * the callback is registered, and combine receives the config only after init has registered
     * jniCallback.
     */
    fun setup(initConfig: UnifyWebViewData.InitConfig) {
        service = NativeUniteManager.getInstance().createInstance()
        listener = service.getEventListener()
        savedInitConfig = initConfig

        cookieHandler.setProfile(service.getId())

        val enableVerifySourceUrl = savedInitConfig.enableVerifySourceURL

        service.getNativeApi().init(jniCallback)
        service.getNativeApi().combine(
            ZmHybridProtos.UnifyWebViewInitPara.newBuilder()
                .setUnifyWebViewAppType(savedInitConfig.appType)
                .setInstName(savedInitConfig.instName)
                .setHomeUrl(savedInitConfig.homeUrl)
                .setEnableVerifySourceURL(enableVerifySourceUrl)
                .setIsWindowOpenEnabled(savedInitConfig.isWindowOpenEnabled)
                .setIsBlankPageDetectionEnabled(savedInitConfig.isBlankPageDetectionEnabled)
                .build()
        )

        // Runs before initialized is set to true, so a listener that calls getWebViewId
        // synchronously here gets an empty id.
        listener?.onInstCreated(true)
        healthMonitor = UniteWebViewHealthMonitorHelper()
        initialized = true
    }

    /**
     * Returns the native instance id, or an empty string with an error log if setup has not run.
     */
    fun getWebViewId(): String {
        if (!initialized) {
            LogHelper.e(
                TAG,
                "instName=${controller.url}, try getWebViewId() without setup() first!! return empty"
            )
            return ""
        }

        return service.getId()
    }

    fun getListener(): WebViewEventListener? {
        return listener
    }

    /**
     * Replacing the listener redirects all later forwarding, including onInstDestroyed in destroy
     * and the time-change events.
     */
    fun setListener(target: WebViewEventListener?) {
        listener = target
    }

    fun onUrlUpdated(url: String) {
        // Schedules a blank-page check for the URL; unlike JniCallback.onUrlUpdated, nothing is
        // sent to the controller.
        healthMonitor?.scheduleBlankPageCheck(url)
    }

    fun onFileSaved(key: String, folderName: String, folderPath: String) {
        // Forwards the three strings to the native listener's setZmdfFolderMap.
        listener?.setZmdfFolderMap(key, folderName, folderPath)
    }

    // Sets the language cookie for the host of the given url
    fun loadUrl(url: String) {
        // If the URL has no host, the domain becomes empty and the cookie is still written with
        // the current app language.
        val urlObj = Uri.parse(url)
        val lang = UnifyWebViewUtil.INSTANCE.getGlobalLang(AppContextProvider.getAppContext())
        val domain = urlObj.host ?: ""
        cookieHandler.setCookie(url, "_zm_lang", lang, domain, "/", httpOnly = true, sameSiteStrict = false)
    }

    fun showErrorPageImpl(title: String?, errorInfo: String?, errorCode: Int?) {
        // The first ErrorHandler that returns true consumes the error and no page is shown;
        // otherwise the default error page gets the title as its url argument.
        for(interceptor in controller.findHandlers(ErrorHandler::class.java)){
            if(interceptor.onLogMessage(title, errorCode, errorInfo)){
                return
            }
        }

        controller.webViewUseCase.runOnView {
            it.showErrorPage(
                url = title,
                errorDesc = errorInfo,
                errCode = errorCode,
            )
        }
    }

    fun hideErrorPageImpl() {
        controller.webViewUseCase.runOnView {
            it.hideErrorPage()
        }
    }

    /**
     * Registers as a view-bind observer, so it can apply window settings when a view is bound and
     * route incoming web messages.
     */
    private inner class WebMessageObserver : UnifyWebViewUseCaseApi,
        WebViewObserver {
        override fun register() {
            controller.getViewBindObservers().add(this)
        }

        override fun unregister() {
            controller.getViewBindObservers().remove(this)
        }

        override fun onViewBound(view: UnifyWebView) {
            // Multiple-window settings are enabled only when the saved config allows window.open.
            if (savedInitConfig.isWindowOpenEnabled) {
                view.webViewSettings?.setSupportMultipleWindows(true)
                view.webViewSettings?.setJavaScriptCanOpenWindowsAutomatically(true)
            }

            // Before setup, healthMonitor is null and nothing is bound; getWebViewId would
            // otherwise log and return an empty id.
            healthMonitor?.bind(view.webViewInternal, getWebViewId())
        }

        override fun onReceiveWebMessage(data: String, url: String) {
            for(handler in controller.findHandlers(
                UrlInterceptHandler::class.java)
            ){
                // The first UrlInterceptHandler that returns true stops delivery, and the message
                // never reaches the native listener.
                if(handler.shouldInterceptUrl(UnifyWebViewData.ErrorInfo(data, service.getId(), url))){
                    LogHelper.i(TAG, "instName=${controller.url}, onReceiveWebMessage, custom interceptor handle it")
                    return
                }
            }

            listener?.onRecvWebMessage(data, url)
        }
    }

    /**
     * onStart and onStop only call super; onCreate additionally hands the owner to the health
     * monitor, if one exists.
     */
    private inner class LifecycleObserver : ControllerObserver, UnifyWebViewUseCaseApi {
        override fun register() {
            controller.getControllerObservers().add(this)
        }

        override fun unregister() {
            controller.getControllerObservers().remove(this)
        }

        override fun onStart() {
            super.onStart()
        }

        override fun onStop() {
            super.onStop()
        }

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            // Ignored when onCreate fires before setup or after destroy, because healthMonitor is
            // null then.
            healthMonitor?.setLifecycleOwner(owner)
        }
    }

    /**
     * Registered on the shared service singleton, and reads getListener() at each event, so the
     * current listener at that moment receives time changes.
     */
    private inner class TimeObserver: UnifyWebViewUseCaseApi, TimeChangeListener {
        override fun register() {
            UnifyWebViewServiceImpl.INSTANCE.addObserver(this)
        }

        override fun unregister() {
            UnifyWebViewServiceImpl.INSTANCE.removeObserver(this)
        }

        override fun onTimeFormatChanged(is24HourFormat: Boolean) {
            getListener()?.onTimeFormatChanged(is24HourFormat)
        }

        override fun onTimeZoneChanged(timeZone: String, offset: Long) {
            getListener()?.onTimeZoneChanged(timeZone, offset)
        }
    }
}
