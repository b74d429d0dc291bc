/*
 * Owns the single UnifyWebView used by the floating clinical-notes window and ties it to its
 * controller, the hybrid SDK and the JS message logic. initHybridSDK and initUnifyWebView set
 * things up, loadMinimizeUrl loads the page and release tears all of it down. Attachers place the
 * view and bind it to the controller in between. Sending the start-meeting script needs two
 * signals: the navigation callback marks the page finished, and the page's isReady message marks
 * the web side ready. Until both arrive, trySendStartMeetingJs only records a pending request.
 */
package us.zoom.clinical.notes.floatwebview

import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebViewClient
import us.zoom.ZoomHybridSDK.android.proto.ZoomHybridSDKProtos
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.business.common.CommonConfigManager
import us.zoom.clinical.notes.ClinicalNoteCommonDelegate
import us.zoom.clinical.notes.floatview.callback.FloatViewCallback
import us.zoom.clinical.notes.floatview.callback.FloatViewSimpleCallback
import us.zoom.clinical.notes.web.JsBridgeNotificationBuilder
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.jni.ZHybridSDK
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.UnifyWebViewData
import us.zoom.unifywebview.handler.ErrorHandler
import us.zoom.unifywebview.handler.NavigationHandler
import us.zoom.videomeetings.R

internal class FloatWebViewSaver(
    private val context: Context
) {

    companion object {
        private const val TAG = "FloatWebViewSaver"
    }

    /**
     * Created lazily by initUnifyWebView and cleared by release. While it is null,
     * checkWebViewInitialized reports an error and sendJs does nothing.
     */
    private var webView: UnifyWebView? = null

    /**
     * Set when the start-meeting script is requested before the page is ready. The ready callback
     * sends the script once and clears the flag.
     */
    private var waitToSendStartMeetingJs: Boolean = false
    /**
     * Set at the end of initUnifyWebView and cleared by release, which returns early while the
     * flag is false.
     */
    private var initialized = false

    private val unifyWebViewController: Lazy<UnifyWebViewController> = lazy {
        UnifyWebViewController()
    }

    /**
     * This fixed id is given to the web view so that attachers can find it among a parent's
     * children.
     */
    private val webViewId: Int = R.id.unifyWebViewStub
    private val webViewState = WebViewState()

    private val hybridSDK: Lazy<ZHybridSDK> = lazy {
        ZHybridSDK()
    }

    private val logic: Lazy<FloatWebViewLogic> = lazy {
        FloatWebViewLogic()
    }

    /**
     * Registered for events in initUnifyWebView and unregistered in release. Its data is forwarded
     * as JS through JsMessageHandler.
     */
    private val messageRouter = ClinicalNoteCommonDelegate(JsMessageHandler())

    private fun forceReleaseWhenError() {
        LogHelper.warn(TAG, "forceRealeaseWhenError")
        // Goes through the manager singleton rather than releasing this saver directly, so the
        // whole floating web view is torn down.
        FloatViewWebViewManger.INSTANCE.forceRelease()
    }

    private fun getAppContext(): Context {
        return context.applicationContext
    }

    private fun getHybridSDK(): ZHybridSDK {
        return hybridSDK.value
    }

    // 构造请求头信息
    private fun buildHeaders(): Map<String, String> {
        // A missing zak becomes an empty header value instead of the header being left out.
        // linkedMapOf keeps the header order as written.
        val zak = CommonConfigManager.getInstance().getService().digitalSignageZak ?: ""
        return linkedMapOf(
            "actionId" to "meeting",
            "zak" to zak,
            "x-zoom-app-device-type" to "mobile"
        )
    }

    private fun getLogic(): FloatWebViewLogic {
        return logic.value
    }

    private fun getUnifyWebViewController(): UnifyWebViewController {
        return unifyWebViewController.value
    }

    private fun getPreMeetingWebViewId(): String {
        // The controller's web view id serves as the service id for the app-info lookup and as the
        // hybrid SDK's pre-meeting web view id.
        return getUnifyWebViewController().webViewId
    }

    private fun sendStartMeetingJs() {
        // Before each start-meeting script, the current headers, including a freshly read zak, are
        // pushed to the hybrid SDK, so a zak changed since initHybridSDK is used.
        updateHeaders()
        val js = JsBridgeNotificationBuilder.NotificationToMiniBuilder
            .buildStartMeeting()
            .data
        // Nothing is sent when the builder yields no script.
        if (js != null) {
            LogHelper.info(TAG, "reallySendStartMeetingJs webViewState=$webViewState js=$js")
            sendJs(js)
        }
    }

    private fun updateHeaders() {
        LogHelper.info(TAG, "updateHeadersOfHybrid")
        val map = buildHeaders()
        getHybridSDK().updateSplitModeInMeetingWebViewRequestHeaderMap(map)
    }

    fun sendJs(js: String) {
        LogHelper.info(TAG, "reallySendJs js=$js")
        // Does nothing when no web view exists, for example after release.
        webView?.evaluateJavascript(js)
    }

    internal fun checkWebViewInitialized(): Boolean {
        val web = webView
        if (web == null) {
            // Reports an error instead of throwing, so callers such as attachTo just get false and
            // return.
            val r = RuntimeException("you should call initUnifyWebView at first")
            ErrorReporter.reportThrowable(r)
            return false
        }
        return true
    }

    internal fun getUnifyWebView(): UnifyWebView? {
        return webView
    }

    internal fun getWebViewTag(): Any? {
        // Attachers compare this value with their own tag to decide ownership.
        return webView?.tag
    }

    // UnifyWebView 使用的 View id
    internal fun getWebViewId(): Int {
        return webViewId
    }

    internal fun getWaitToSendStartMeetingJs(): Boolean {
        return waitToSendStartMeetingJs
    }

    internal fun getWebViewState(): WebViewState {
        return webViewState
    }

    internal fun getContext(): Context {
        return context
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun initHybridSDK() {
        LogHelper.info(TAG, "initHybridSDK")
        // The home URL comes from the same app-info lookup that loadMinimizeUrl uses, but here it
        // goes to the hybrid SDK together with the meeting headers.
        val homeUrl = ZappCommonWrapper.Builder.newBuilder()
            .setServiceId(getPreMeetingWebViewId())
            .getAppInfo(49)
            .homeUrl
        val builder = ZoomHybridSDKProtos.ZMHybridSDKSplitModeInitParams.newBuilder()
        val webViewConfig = ZoomHybridSDKProtos.ZMHybridSDKInMeetingWebViewConfig.newBuilder()
        webViewConfig.homeurl = homeUrl
        webViewConfig.putAllRequestheadermap(buildHeaders())
        builder.setInmeetingwebviewconfig(webViewConfig)
        builder.premeetingwebviewid = getPreMeetingWebViewId()
        // 标记业务类型
        builder.businesstype = 3
        // 设置会议中的title
        builder.inmeetingtitle =
            getAppContext().getString(R.string.zm_clinical_notes_tab_title_771655)
        // 设置通知栏文案
        builder.notificationcontent =
            getAppContext().getString(R.string.zm_clinical_notes_notification_title_771655)
        getHybridSDK().init(builder.build() as ZoomHybridSDKProtos.ZMHybridSDKSplitModeInitParams)
    }

    /**
     * 0. 初始化unifyWebView
     * 1. 向控制器设置初始化配置
     * 2. 向控制器注册各类消息处理
     */
    fun initUnifyWebView() {
        LogHelper.info(TAG, "initUnifyWebView")
        // Readiness and any pending send are reset first, so even a reused web view waits for a
        // new page finish and isReady before the start-meeting script goes out.
        webViewState.reset()
        waitToSendStartMeetingJs = false
        // An existing web view is kept rather than replaced; only a newly created view gets the id
        // assigned.
        val web = webView ?: UnifyWebView(getAppContext(), null).also {
            it.id = webViewId
            webView = it
        }
        web?.enableForceDark()
        web?.requestDisallowInterceptTouchEvent(false)
        getUnifyWebViewController()
            .initConfig = (
                UnifyWebViewData.InitConfig(
                    45,
                    TAG
                )
            )
        // 设置webView加载成功，或者加载失败的监听
        getUnifyWebViewController().addHandler(object : NavigationHandler {
            override fun onNavigateFinished(v: UnifyWebView, url: String) {
                // Supplies the page-finished half of WebViewState.isReady.
                getWebViewState().onPageFinished(url)
            }
        })

        getUnifyWebViewController().addHandler(object : ErrorHandler {
            override fun onResourceError(
                webView: UnifyWebView,
                request: WebResourceRequest?,
                error: WebResourceError?
            ): Boolean {
                val isForMainFrame = request?.isForMainFrame
                LogHelper.warn(TAG, "onReceivedError url=${request?.url}" +
                        " isForMainFrame=$isForMainFrame errorCode=$error")
                // Releases on any error for a main-frame request, and on connection or host-lookup
                // errors for any request. For example, a failed image with ERROR_HOST_LOOKUP still
                // releases, while a failed image with another error code returns false.
                if ((
                        isForMainFrame == true &&
                                error != null
                        ) ||
                    (error != null &&
                            (error.errorCode == WebViewClient.ERROR_CONNECT ||
                                    error.errorCode == WebViewClient.ERROR_HOST_LOOKUP))) {
                    forceReleaseWhenError()
                    return true
                }
                return false
            }

            override fun onResourceResponse(
                webView: UnifyWebView,
                request: WebResourceRequest?,
                response: WebResourceResponse?
            ): Boolean {
                val isForMainFrame = request?.isForMainFrame
                LogHelper.warn(TAG, "onReceivedHttpError url=${request?.url}" +
                        " isForMainFrame=$isForMainFrame errorCode=$response")
                // Any non-null response for a main-frame request releases and returns true.
                // Responses for subresources return false.
                if (isForMainFrame == true &&
                    response != null) {
                    forceReleaseWhenError()
                    return true
                }
                return false
            }
        })
        getLogic().setReadyCallback(object : FloatViewSimpleCallback {
            // Runs on the page's isReady message. It marks the web side ready and flushes a
            // pending start-meeting script without checking pageFinished.
            override fun onEnd() {
                LogHelper.warn(TAG, "onWebReady waitToSendStartMeetingJs=$waitToSendStartMeetingJs")
                webViewState.markWebReady()
                if (waitToSendStartMeetingJs) {
                    sendStartMeetingJs()
                    waitToSendStartMeetingJs = false
                }
            }

            // Carries the JS replies that FloatWebViewLogic builds for handled messages.
            override fun onNotice(js: String?) {
                if (js != null) { // 往Js发送消息
                    sendJs(js)
                }
            }
        })
        // 向控制器注册消息处理
        getUnifyWebViewController().addHandler(getLogic())
        messageRouter.registerPtEvents(
            arrayListOf(
                144,
                1
            )
        )
        initialized = true
    }

    // 加载页面
    fun loadMinimizeUrl() {
        // Loads the same home URL directly, with actionId minimize instead of meeting. Nothing
        // loads when the web view is absent.
        val homeUrl = ZappCommonWrapper.Builder.newBuilder()
            .setServiceId(getPreMeetingWebViewId())
            .getAppInfo(49)
            .homeUrl
        webView?.let {
            val zak = CommonConfigManager.getInstance().getService().digitalSignageZak ?: ""
            val headers = linkedMapOf(
                "actionId" to "minimize",
                "zak" to zak,
                "x-zoom-app-device-type" to "mobile"
            )
            LogHelper.info(TAG, "loadUrl=$homeUrl")
            it.loadUrl(homeUrl, headers)
        }
    }

    fun release() {
        LogHelper.info(TAG, "release")
        // This makes release do nothing when called twice or before initialization.
        if (!initialized) {
            return
        }
        // Cleared first, so a late isReady message no longer marks readiness or sends replies.
        getLogic().setReadyCallback(null)
        getHybridSDK().unInit()
        webView?.release()
        // From here on, checkWebViewInitialized fails and attachers stop adding the view until
        // initUnifyWebView runs again.
        webView = null
        getUnifyWebViewController().reset()
        messageRouter.unregisterPtEvents()
        webViewState.reset()
        waitToSendStartMeetingJs = false
        initialized = false
    }

    // 页面就绪时直接发送开始会议的JS，否则等待就绪后再发送
    fun trySendStartMeetingJs() {
        LogHelper.info(TAG, "trySendStartMeetingJs webViewState=$webViewState")
        // Suppose the page has finished but no isReady has arrived: the check is false, so the
        // flag is set, and the later isReady callback sends the script. If isReady came first and
        // the page finished afterwards, this call sends directly.
        if (webViewState.isReady()) {
            sendStartMeetingJs()
        } else {
            waitToSendStartMeetingJs = true
        }
    }

    internal fun setWebViewTag(tag: String) {
        webView?.tag = tag
    }

    internal fun setWaitToSendStartMeetingJs(value: Boolean) {
        waitToSendStartMeetingJs = value
    }

    // 将webView绑定到控制器
    fun unbindController() {
        // Despite its name, this binds the web view to the controller. attachTo calls it on every
        // attach.
        webView?.bindController(getUnifyWebViewController())
    }

    // 设置webview的事件回调
    fun setWebViewCallback(callback: FloatViewCallback) {
        // Events on this callback come from FloatWebViewLogic's showMinimize, endMeeting and
        // toListWeb branches.
        getLogic().setEventCallback(callback)
    }

    /**
     * Two flags, and isReady needs both. reset clears both and is used by initUnifyWebView and
     * release.
     */
    internal class WebViewState {

        // The UI that really show the web content is ready.
        private var webReady = false

        // Page just finished to load.
        private var pageFinished = false

        fun isReady(): Boolean {
            return webReady && pageFinished
        }

        fun onPageFinished(url: String) {
            setPageFinished(true)
            LogHelper.info(TAG, "setPageFinish=true, url=$url")
        }

        fun isWebReady(): Boolean {
            return webReady
        }

        fun setWebReady(webReady: Boolean) {
            this.webReady = webReady
            LogHelper.info(TAG, "setWebReady=$webReady")
        }

        private fun setPageFinished(pageFinished: Boolean) {
            this.pageFinished = pageFinished
        }

        fun markWebReady() {
            setWebReady(true)
        }

        fun reset() {
            setWebReady(false)
            setPageFinished(false)
        }
    }

    class JsMessageHandler : ClinicalNoteCommonDelegate.CommonDelegateCallback {
        override fun onDataReady(data: JsResponse) {
            // Non-null data is sent through the manager singleton's sendJs rather than through a
            // saver reference.
            val js = data.getData()
            if (js != null) {
                FloatViewWebViewManger.INSTANCE.sendJs(js)
            }
        }
    }
}
