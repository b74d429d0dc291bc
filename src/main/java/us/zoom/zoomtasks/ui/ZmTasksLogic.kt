/*
 * Drives the tasks web view for ZmTasksFragment on top of FragmentUniteLogic. onCreate registers
 * the web view id with the module's JNI app, and onCreateView reads the main-tab flag.
 * executeBusinessForNavigate builds the layout and navigates to the root URL with client headers
 * and a language cookie. The custom web client clears the tasks red dot whenever a page finishes
 * loading. onDestroy unregisters the same id and removes the cookies for the stored root URL.
 */
package us.zoom.zoomtasks.ui

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.util.Objects
import java.util.TimeZone
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.cookie.ZmCookieManager
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.LocaleUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.business.DigitalSignageZakManager
import us.zoom.module.api.zoomtasks.IZoomTasksService
import us.zoom.bridge.ServiceBridge
import us.zoom.unite.logic.FragmentUniteLogic
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.logic.UniteUi
import us.zoom.unite.wrapper.UniteWebClient
import us.zoom.zoomtasks.bridge.tocpp.ZmPTTasksJniApp
import us.zoom.zoomtasks.module.ZmPTTasksModule

class ZmTasksLogic(fragment: ZmTasksFragment, uniteUi: UniteUi) :
    FragmentUniteLogic<ZmTasksFragment>(fragment, uniteUi) {

    /**
     * Whether pt that called is start from mainboard's main tab panel, or not.
     */
    private var isLaunchFromMainTab = false

    override fun getUniteName(): String {
        return "Tasks"
    }

    /**
     * Returns null when the tasks service is not registered or its module is not a
     * ZmPTTasksModule, for example before createModule has run. In that case registerApp and
     * unregisterApp skip the app, and the user agent suffix becomes empty.
     */
    private fun getZoomTasksJniApp(): ZmPTTasksJniApp? {
        val provider = ServiceBridge.getInstance().getService(IZoomTasksService::class.java)
        val module = provider?.module

        return if (module is ZmPTTasksModule) {
            module.app
        } else {
            null
        }
    }

    private fun getZak(): String {
        return DigitalSignageZakManager.InstanceHolder.getInstance().digitalSignageZak ?: ""
    }

    private fun getClientVersion(): String {
        // Returns an empty string when the fragment has no context or the package lookup fails, so
        // the clientVersion header is then sent empty.
        val context = mAttachedFragment.context ?: return ""
        return try {
            context.packageManager?.getPackageInfo(context.packageName, 0)?.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ErrorReporter.reportIllegalThreadState(e.toString())
            ""
        }
    }

    override fun initWebSettingsPreNavigate(wrapper: ZmSafeWebView) {
        super.initWebSettingsPreNavigate(wrapper)
        wrapper.isNestedScrollingEnabled = true
        val webSettings = wrapper.settings
        webSettings.javaScriptEnabled = true
        webSettings.textZoom = 100
        // The space is always added, so with no JNI app a user agent "X" becomes "X " with nothing
        // after it.
        webSettings.userAgentString =
            webSettings.userAgentString + " " + (getZoomTasksJniApp()?.getUserAgentSuffix() ?: "")
        wrapper.setSupportRunningInBackground(true)
    }

    /**
     * Holds the raw argument URL, not the one with clientType appended. It is set only after the
     * empty check passes, so onDestroy removes cookies only for a URL that reached navigation.
     */
    private var rootUrl: String ?= null
    private fun loadUrl() {
        val args = mAttachedFragment.arguments
        val url = args?.getString("ARG_ROOT_URL") ?: ""

        // An absent or empty ARG_ROOT_URL ends loading here and leaves the web view without a
        // page.
        if (StringUtils.isEmptyOrNull(url)) {
            LogHelper.error(TAG, "try loadurl, but it is empty")
            return
        }
        rootUrl = url
        val isFromLink = args?.getBoolean("IS_FROM_LINK") ?: false

        var finalUrl = if (isFromLink && !url.contains(
                "clientType", false))
            "$url${if (url.contains('?')) '&' else '?'}clientType=oomClient" else url

        val viewWrapper = mUi as ZmTasksUi
        // Passes whatever value onCreateView stored, which is still false if onCreateView has not
        // run yet.
        viewWrapper.setLaunchFromMainTab(isLaunchFromMainTab)

        val navData = ZmHybridProtos.NavigateParam.newBuilder()
        navData.setUrl(finalUrl)
        val headers = ZmHybridProtos.HttpsHeaders.newBuilder()
        headers.putHeaders("clientVersion", getClientVersion())
        headers.putHeaders("zak", getZak())
        headers.putHeaders("deviceOs", "android")
        headers.putHeaders("deviceName", if (ZmDeviceUtils.isTabletNew()) "tablet" else "phone")
        headers.putHeaders("timezone", TimeZone.getDefault().id)
        headers.putHeaders("globalLang", LocaleUtils.getLocaleTag())
        // Both language headers and the _zm_lang cookie carry the same locale tag.
        headers.putHeaders("_zm_lang", LocaleUtils.getLocaleTag())
        navData.setHeaders(headers.build())
        navData.headers = navData.headers
        // The cookie is set on the raw URL before navigation starts.
        this.setCookie(url)
        getUniteViewModel().navigate(navData.build())
    }

    private fun setCookie(url:String) {
        ZmCookieManager.getInstance().setCookie(url, """_zm_lang=${LocaleUtils.getLocaleTag()};""")
        ZmCookieManager.getInstance().flush()
    }

    override fun executeBusinessForNavigate() {
        createAndInitWebViewLayout()
        loadUrl()
    }

    override fun createJsClient(): ZmJsClient {
        return ZmJsClient.Builder()
            .setWebViewWrapper(this.safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .build()
    }

    override fun getNewWebClient(): UniteWebClient {
        return ZmTasksWebClient(this, Objects.requireNonNull(mUi))
    }

    private fun registerApp() {
        getZoomTasksJniApp()?.register(safeWebViewWrapper.getWebViewId())
    }

    private fun unregisterApp() {
        getZoomTasksJniApp()?.unregister(safeWebViewWrapper.getWebViewId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers the web view id before the base onCreate runs.
        registerApp()
        super.onCreate(savedInstanceState)
    }

    override fun getModuleType(): Int {
        // Matches the module_type value that ZmPTTasksServiceImpl puts into every route bundle.
        return 34
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val args = (mAttachedFragment as? ZmTasksFragment)?.arguments
        this.isLaunchFromMainTab = args
            ?.getBoolean("IS_LAUNCH_FROM_MAIN_TAB") ?: false

        // Throws if the base class returns no view.
        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    override fun onDestroy() {
        unregisterApp()
        // Unregistering happens first. Cookies are removed only when loadUrl accepted a root URL,
        // and the base teardown runs last.
        rootUrl?.let { ZmCookieManager.getInstance().removeCookies(it) }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class ZmTasksWebClient(logic: HybridUniteLogic<*>, ui: UniteUi) :
        UniteBaseLogic.LogicWebViewClient(logic, ui, false) {

        override fun shouldOverrideUrlLoading(
            wrapper: WebView,
            request: WebResourceRequest
        ): Boolean {
            // Returning false lets the WebView load every navigation itself, with no interception
            // here.
            return false
        }

        override fun onPageFinished(wrapper: WebView, url: String) {
            // Runs on every finished page, including later navigations inside the view, before the
            // base handling.
            clearRedDot()
            super.onPageFinished(wrapper, url)
        }

        override fun onPageStart(wrapper: WebView, url: String, icon: Bitmap?) {
            super.onPageStart(wrapper, url, icon)
            LogHelper.info(
                TAG, "onPageStarted() called with: view = [" + wrapper
                        + "], url = [" + url
                        + "], favicon = [" + icon + "]"
            )
            // Forwards the page start to the UI after the base handling and the log line.
            mUi.onPageStart(wrapper, url, icon)
        }

        /**
         * 清除tasks设置的红点
         */
        private fun clearRedDot() {
            (mLogic as? ZmTasksLogic)?.clearRedDot()
        }
    }

    /**
     * Each step returns silently if its service is missing: this call asks IZoomTasksService,
     * which in turn asks IMainService to clear the task tab dot.
     */
    private fun clearRedDot() {
        val tasksProvider = ServiceBridge.getInstance().getService(IZoomTasksService::class.java) ?: return
        tasksProvider.cleanTaskSettingsRedDot()
    }

    /**
     * Always reports the press as handled. It steps back through the web history when it can and
     * otherwise dismisses the UI.
     */
    fun onbackpressed(): Boolean {
        val webView = safeWebViewWrapper.getWebView()
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            mUi.dismiss()
        }
        return true
    }

    companion object {
        const val TAG = "ZmTasksLogic"
    }
}
