/*
 * Loads a whiteboard web page into the fragment's WebView with extra request headers and cookies,
 * and links the page to native code in both directions. onCreate copies the fragment arguments
 * (state and URL) into a fragment-scoped view model. executeBusinessForNavigate then builds the
 * web view, registers listeners and the JavaScript bridge, and navigates; onDestroyView undoes
 * those registrations and removes the URL's cookies. Page callbacks arrive through a
 * WhiteboardJsBridge and go to the view model, the room-pairing manager and a native toolkit.
 * WbWebViewClient turns load failures into error codes that handleWbError shows with a retry
 * action, and the view model's state flags decide dismissal, navigation, touch handling and tab
 * behaviour.
 */
package com.belrozo.videobox.fragment.whiteboard

import android.app.UiModeManager
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.belrozo.videobox.fragment.whiteboard.jni.OutWBMgrSink
import com.belrozo.videobox.fragment.whiteboard.jni.OutWbJniMgr
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.ptuitoolkit.ZMPTUIToolKitNative
import com.belrozo.videobox.util.MemLog
import com.belrozo.videobox.utils.MeetingCommonUtils
import com.belrozo.videobox.webwb.util.WbLocaleUtils
import com.belrozo.videobox.webwb.util.ZMWbSaver
import com.belrozo.videobox.webwb.webview.WhiteboardHostInjector
import com.belrozo.videobox.whiteboardjs.WhiteboardJsBridge
import com.belrozo.videobox.whiteboardjs.WhiteboardJsInterface
import com.belrozo.videobox.whiteboardjs.WhiteboardJsInterfaces
import com.belrozo.videobox.whiteboardjs.WhiteboardJsSender
import com.belrozo.videobox.whiteboardjs.WhiteboardSendMsgInfo
import com.belrozo.videobox.whiteboardjs.WhiteboardTheme
import com.belrozo.videobox.zr.ZrManager

import java.util.ArrayList
import java.util.regex.Pattern

import unnamed.AppHelper

import us.zoom.bridge.ServiceBridge
import us.zoom.business.common.CommonConfigManager
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.cookie.ZmCookieManager
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.utils.BroadcastUtils
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.bridge.aic.AicConfigCallback
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.module.api.businesscommon.IBusinessCommonService
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.common.IconTextItem
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.unite.logic.FragmentUniteLogic
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.logic.UniteUi
import us.zoom.unite.wrapper.UniteWebClient
import us.zoom.videomeetings.R
import us.zoom.zspaces.SpacesZrHelper

class ZMPtWbLogic(
    val wbFragment: ZMPtWbFragment,
    ui: UniteUi
) : FragmentUniteLogic<ZMPtWbFragment>(wbFragment, ui), PTUI.IWhiteboardListener,
    OutWBMgrSink.IWhiteboardListener {
    /**
     * The private extension functions below take a ZMPtWbLogic as receiver, so they can reach its
     * members while being callable only from this class and its nested WbWebViewClient.
     */
    companion object {
        private val TAG: String = ZMPtWbLogic::class.java.simpleName

        private const val BROWSER_TYPE = "browser"
        private const val OPEN_LINK_ENABLED_KEY = "openLinkEnabled"
        // Header that carries the digital signage zak
        val ZAK_HEADER_NAME = "zm_wb_client_zak"
        val CLUSTER_NAME_HEADER = "clusterName"

        /**
         * The safe cast makes this a no-op when the current UI is not a ZMPtWbUi or is null, so
         * the AIC config callback can fire at any time without throwing.
         */
        private fun ZMPtWbLogic.refreshWbView() {
            (mUi as? ZMPtWbUi)?.refresh()
        }

        /**
         * Tells whether the web view currently shows a whiteboard client page rather than another
         * page such as the dashboard; a null or empty URL counts as not a client page.
         */
        private fun ZMPtWbLogic.isWbClientPage(): Boolean {
            val currUrl = getSafeWebView()?.url
            if (currUrl.isNullOrEmpty()) {
                return false
            }
            val pattern = Pattern.compile(".*\\/wb\\/client\\/[a-zA-Z0-9_-]+.*")
            return pattern.matcher(currUrl).matches()
        }

        /**
         * Returns quietly when there is no context, web view or UI mode service, so the theme
         * message is simply skipped then.
         */
        private fun ZMPtWbLogic.applyDarkModeTheme() {
            val context = fragment.context ?: return
            val webView = getSafeWebView() ?: return
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) ?: return
            if (uiModeManager is UiModeManager) {
                // Only MODE_NIGHT_YES counts as dark, so MODE_NIGHT_AUTO or MODE_NIGHT_NO send the
                // string "false" to the page.
                val darkMode = uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                WhiteboardJsSender.send(
                    webView,
                    WhiteboardTheme("darkmode", darkMode.toString())
                )
            }
        }

        /**
         * Tells the page it may open links; it is sent from both onWebCanvasLoaded and
         * onDashboardLoaded, so whichever page type loads receives it.
         */
        private fun ZMPtWbLogic.sendOpenLinkEnabled() {
            getSafeWebView()?.let {
                WhiteboardJsSender.send(it, WhiteboardSendMsgInfo(OPEN_LINK_ENABLED_KEY, true))
            }
        }

        /**
         * Writes the message both to the error log and to the memory log; any exception is
         * reported rather than rethrown, so a logging failure never breaks the web callback that
         * called it.
         */
        private fun ZMPtWbLogic.logOutMeetingMemlog(msg: String) {
            try {
                val message = "OutMeetingWbMemlog $msg"
                LogHelper.e(TAG, message)
                MemLog.memLog(1026, "outmeetwb: $msg")
            } catch (e: Exception) {
                ErrorReporter.reportThrowable(e)
            }
        }

        /**
         * Empty URLs are ignored, and nothing happens when the fragment has no context; the
         * outcome of opening the URL is only logged.
         */
        private fun ZMPtWbLogic.openLinkInBrowser(url: String) {
            if (url.isNullOrEmpty()) {
                return
            }
            fragment.context?.let {
                if (!BroadcastUtils.openUrl(it, url, true)) {
                    LogHelper.e(TAG, "openLinkInBrowser openURL fail")
                } else {
                    LogHelper.e(TAG, "openLinkInBrowser openURL %s", url)
                }
            }
        }

        /**
         * Retry reloads the page through reloadUrl, which first clears the view and then sends the
         * headers and cookies again.
         */
        private fun ZMPtWbLogic.onRetryClicked(v: View) {
            LogHelper.e(TAG, "click retry")
            reloadUrl()
        }
    }

    /**
     * Runs at construction, before any lifecycle callback of this logic, so the PDF launcher is
     * registered before a download can reach ZMWbSaver.
     */
    init {
        ZMWbSaver.INSTANCE.registerPdfLauncher(fragment)
    }

    /**
     * Throws if mUi is null or not a ZMPtWbUi, so it must only be read once the UI has been
     * attached.
     */
    val wbUi: ZMPtWbUi
        get() = mUi as ZMPtWbUi

    /**
     * Registered with the AIC service in onCreate and unregistered in onDestroy; each config
     * change refreshes the whiteboard view.
     */
    private val aicConfigCallback = AicConfigCallback { refreshWbView() }
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Scoped to the attached fragment through ViewModelProvider, so state and URL read from the
     * arguments persist across configuration changes while that fragment lives.
     */
    private val viewModel: ZMPtWbViewModel by lazy {
        ViewModelProvider(mAttachedFragment).get(ZMPtWbViewModel::class.java)
    }
    /**
     * Created on first use (executeBusinessForNavigate's start call, a JS callback or resume); the
     * callback gives it the host fragment, permission requests, a fragment manager and the web
     * view without exposing the logic itself.
     */
    private val wbZrMgr by lazy {
        WbZrMgr(
            (mAttachedFragment as ZMPtWbFragment).eventTaskManager,
            viewModel,
            object : WbZrMgr.Callback {
                // Returns false when the fragment is no longer attached to an activity, so the
                // caller knows no request was made.
                override fun requestPermissions(permission: String, requestCode: Int): Boolean {
                    val activity = (mAttachedFragment as ZMPtWbFragment).activity
                    if (activity != null) {
                        return PermissionUtils.requestPermissions(activity, arrayOf(permission), requestCode)
                    }
                    return false
                }

                override fun getHostFragment(): DialogFragment {
                    return mAttachedFragment
                }

                override fun getZrFragmentManager(): FragmentManager? {
                    return (mAttachedFragment as ZMPtWbFragment).getFragmentManagerByType(2)
                }

                // Re-applies the touch-intercept flag from the view model after the room session
                // changes.
                override fun refreshZrSession() {
                    wbUi.setInterceptDisabled(viewModel.isStatusOneOrTwo)
                }

                override fun getWebView(): WebView? {
                    return getSafeWebView()
                }
            }
        )
    }

    /**
     * Routes page-level failures to handleWbError with an error code and logs page events to the
     * memory log; only main-frame failures are treated as whiteboard errors.
     */
    private class WbWebViewClient(logic: HybridUniteLogic<*>, ui: UniteUi) :
        UniteBaseLogic.LogicWebViewClient(logic, ui, false) {
        private fun logMemlog(msg: String) {
            (mLogic as? ZMPtWbLogic)?.logOutMeetingMemlog(msg)
        }

        private fun processSslError(error: String) {
            logMemlog("processSslError error=$error")
        }

        private fun processHttpError(url: String, errorCode: Int, errorMsg: String?) {
            logMemlog("processHttpError url=$url,errorCode=$errorCode, errorMsg=$errorMsg")
        }

        private fun processResourceError(url: String, errorCode: Int, errorMsg: CharSequence?) {
            logMemlog("processResourceError url=$url, errorCode=$errorCode, errorMsg=$errorMsg")
        }

        /**
         * Injects the host interface with the flag set to false at every page start; initJs later
         * injects again with true once the page asks for it.
         */
        override fun onPageStart(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStart(view, url, favicon)
            mLogic.getSafeWebView()?.let {
                WhiteboardHostInjector.injectInterface(it, false)
            }
            LogHelper.debug(
                TAG,
                "onPageStarted() called with: view = [$view], url = [$url], favicon = [$favicon]"
            )
        }

        /**
         * Returns what handleWbError returns (true when a web view was present) and true when the
         * logic is not a ZMPtWbLogic; with false, WebView lets the system end the app process.
         */
        override fun onRenderProcessGone(
            view: WebView,
            detail: RenderProcessGoneDetail
        ): Boolean {
            logMemlog("onRenderProcessGone isCrash=${detail.didCrash()}")
            return (mLogic as? ZMPtWbLogic)?.handleWbError("30001") ?: true
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Failures of subresources such as images or scripts are ignored, so only a failed
            // main document shows the error view.
            if (request == null || !request.isForMainFrame) {
                return
            }
            val uri = request.url
            val url = uri?.toString() ?: ""

            // A timeout yields "30004" and returns early; every other main-frame error, including
            // one with a null error object, falls through to "30002".
            if (error != null) {
                if (error.errorCode == WebViewClient.ERROR_TIMEOUT) {
                    logMemlog("load timeout url=$url")
                    (mLogic as? ZMPtWbLogic)?.handleWbError("30004")
                    return
                }
                processResourceError(url, error.errorCode, error.description)
            }
            (mLogic as? ZMPtWbLogic)?.handleWbError("30002")
        }

        /**
         * Like onReceivedError, only main-frame HTTP errors count; for example a 500 on the page
         * itself logs the status and reason phrase and then shows error "30002".
         */
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            if (request == null || !request.isForMainFrame) {
                return
            }
            val uri = request.url
            val url = uri?.toString() ?: ""

            if (null != errorResponse) {
                processHttpError(
                    url,
                    errorResponse.statusCode,
                    errorResponse.reasonPhrase
                )
            }
            (mLogic as? ZMPtWbLogic)?.handleWbError("30002")
        }

        /**
         * SSL errors are only logged here; the decision to proceed or cancel is left to the base
         * client's handling.
         */
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
            error?.let { processSslError(it.toString()) }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            logMemlog("onPageFinished url=$url")
        }

        /**
         * The page signals its own failures by navigating to a /wb/client/error URL; the code
         * parameter is parsed from it, the load is cancelled by returning true, and handleWbError
         * shows that code. Any other URL returns false and loads normally.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            if (url.contains("/wb/client/error")) {
                val errorCode = WbLocaleUtils.parseCodeParam(url)
                logMemlog("loadErrorUrl url=$url errorCode=$errorCode")
                (mLogic as? ZMPtWbLogic)?.handleWbError(errorCode)
                return true
            }
            return false
        }
    }

    /**
     * Builds the callbacks the page invokes through the JavaScript interface added in
     * executeBusinessForNavigate.
     */
    private fun initWbJsBridge(): WhiteboardJsBridge {
        return object : WhiteboardJsBridge {
            override fun onBrowserUrlChanged(type: String?, url: String) {
                if (BROWSER_TYPE == type) {
                    openLinkInBrowser(url)
                }
            }

            /**
             * Stores the doc id as the title and the doc name as the description, then tells the
             * native toolkit whether a client page is showing; onDashboardLoaded later clears this
             * with false and empty strings.
             */
            override fun onSendDocInfo(docId: String?, docName: String?, role: Long) {
                LogHelper.debug(
                    TAG,
                    "sendDocInfo() called with: docId = [$docId], docName = [$docName], role = [$role]"
                )
                viewModel.title = docId
                viewModel.description = docName
                ZMPTUIToolKitNative.getInstance().updateWhiteboardCanvas(
                    isWbClientPage(),
                    docId,
                    docName
                )
            }

            override fun onZrInfoRequested() {
                LogHelper.debug(TAG, "getZRInfo")
                wbZrMgr.refresh()
            }

            /**
             * Returns 1 when a web view exists and posts the second injection to the main thread,
             * since this callback may not arrive there; returns 0 otherwise. Pending posts are
             * dropped in onDestroyView.
             */
            override fun initJs(): Int {
                val webView = getSafeWebView()
                if (webView != null) {
                    mainHandler.post(setWebCacheEnable(webView))
                    return 1
                }
                return 0
            }

            override fun onWebCanvasLoaded() {
                LogHelper.debug(TAG, "onWebCanvasLoaded: ")
                sendOpenLinkEnabled()
            }

            /**
             * The dashboard gets the dark-mode theme, a room-pairing refresh and the open-link
             * flag, and the native canvas state is reset to no document.
             */
            override fun onDashboardLoaded() {
                LogHelper.debug(TAG, "onDashboardLoaded: ")
                applyDarkModeTheme()
                wbZrMgr.refresh()
                sendOpenLinkEnabled()
                ZMPTUIToolKitNative.getInstance().updateWhiteboardCanvas(false, "", "")
            }

            override fun onWbZrInfo(isTightlyCoupled: String?, targetRoom: String?) {
                wbZrMgr.updateZrInfo(isTightlyCoupled, targetRoom)
            }

            override fun onJsMessage(msg: String?) {
                OutWbJniMgr.onWBRecvJSMessage(msg)
            }
        }
    }

    /**
     * Returns a Runnable rather than running at once, so initJs can post it onto mainHandler.
     */
    private fun setWebCacheEnable(webView: WebView) = Runnable {
        WhiteboardHostInjector.injectInterface(webView, true)
    }

    /**
     * Returns null when the pair-room panel is hidden or the fragment has no context. Otherwise
     * the title and trailing icon depend on whether a room is already paired.
     */
    fun buildIconMenuItem(button: ZMPrismButton): MenuItem2? {
        val context = fragment.context
        val pairRoomPanelVisible = SpacesZrHelper.getPairButtonVisible()
        LogHelper.e(
            TAG,
            "onCreateIconMenu pairRoomPanelVisible:$pairRoomPanelVisible"
        )
        if (pairRoomPanelVisible && context != null) {
            val pairRoom: MenuItem2
            val title: String
            val res: Int
            if (ZrManager.getInstance().isRoomPaired()) {
                title = context.getString(R.string.zm_title_setting_in_room_options_when_paired)
                res = R.drawable.zm_btn_room_paired_controller_primary
            } else {
                title = context.getString(R.string.zm_title_setting_pair_with_zr_862361)
                res = R.drawable.zm_btn_room_controller_primary
            }
            pairRoom = MenuItem2(title)
            pairRoom.trailingIcon = IconTextItem(res)
            return pairRoom
        }
        return null
    }

    /**
     * Undoes the AIC registrations from onCreate, but only when the bridge returns an
     * IChatAicService.
     */
    override fun onDestroy() {
        super.onDestroy()
        val service = AppHelper.getBridgeInstance(
            ZMPtWbLogic.TAG, "onDestroy",
            arrayOf<Any>(),
            IChatAicService::class.java
        ) as? IChatAicService
        if (service != null) {
            service.unregisterAicUIContext()
            service.unregisterAicConfigCallback(aicConfigCallback)
        }
    }

    /**
     * Tears down roughly in reverse of executeBusinessForNavigate: pending main-thread work is
     * removed first so no injection runs on a dying view, then the saver, JS sender, sink,
     * listeners, canvas state and pairing manager are released.
     */
    override fun onDestroyView() {
        LogHelper.e(TAG, "onDestroyView")
        mainHandler.removeCallbacksAndMessages(null)
        ZMWbSaver.INSTANCE.reset()
        OutWbJniMgr.unregisterWBJSMessageSender()
        OutWBMgrSink.getInstance().uninit()
        OutWBMgrSink.getInstance().setWhiteboardListener(null)
        PTUI.getInstance().removeWhiteboardListener(this)
        ZMPTUIToolKitNative.getInstance().updateWhiteboardCanvas(false, "", "")
        wbZrMgr.destroy()

        // Cookies set by loadWbUrlWithHeaders for this URL are removed so they do not outlive the
        // view.
        val currentUrl = viewModel.url
        if (currentUrl != null) {
            ZmCookieManager.getInstance().removeCookies(currentUrl)
        }
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        LogHelper.e(TAG, "onRequestPermissionsResult requestCode=$requestCode")
        dispatchPermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * The UI's permission handler gets the first chance, then ZMWbSaver; the base class only
     * receives the result when neither reports it handled.
     */
    private fun dispatchPermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val permissionHandler = wbUi.permissionHandler
        if (
            (permissionHandler == null || !permissionHandler.handlePermissionResult(
                requestCode,
                permissions,
                grantResults
            )) && !ZMWbSaver.INSTANCE.handlePermissionResult(requestCode, permissions, grantResults)
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun getModuleType(): Int = 13

    override fun getUniteName(): String = TAG

    override fun isWindowOpenEnabled(): Boolean = true

    /**
     * Requires mUi to be non-null when the web client is created.
     */
    override fun getNewWebClient(): UniteWebClient {
        return WbWebViewClient(this, mUi!!)
    }

    /**
     * Order matters: the web view layout must exist before getSafeWebView is used below, and the
     * JavaScript interface is added before the page is loaded so the page can reach it from the
     * start.
     */
    override fun executeBusinessForNavigate() {
        LogHelper.e(TAG, "executeBusinessForNavigate")
        createAndInitWebViewLayout()

        disableFinishByGesture()
        wbZrMgr.start()

        wbUi.attachTo(
            mAttachedFragment as ZMDialogFragment,
            viewModel.isStatusThree
        )

        // Status one or two disables interception in the UI, while status three controls both the
        // UI attach mode and the ViewPager2 touch handling below.
        wbUi.setInterceptDisabled(viewModel.isStatusOneOrTwo)

        OutWbJniMgr.registerWBJSMessageSender()
        OutWBMgrSink.getInstance().initialize()
        OutWBMgrSink.getInstance().setWhiteboardListener(this)
        PTUI.getInstance().addWhiteboardListener(this)

        setViewPagerInterceptDisabled(viewModel.isStatusThree)

        val safeWebView = getSafeWebView()
        safeWebView?.let {
            val jsInterface = initWbJsBridge()
            val interfaceImp = WhiteboardJsInterface(it, jsInterface)
            it.addJavascriptInterface(
                WhiteboardJsInterfaces.wrap(interfaceImp),
                WhiteboardJsInterfaces.getInterfaceName()
            )
        }

        // Nothing is loaded when the fragment had no URL argument or the web view could not be
        // created.
        if (!viewModel.url.isNullOrEmpty() && safeWebView != null) {
            loadWbUrlWithHeaders()
        }

    }

    /**
     * Builds a navigate request carrying the URL and two custom headers, sets cookies for the same
     * URL, then navigates through the unite view model and tells the UI a page is loading. Both
     * headers are sent even when their values are empty strings.
     */
    fun loadWbUrlWithHeaders() {
        val navigateParam = ZmHybridProtos.NavigateParam.newBuilder().run {
            setUrl(viewModel.url)
            val headers = ZmHybridProtos.HttpsHeaders.newBuilder()
            headers.putHeaders(ZAK_HEADER_NAME, getZakToken())
            headers.putHeaders(CLUSTER_NAME_HEADER, getClusterDbName())
            setHeaders(headers.build())
            this
        }.build()
        // Cookies are written and flushed before navigate is called so the first request already
        // carries them; with a null URL no cookies or log entry are written, though navigation is
        // still requested.
        viewModel.url?.let {
            for (cookieInfo: String in buildCookieList()) {
                ZmCookieManager.getInstance().setCookie(it, cookieInfo)
                ZmCookieManager.getInstance().flush()
            }
            logOutMeetingMemlog("loadUrlWithHeader url=$it")
        }
        uniteViewModel.navigate(navigateParam)
        wbUi.loadPage()
    }

    private fun getClusterDbName(): String {
        val config = CommonConfigManager.getInstance()
        return config.getService().getClusterDBName(false).orEmpty()
    }

    /**
     * Falls back to an empty string when the business service is not available.
     */
    private fun getZakToken(): String {
        val service = ServiceBridge.getInstance().getService(IBusinessCommonService::class.java)
        if (service != null) {
            return service.digitalSignageZak
        }
        return ""
    }

    /**
     * Produces three cookie strings, each ending in ";"; for example on a phone the first is
     * "pagetype=mobile;", and on a tablet "pagetype=tablet;".
     */
    private fun buildCookieList(): ArrayList<String> = ArrayList<String>().also {
        it.add("pagetype=" + (if (ZmDeviceUtils.isTabletNew()) "tablet" else "mobile") + ";")
        it.add("is_zoom_client=1;")
        it.add("_zm_lang=" + WbLocaleUtils.getLocaleCode() + ";")
    }

    /**
     * Reads the arguments here so the view model has the state and URL before
     * executeBusinessForNavigate runs; missing arguments leave the view model unchanged, and a
     * missing state key defaults to 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val service = AppHelper.getBridgeInstance(
            ZMPtWbLogic.TAG,
            "onCreate",
            arrayOf<Any>(),
            IChatAicService::class.java
        ) as? IChatAicService
        service?.registerAicConfigCallback(aicConfigCallback)
        val args = mAttachedFragment.arguments
        if (args != null) {
            val state = args.getInt(ZMPtWbFragment.FROM_TYPE_KEY, 0)
            val url = args.getString(ZMPtWbFragment.ROOT_URL_KEY, null)
            viewModel.state = state
            viewModel.url = url
        }
        // Only non-tablet devices install the default navigation callback, and status three turns
        // navigation off.
        if (!ZmDeviceUtils.isTabletNew()) {
            navigationUniteHandler.useDefaultCallback("whiteboard")
            navigationUniteHandler.setNavigationEnabled(!viewModel.isStatusThree)
        }
    }

    override fun onResume() {
        LogHelper.e(ZMPtWbLogic.TAG, "onResume")
        super.onResume()
        wbZrMgr.resume()
    }

    fun buildMenuItems(
        container: androidx.fragment.app.Fragment,
        menu: MenuPopup
    ): List<List<MenuItem2>> = emptyList()

    override fun createJsClient(): ZmJsClient {
        return ZmJsClient.Builder()
            .setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .build()
    }

    private fun disableFinishByGesture() {
        mAttachedFragment.activity?.let {
            if (it is ZMActivity) {
                (it as ZMActivity).disableFinishActivityByGesture(true)
            }
        }
    }

    /**
     * Runs before navigation so the page loads with these settings in place.
     */
    override fun initWebSettingsPreNavigate(webView: ZmSafeWebView) {
        super.initWebSettingsPreNavigate(webView)

        webView.settings.run {
            javaScriptEnabled = true
            // A fixed text zoom of 100 keeps the system font size from rescaling the page, and the
            // suffix is appended to the existing user agent rather than replacing it.
            textZoom = 100
            userAgentString = "$userAgentString;MYAPP/ANDROID,ZOOM,Webview"
        }
        webView.builderParams.getConfig().setEnabled(true)
    }

    override fun isOpenInIMTab(): Boolean {
        LogHelper.debug(TAG, "isOpenInTab: mFromType:" + viewModel.state)
        return viewModel.isStatusTwo
    }

    /**
     * With true the web view is told to disallow interception by ViewPager2; false clears that
     * setting. Nothing happens without a web view.
     */
    private fun setViewPagerInterceptDisabled(disabled: Boolean) {
        getSafeWebView()?.let {
            if (disabled) {
                it.setRequestDisallowInterceptTouchEventOfView(ViewPager2::class.java)
            } else {
                it.setRequestDisallowInterceptTouchEventOfView(null)
            }
        }
    }

    /**
     * Null or empty messages, or a missing web view, are dropped without sending anything to the
     * page.
     */
    override fun postJSMessage(msg: String?) {
        LogHelper.debug(TAG, "postJSMessage: msg:$msg")
        val webView = getSafeWebView()
        if (webView != null && !msg.isNullOrEmpty()) {
            msg.let { WhiteboardHostInjector.callJsCallback(webView, it) }
        }
    }

    fun isHostCheckSkipped(): Boolean {
        return false
    }

    /**
     * Loading about:blank first clears any error page before the whiteboard URL is requested again
     * with fresh headers and cookies; nothing happens without a web view.
     */
    fun reloadUrl() {
        safeWebViewWrapper.getWebView()?.let {
            logOutMeetingMemlog("reloadUrl url=${viewModel.url}")
            it.loadUrl("about:blank")
            loadWbUrlWithHeaders()
        }
    }

    /**
     * A file is saved only when both a non-empty name and data are present; the saver is created
     * and run against this fragment.
     */
    override fun onWBJsDownloadFileFinished(
        filename: String?,
        data: ByteArray?
    ) {
        LogHelper.debug(TAG, "onWBJsDownloadFileFinished: name:$filename")
        if (!filename.isNullOrEmpty() && data != null) {
            val saver = ZMWbSaver.INSTANCE.createInst(fragment, data, filename, "zoom")
            saver.execute(fragment)
        }
    }

    /**
     * Returns to the conference only when the fragment has an activity and the meeting service is
     * available.
     */
    override fun raiseMeetingWindow() {
        LogHelper.debug(TAG, "raiseMeetingWindow")
        val activity = wbFragment.activity
        if (activity != null) {
            val service = ServiceBridge.getInstance().getService(
                IZmMeetingService::class.java
            )
            if (MeetingCommonUtils.checkNotNull(
                    service,
                    "returnToConf"
                ) && service != null
            ) {
                service.returnToConf(activity)
            }
        }
    }

    /**
     * Returns false only when no web view exists. For "30001" the web view is destroyed and a
     * toast shown; outside status three the fragment is dismissed and the error view is skipped.
     * Every other code blanks the page, then the error view with a retry action is shown.
     */
    fun handleWbError(errorCode: String): Boolean {
        safeWebViewWrapper.getWebView()?.let { webView ->
            // "30001" is reported when the render process is gone
            if ("30001" == errorCode) {
                webView.destroy()
                ToastUtils.show(R.string.zm_alert_unknown_error)
                // In status three the fragment stays open, so this path continues to the error
                // view even though the web view has just been destroyed.
                if (!viewModel.isStatusThree) {
                    mAttachedFragment.dismiss()
                    return true
                }
            } else {
                webView.loadUrl("about:blank")
            }
            wbUi.showError(true, errorCode) { view -> onRetryClicked(view) }
            return true
        } ?: return false
    }
}
