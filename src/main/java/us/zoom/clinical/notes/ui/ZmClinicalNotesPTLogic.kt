/*
 * Hosts the clinical notes hybrid page in a fragment. It opens a Zapp app in the safe web view and
 * lets the view model handle the page's JS calls first. It also relays notifications both ways
 * between this page and a floating small-window web view managed by FloatViewWebViewManger.
 * onCreateView registers the push listener, LiveData observers and PT events, and onDestroyView
 * removes them and releases the web view and float view. Open-app results and main-frame or
 * connection load errors all go to showOrHideErrorUI, whose retry runs openZApp again.
 */
package us.zoom.clinical.notes.ui

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import java.util.Objects
import unnamed.AppHelper
import us.zoom.apps.framework.internal.BaseAppFragment
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.apps.framework.internal.sink.AppSink
import us.zoom.bridge.ServiceBridge
import us.zoom.business.common.CommonConfigManager
import us.zoom.clinical.notes.ClinicalNoteCommonDelegate
import us.zoom.clinical.notes.ClinicalNoteHybridHelper
import us.zoom.clinical.notes.ZmClinicalNoteServiceImpl
import us.zoom.clinical.notes.floatview.callback.FloatViewCallback
import us.zoom.clinical.notes.floatwebview.FloatViewWebViewManger
import us.zoom.clinical.notes.web.JsBridgeNotificationBuilder
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.cookie.ZmCookieManager
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.core.WebViewHelper
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.hybrid.safeweb.jsbridge.JsBridgeHelper
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.logic.UniteUi
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper
import us.zoom.unite.wrapper.UniteWebClient
import us.zoom.videomeetings.R
import us.zoom.zapp.common.jni.OpenAppParam
import us.zoom.zapp.protos.ZappProtos

/**
 * Receives clinical note push events through PushNotifyListener, but only while registered between
 * onCreateView and onDestroyView.
 */
class ZmClinicalNotesPTLogic<F : Fragment>(fragment: F, ui: UniteUi) :
    BaseAppFragment<F>(fragment, ui), ZmClinicalNoteServiceImpl.PushNotifyListener {

    companion object {
        const val TAG = "ZmClinicalNotesPTLogic"

        @JvmStatic
        fun checkLaunchFromMainTab(bundle: Bundle?): Boolean {
            return bundle?.getBoolean("is_launch_from_main_tab", false) == true
        }
    }


    /**
     * Lazy, so ViewModelProvider is first touched only when the view model is used. It is scoped
     * to the attached fragment, so the same instance outlives that fragment's configuration
     * changes.
     */
    private val viewModel: ClinicalNotesViewModel by lazy {
        ViewModelProvider(mAttachedFragment)[ClinicalNotesViewModel::class.java]
    }

    private var cookieKey : String? = null

    /**
     * Callbacks from the shared delegate. A reset dismisses the screen only for standalone
     * launches; a page hosted from the main tab stays open. Data the delegate prepares is
     * forwarded to the page.
     */
    private val entranceHelper =
        ClinicalNoteCommonDelegate(object : ClinicalNoteCommonDelegate.CommonDelegateCallback {
            override fun onEntranceReset() {
                LogHelper.info(TAG, "onEntranceClosed")
                if (!checkLaunchFromMainTab(mAttachedFragment.arguments)) {
                    mUi.dismiss()
                }
            }

            override fun onDataReady(jsResponse: JsResponse) {
                postMsgToJs(jsResponse)
            }
        })

    /**
     * Observers are tied to viewLifecycleOwner, so this must run after the view exists;
     * onCreateView calls it after super.onCreateView.
     */
    private fun bindLiveData() {
        viewModel.meetingStarted.observe(mAttachedFragment.viewLifecycleOwner, Observer {
            refreshUi()
            tryCallStartMeeting()
        })

        viewModel.minimizeValue.observe(mAttachedFragment.viewLifecycleOwner, Observer {
            // Throws if a null minimize value is ever posted.
            loadPage(it!!)
        })
    }

    /**
     * Asks the float view to start a meeting only when no meeting number is currently known,
     * meaning the number is an empty string.
     */
    private fun tryCallStartMeeting() {
        LogHelper.info(TAG, "reallyTryCallStartMeeting")
        if (ClinicalNotesViewModel.getNowMeetingNumber().isEmpty()) {
            FloatViewWebViewManger.INSTANCE.sendStartMeetingJs()
        }
    }

    /**
     * Does nothing when internalAppSink is null. Otherwise it reads the app info, flushes cookies
     * so they are persisted before the app page loads, and invokes the open with the sink as
     * callback.
     */
    private fun openZApp() {
        val openAppCallback = internalAppSink
        if (openAppCallback != null) {
            val appInfo: ZappProtos.ZoomLabAppInfo =
                ZappCommonWrapper.Builder.newBuilder().setServiceId(safeWebViewWrapper.getBridgeId()).getAppInfo(49)
            LogHelper.debug(TAG, "openApp,[url:${appInfo.homeUrl}], [appId:${appInfo.appId}]")
            ZmCookieManager.getInstance().flush()
            // requireNonNull throws NullPointerException if the app info lacks an appId or
            // homeUrl.
            val openAppParam = OpenAppParam(
                Objects.requireNonNull(appInfo.appId),
                0,
                0,
                "list",
                targetUrl = Objects.requireNonNull(appInfo.homeUrl)
            )
            ZappCommonWrapper.Builder.newBuilder().setServiceId(safeWebViewWrapper.getBridgeId())
                .invokeWithParams(openAppParam, openAppCallback)
        }
    }

    /**
     * A failed result shows the error UI with its error code; a successful one hides any earlier
     * error. The web view's accessibility description is set either way.
     */
    override fun logOpenAppResult(openAppResult: ZappProtos.OpenAppResult) {
        super.logOpenAppResult(openAppResult)
        showOrHideErrorUI(
            openAppResult.bSuccess.not(),
            openAppResult.errorCode
        )
        safeWebView?.let {
            it.contentDescription =
                it.context.getString(R.string.zm_clinical_notes_tab_title_771655)
        }
    }


    override fun createJsClient(): ZmJsClient {
        return ZmJsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment)
            .build()
    }

    /**
     * Runs on navigation: opens the app, drops any stale float layout, then installs the
     * float-view callbacks. onDestroyView clears these callbacks again.
     */
    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()
        LogHelper.debug(TAG, "executeBusinessForNavigate: ")
        openZApp()
        //更新UI
        refreshUi()
        FloatViewWebViewManger.INSTANCE.setCallEvent(object : FloatViewCallback {
            override fun onStart() {
                // The small window has started, so its container in the UI is restored.
                val ui = mUi as? ClinicalNotesPtUi
                ui?.restoreFloatLayout()
            }

            override fun onUrlChanged(url: String) {
                //小窗口的界面发生了切换
                postMsgToJs(JsBridgeNotificationBuilder.NotificationToListBuilder.buildFromMinimizeWeb(url))
            }

            override fun onMessage(url: String) {
                LogHelper.debug(TAG, "receive onEndMeeting")
                //产生了会议结束事件
                loadPageFromUrl(url)
                //尝试删除小窗口View
                refreshUi()
            }
        })
    }


    /**
     * Tells the page it is visible again; delivery follows the postMsgToJs rules.
     */
    fun onPageResume() {
        LogHelper.debug(TAG, "onPageResume")
        //通知到PT页面页面可见
        postMsgToJs(JsBridgeNotificationBuilder.NotificationToListBuilder.buildShow())
    }

    override fun getNewWebClient(): UniteWebClient {
        // requireNonNull throws if no UI is attached when the client is created.
        return WebClient(
            this,
            Objects.requireNonNull(mUi)
        )
    }

    /**
     * Both the tag and the unite name resolve to TAG.
     */
    override fun getTag(): String {
        return uniteName
    }

    override fun getUniteName(): String {
        return TAG
    }

    override fun initWebSettingsPreNavigate(zmSafeWebView: ZmSafeWebView) {
        super.initWebSettingsPreNavigate(zmSafeWebView)
        val zmSafeWebSettings = zmSafeWebView.settings
        zmSafeWebSettings.javaScriptEnabled = true
        // Fixed at 100 so the page text ignores the system font scale.
        zmSafeWebSettings.textZoom = 100
        // Every call exposes isFromFirstPage to the page, reflecting the main-tab launch flag at
        // call time.
        zmSafeWebView.setJsInterface(JsBridgeHelper.create {
            val params = HashMap<String, Boolean>()
            params["isFromFirstPage"] = checkLaunchFromMainTab(mAttachedFragment.arguments)
            params
        })
    }

    /**
     * The view model sees each JS request first; only requests it does not intercept fall through
     * to the base handling.
     */
    override fun interceptSinkJs(zmJsRequest: ZmJsRequest): UniteSafeWebViewWrapper.JsInterceptResult {
        val result = viewModel.handleJs(zmJsRequest)
        if (result.intercepted) {
            return UniteSafeWebViewWrapper.JsInterceptResult(true, result.response)
        }
        return super.interceptSinkJs(zmJsRequest)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle)
        val ptApp =
            AppHelper.getBridgeInstance(
                TAG,
                "onCreateView",
                arrayOf<Any>(),
                IZClinicalNoteService::class.java
            )
        // The push listener is registered only when the bridged service is the concrete
        // implementation.
        if (ptApp is ZmClinicalNoteServiceImpl) {
            ptApp.registerZPNSListener(this)
        }
        // Main-tab hosting keeps ViewPager from stealing the web view's touch gestures; standalone
        // launches are locked to portrait instead.
        if (checkLaunchedFromMainTab()) {
            setTouchInterception(true)
        }
        if (!checkLaunchFromMainTab(mAttachedFragment.arguments)) {
            mAttachedFragment.activity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        bindLiveData()
        //注册事件
        entranceHelper.registerPtEvents(arrayListOf(144))
        return onCreateView
    }

    fun checkLaunchedFromMainTab(): Boolean {
       return checkLaunchFromMainTab(mAttachedFragment.arguments)
    }

    /**
     * Teardown mirrors onCreateView: touch interception is cleared, the web view released, float
     * callbacks removed, PT events and the push listener unregistered.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogHelper.info(TAG, "onDestroyView")
        if (checkLaunchedFromMainTab()) {
            setTouchInterception(false)
        }
        val view = safeWebViewWrapper.getWebView()

        // Cookies are removed only when a web view existed to release.
        if (view != null) {
            WebViewHelper.releaseWebView(view)
            cookieKey?.let {
                ZmCookieManager.getInstance().removeCookies(it)
            }
        }

        //释放小窗口
        FloatViewWebViewManger.INSTANCE.setCallEvent(null)
        // The small window is always detached from its parent, but fully released only when no
        // meeting is in progress, so an ongoing meeting keeps its float view.
        FloatViewWebViewManger.INSTANCE.tryRemoveSmallFromParent()
        if (!ClinicalNoteHybridHelper.INSTANCE.isMeetingInProgress()) {
            FloatViewWebViewManger.INSTANCE.forceRelease()
        }
        //取消事件
        entranceHelper.unregisterPtEvents()
        // Looks the service up through ServiceBridge; like registration, unregistering only
        // applies to the concrete implementation.
        val service = ServiceBridge.getInstance().getService(IZClinicalNoteService::class.java)
        if (service is ZmClinicalNoteServiceImpl) {
            service.unregisterZPNSListener()
        }
    }

    /**
     * Forwards a list-page URL to the small window as a page-switch notification; nothing is sent
     * when the builder yields no JS.
     */
    private fun loadPage(url: String) {
        //通知去页面发生切换
        val toSmall = JsBridgeNotificationBuilder.NotificationToMiniBuilder.buildFromListWeb(url)
        val js = toSmall.getData()
        if (js != null) {
            FloatViewWebViewManger.INSTANCE.sendJs(js)
        }
    }

    private fun loadPageFromUrl(url: String) {
        //通知到PT页面，小窗口发生了会议结束事件
        postMsgToJs(JsBridgeNotificationBuilder.NotificationToListBuilder.buildEndMeeting(url))
    }

    /**
     * Passes the push content and noteId to the page; the log labels noteId as file_status.
     */
    override fun onPushNotifyClinicalNoteEvent(content: String, noteId: Int) {
        LogHelper.info(TAG, "onPushNotifyClinicalNoteEvent: file_status=$noteId")
        postMsgToJs(
            JsBridgeNotificationBuilder.NotificationToListBuilder.buildClinicalNoteEvent(
                content, noteId
            )
        )
    }

    /**
     * Removes the float layout; a no-op when the UI is not ClinicalNotesPtUi.
     */
    private fun refreshUi() {
        val ui = mUi as? ClinicalNotesPtUi
        ui?.releaseFloatLayout()
    }

    /**
     * Ignored for other UI types. When shown, the error screen's retry action reopens the app
     * through openZApp.
     */
    fun showOrHideErrorUI(showHideErrorUI: Boolean, statusCode: Int) {
        val ui = mUi as? ClinicalNotesPtUi
        if (ui == null) {
            return
        }
        if (showHideErrorUI) {
            ui.showErrorUI(statusCode) {
                LogHelper.info(TAG, "onOpenApp click retry")
                openZApp()
            }
        } else {
            ui.hideErrorUI()
        }
    }

    fun setTouchInterception(intercept: Boolean) {
        // Passing null clears the ViewPager touch exclusion.
        safeWebView?.setRequestDisallowInterceptTouchEventOfView(if (intercept) ViewPager::class.java else null)
    }

    /**
     * Returns false without sending when the JS payload is null or empty or no view model is
     * attached. A true result means the JS was passed to the view model, not that the page handled
     * it.
     */
    fun postMsgToJs(jsResponse: JsResponse): Boolean {
        val js = jsResponse.getData()
        LogHelper.debug(TAG, "postMsgToJs() called with: js = $js nullableUniteViewModel=${nullableUniteViewModel}")
        if (js.isNullOrEmpty() || nullableUniteViewModel == null) {
            return false
        }
        nullableUniteViewModel?.sendJs(js)
        return true
    }

    override fun createSink(): AppSink {
        return ExtraHeaderSink(this)
    }

    /**
     * Adds request parameters for the app sink: the device type is always mobile, and zak is added
     * only when the config service holds a non-null value. Only the keys are logged, not the
     * values.
     */
    private class ExtraHeaderSink(logic: BaseAppFragment<*>) :
        BaseAppFragment.DefaultAppSink(logic) {

        override fun getExtraParams(): MutableMap<String, String> {
            return mutableMapOf<String, String>().apply {
                this["x-zoom-app-device-type"] = "mobile"
                val digitalSignageZak = CommonConfigManager.getInstance().getService().digitalSignageZak
                if (digitalSignageZak != null) {
                    this["zak"] = digitalSignageZak
                }
                LogHelper.debug(TAG, "getExtraRequestHeaderMap() called, keys:${this.keys}")
            }
        }
    }

    /**
     * Web client that raises the error UI for qualifying load failures and leaves all navigation
     * to the WebView.
     */
    private class WebClient(logic: HybridUniteLogic<*>, ui: UniteUi) :
        UniteBaseLogic.LogicWebViewClient(logic, ui) {
        override fun onReceivedError(
            webView: WebView?,
            webResourceRequest: WebResourceRequest?,
            webResourceError: WebResourceError?
        ) {
            super.onReceivedError(webView, webResourceRequest, webResourceError)
            checkShowErrorUI(webResourceRequest, webResourceError?.errorCode)

        }

        override fun onReceivedHttpError(
            webView: WebView?,
            webResourceRequest: WebResourceRequest?,
            webResourceResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
            checkShowErrorUI(webResourceRequest, webResourceResponse?.statusCode)
        }


        override fun onPageStart(webView: WebView, url: String, bitmap: Bitmap?) {
            LogHelper.info(TAG, "onPageStart url=$url")
            super.onPageStart(webView, url, bitmap)
        }

        override fun onPageFinished(webView: WebView, url: String) {
            LogHelper.info(TAG, "onPageFinished url=$url")
            super.onPageFinished(webView, url)
        }

        /**
         * Shows the error UI for any main-frame failure with a code, or for host-lookup or connect
         * failures on any request not ending in .ico. For example, a failed favicon.ico lookup is
         * ignored, while a script failing with ERROR_CONNECT shows the error. A main-frame HTTP
         * 404 shows the error with code 404, but a 404 on a subresource matches neither branch.
         * errorCode is non-null in both branches.
         */
        private fun checkShowErrorUI(webResourceRequest: WebResourceRequest?, errorCode: Int?) {
            LogHelper.warn(TAG, "checkShowErrorUI url=${webResourceRequest?.url} isForMainFrame=${webResourceRequest?.isForMainFrame} errorCode=$errorCode")
            if ((webResourceRequest?.isForMainFrame == true && errorCode != null) || ((errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT)
                        && webResourceRequest?.url.toString().trim().endsWith(".ico").not())
            ) {
                (mLogic as? ZmClinicalNotesPTLogic<*>)?.showOrHideErrorUI(true, errorCode!!)
            }
        }

        /**
         * Returning false lets the WebView load every navigation itself, with no URL handled here.
         */
        override fun shouldOverrideUrlLoading(
            webView: WebView,
            webResourceRequest: WebResourceRequest
        ): Boolean {
            return false
        }


    }
}
