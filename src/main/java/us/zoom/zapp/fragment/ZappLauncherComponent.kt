/*
 * Hosts the launcher screen's web containers: it picks a start page, reacts to context,
 * authorization, detail-page and title-bar events, and sends most navigation through showPending
 * blocks that receive the view callback and container manager. A small set of one-shot fields
 * (invitedAppId, dialogTitle, detailUrl, detailHeaders, isSilentLaunch) decides how the next
 * launcher open behaves, and each is cleared after use. Registration is paired by lifecycle:
 * onAttach/onDetach set and clear the SDK's default callback UI, and onCreateView/onDestroy add
 * and remove the AIC config callback and the common view model callback. openStartPage arms a
 * 10-second timeout that the launcher-open path later cancels.
 */
package us.zoom.zapp.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import unnamed.ComponentHost
import us.zoom.aicplus.pt.mgr.PtManager
import us.zoom.bridge.ServiceRouter
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.core.ThreadHelper
import us.zoom.libtools.utils.ExceptionDumpHelper
import us.zoom.module.api.bridge.aic.AicConfigCallback
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.zapp.customview.titlebar.action.ActionHandler
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.helper.ZappDialogHelper
import us.zoom.zapp.helper.ZappHelper
import us.zoom.zapp.helper.ZappLaunchHelper
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout
import us.zoom.zapp.viewmodel.ZappCallBackViewModel
import us.zoom.zapp.viewmodel.ZappCommonViewModel
import us.zoom.zapp.viewmodel.ZappExtViewModel
import us.zoom.zapp.viewmodel.ZappExternalViewModel
import us.zoom.zapp.web.ZappWebLayout

public class ZappLauncherComponent(fragment: ZappLauncherFragment) :
    ZappBaseComponent<ZappLauncherFragment>(fragment), ZappCommonViewModel.Callback {
    /**
     * The fragment itself, seen through its ZappStartPageHost role; every read of start page info
     * goes through it.
     */
    private val startPageHost: ZappStartPageHost = fragment

    /**
     * Computed once on first read, without locking; if the host has no start page info it stays
     * null and openStartPage only logs an error.
     */
    private val startPageType: ZappStartPageType? by lazy(LazyThreadSafetyMode.NONE) {
        startPageHost.getStartPageInfo()?.startPageType
    }

    /**
     * Checks isAdded so that config changes arriving while the fragment is not added to an
     * activity do not refresh the title bar.
     */
    private val aicConfigCallback = AicConfigCallback {
        if (fragment.isAdded) {
            getTitleBarViewModel()?.refreshTitleBar()
        }
    }

    /**
     * 如果需要拉起授权成功后的页面，在这里保存
     */
    private var invitedAppId: String? = null

    /**
     * Copied from start page info in onCreateView and opened once, after the launcher page, in
     * onOpenZappLauncherPage; detailUrl is then set to null.
     */
    private var detailUrl: String? = null
    private var detailHeaders: HashMap<String, String>? = null
    /**
     * Set by openLauncherPageSilent and consumed and reset by onOpenZappLauncherPage, which then
     * adds the isSilent query flag to the launcher URL.
     */
    private var isSilentLaunch = false
    /**
     * Mirrors the latest value of the callback view model's pendingStateFlow while the view is at
     * least STARTED.
     */
    private var isPending = false

    /**
     * 弹窗标题
     */
    private var dialogTitle: String? = null

    companion object {
        private const val TAG = "ZappLauncherComponent"

        private const val SILENT_KEY = "isSilent"
        private const val TRUE_VALUE = "true"
        private const val ERROR_VALUE = "error"
        private const val NEED_RESTART_VALUE = "need_restart"
    }

    /**
     * Copies the invitation fields into mutable state so a failed authorization or an opened
     * invitation can clear them.
     */
    init {
        fragment.getStartPageInfo()?.let {
            invitedAppId = it.invitedAppId
            dialogTitle = it.dialogTitle
        }
    }

    /**
     * Reloads the current context's app at its homeUrl; with no current context or app id nothing
     * happens.
     */
    override fun onRefresh() {
        getExternalViewModel()?.getCurrentContext()?.apply {
            val appId = appId ?: return
            showPending { _, containerManager ->
                containerManager.reloadApp(appId, getLaunchTypeFlag(), homeUrl)
            }
        }
    }

    /**
     * Unlike onRefresh, passes no home URL to reloadApp.
     */
    override fun onRefreshApp(appId: String) {
        showPending { _, containerManager ->
            containerManager.reloadApp(appId, getLaunchTypeFlag(), null)
        }
    }

    /**
     * 1 for the conference instance and 0 otherwise; the same flag goes to reloadApp,
     * openInstallUrl and the opened-app record.
     */
    override fun getLaunchTypeFlag(): Int {
        return if (appInst == ZappAppInst.CONF_INST) {
            1
        } else {
            0
        }
    }

    fun onBackClick() {
        handleBack()
    }

    fun getContainerView(): ViewGroup? {
        return containerFrame
    }

    override fun onViewCreated() {
        super.onViewCreated()
    }

    /**
     * Undoes the registrations made in onCreateView and showAicPage so the AIC service and common
     * view model stop calling into this component.
     */
    override fun onDestroy() {
        super.onDestroy()
        commonViewModel?.removeCallback(this)
        ServiceRouter.getInstance().getService(IChatAicService::class.java)?.run {
            unregisterAicUIContext()
            unregisterAicConfigCallback(aicConfigCallback)
        }
    }

    /**
     * Clears the default callback UI before the base detach, the reverse of onAttach.
     */
    override fun onDetach(host: ComponentHost?) {
        appInst.sdkService().setDefaultCommonCallbackUI(null)
        super.onDetach(host)
    }

    /**
     * Registers this component's common view model as the SDK's default callback UI only after the
     * base attach has run.
     */
    override fun onAttach(host: ComponentHost) {
        super.onAttach(host)
        appInst.sdkService().setDefaultCommonCallbackUI(getViewModel())
    }

    /**
     * Reloads every container and asks for the launcher again; any failure is dumped on a posted
     * runnable instead of propagating, and the base class still decides the return value.
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        try {
            ZappExtViewModel.getInstance(appInst).getContainerManager().reload()
            openLauncherPage()
        } catch (e: Throwable) {
            ThreadHelper.post { ExceptionDumpHelper.dump(e) }
        }
        return super.onRenderProcessGone(view, detail)
    }

    /**
     * The AIC callback is registered before the base view is built; the detail URL and headers are
     * read again on each view creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ServiceRouter.getInstance().getService(IChatAicService::class.java)?.run {
            registerAicConfigCallback(aicConfigCallback)
        }
        val root = super.onCreateView(inflater, container, savedInstanceState)
        detailUrl = startPageHost.getStartPageInfo()?.detailUrl
        detailHeaders = startPageHost.getStartPageInfo()?.detailHeaders
        commonViewModel?.addCallback(this)
        return root
    }

    /**
     * The timeout is posted first, so every branch that finishes immediately must remove it.
     */
    fun openStartPage() {
        handler.postDelayed(timeoutRunnable, 10000L)
        when (startPageType) {
            // When no launcher container exists yet, loading and the timeout stay active until
            // onOpenZappLauncherPage cancels them; an existing container is shown and its web view
            // reported ready at once.
            ZappStartPageType.LAUNCHER_PAGE -> {
                // The loading state is kept while the launcher page is being opened
                var keepLoading = false
                try {
                    // These early returns still run the finally block, so loading stops and the
                    // timeout is removed.
                    val containerManager = containerManager ?: return
                    val viewCallback = viewCallback ?: return
                    val launcherContainer = containerManager.getLauncherContainer()
                    if (launcherContainer == null) {
                        openLauncherPage()
                        keepLoading = true
                    } else {
                        containerManager.showContainer(launcherContainer)
                        launcherContainer.getSafeWebView()?.let { safeWebView ->
                            viewCallback.onWebViewReady(safeWebView, safeWebView.getAppId())
                        }
                    }
                } finally {
                    // keepLoading is true only after openLauncherPage was requested.
                    if (!keepLoading) {
                        stopLoading()
                        handler.removeCallbacks(timeoutRunnable)
                    }
                }
            }
            ZappStartPageType.INVITED_APP_PAGE -> {
                // A missing invitedAppId or detailUrl returns from openStartPage itself, before
                // hideLoading and before the timeout is removed; missing headers fall back to an
                // empty map.
                startPageHost.getStartPageInfo()?.let { startPageInfo ->
                    showDetailPage(
                        startPageInfo.invitedAppId ?: return,
                        startPageInfo.detailUrl ?: return,
                        startPageInfo.detailHeaders ?: HashMap()
                    )
                    hideLoading()
                    handler.removeCallbacks(timeoutRunnable)
                }
            }
            else -> LogHelper.error(TAG, "Error! Doesn't have startPageType info!")
        }
    }

    /**
     * For ZmSafeWebView, an allowed URL loads in place (false); any other URL is cancelled (true)
     * and the launcher reopens silently. Other WebViews use the base behaviour.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        LogHelper.info(TAG, "shouldOverrideUrlLoading: $url")
        if (view is ZmSafeWebView) {
            return if (isUrlAllowed(view, url)) {
                false
            } else {
                openLauncherPageSilent()
                return true
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onCloseApp() {
        ZappHelper.exitZapp(fragment.activity)
    }

    /**
     * Leaves the Zapp screen when it is hidden and no app is still running for this instance.
     */
    override fun onHidden() {
        super.onHidden()
        if (!ZappLaunchHelper.hasRunningApp(appInst)) {
            ZappHelper.exitZapp(fragment.activity)
        }
    }

    /**
     * Codes 15 and 80 only bring a conference-instance activity forward when it is not visible;
     * every other code goes to the container manager.
     */
    fun handleRequestCode(requestCode: Int) {
        if (requestCode == 15 || requestCode == 80) {
            val activity = fragment.activity
            if (appInst == ZappAppInst.CONF_INST && activity != null && !ZappHelper.isActivityVisible(activity)) {
                ZappHelper.bringToFront(activity)
            }
        } else {
            containerManager?.handleRequestCode(requestCode)
        }
    }

    /**
     * The web view is reported ready only when the newly displayed layout belongs to the current
     * context's app.
     */
    override fun onDisplayedAppChanged(layout: ZappContainerLayout) {
        viewLoading?.isVisible = false
        val appId = layout.getAppId() ?: ""
        val isLauncher = appId == getExternalViewModel()?.getCurrentContext()?.appId
        LogHelper.info(TAG, "onDisplayedAppChanged: isLauncher=$isLauncher")
        if (appId == getExternalViewModel()?.getCurrentContext()?.appId) {
            viewLoading?.isVisible = false
            viewCallback?.apply {
                layout.getSafeWebView()?.let { onWebViewReady(it, appId) }
            }
        }
    }

    /**
     * Null, disabled or errored contexts stop here after the loading view is hidden.
     */
    override fun onZappContextChanged(context: ZappProtos.ZappContext?) {
        hideLoading()
        if (context == null || context.isDisabled || context.errorCode != 0) {
            return
        }
        LogHelper.info(TAG, "onZappContextChanged id: ${context.appId}.")
        // homeUrl wins: a context with both homeUrl and installUrl opens the app, and installUrl
        // is used only when homeUrl is blank.
        if (context.homeUrl.isNullOrBlank().not()) {
            fragment.activity?.let {
                ZappLaunchHelper.openApp(it, context.appId, context.homeUrl)
            }
        } else if (context.homeUrl.isNullOrBlank() && context.installUrl.isNullOrBlank().not()) {
            loadInstallUrl(context.launchMode, context.installUrl)
        } else {
            LogHelper.warn(TAG, "homeUrl and installUrl are both empty.")
        }
    }

    /**
     * Each observer is bound to fragment.viewLifecycleOwner, so this must run only after the view
     * exists.
     */
    override fun initObservers() {
        initCommonViewModelObserver()
        initCallBackViewModelObserver()
        initExternalViewModelObserver()
        initTitleBarViewModelObserver()
    }

    private fun initCommonViewModelObserver() {
        getViewModel().apply {
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            // Context events open the launcher page, and auth info events start the install flow.
            getZappContextEvent().observeEvent(viewLifecycleOwner) {
                onOpenZappLauncherPage(it)
            }
            getAuthInfoEvent().observeEvent(viewLifecycleOwner) {
                loadInstallUrlFromInfo(it)
            }
        }
    }

    private fun loadInstallUrlFromInfo(authInfo: ZappProtos.ZappAuthInfo) {
        val launchMode = authInfo.launchMode
        val installUrl = authInfo.installUrl
        loadInstallUrl(launchMode, installUrl)
    }

    /**
     * Needs the current context's app id and returns silently without one. The install dialog uses
     * dialogTitle, or an empty title when it is null, and is given a block that opens the install
     * URL in the container.
     */
    private fun loadInstallUrl(launchMode: Int, installUrl: String) {
        LogHelper.info(TAG, "loadInstallUrl launchMode: $launchMode, installUrl: $installUrl.")
        val appId = getExternalViewModel()?.getCurrentContext()?.appId ?: return
        showPending { viewCallback, containerManager ->
            ZappDialogHelper.showInstallDialog(fragment, dialogTitle ?: "") {
                containerManager.openInstallUrl(viewCallback, appId, launchMode, installUrl, getLaunchTypeFlag())
            }
        }
    }

    /**
     * Three separate collectors, each started when the view reaches STARTED and cancelled when it
     * falls below STARTED.
     */
    private fun initCallBackViewModelObserver() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ZappCallBackViewModel.getInstance(appInst).authorizeResultFlow.collect {
                    handleAuthResult(it)
                }
            }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ZappCallBackViewModel.getInstance(appInst).detailPageFlow.collect {
                    showDetailPageByZappContext(it)
                }
            }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ZappCallBackViewModel.getInstance(appInst).pendingStateFlow.collect {
                    isPending = it
                }
            }
        }
    }

    /**
     * The container reload happens before the result is checked, so it runs on both success and
     * failure.
     */
    private fun handleAuthResult(result: ZappProtos.ZappAuthorizeResult) {
        LogHelper.error(
            TAG,
            "onAuthResultReceived state = ${result.state}, url = ${result.targetUrl}, redirectUrl = ${result.redirectUri}"
        )
        val containerManager = containerManager ?: return
        containerManager.reload()
        if (!result.result) {
            LogHelper.error(
                TAG,
                "onAuthResultReceived result failed: state = ${result.state}, reason: ${result.reason}}"
            )
            // Clearing these makes the reopened launcher take the plain branch of
            // onOpenZappLauncherPage, with no invitation or detail page.
            invitedAppId = null
            dialogTitle = null
            detailUrl = null
            openLauncherPage()
            return
        }
        // On success the authorized app is opened by its result app id.
        fragment.activity?.let {
            ZappLaunchHelper.openApp(it, result.appId)
        }
    }

    private fun initExternalViewModelObserver() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If there is no external view model, nothing is collected.
                getExternalViewModel()?.detailPageFlow?.collect {
                    showDetailPageByZappContext(it)
                }
            }
        }
    }

    private fun initTitleBarViewModelObserver() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getTitleBarViewModel()?.actionFlow?.collect {
                    handleTitleBarAction(it)
                }
            }
        }
    }

    private fun handleTitleBarAction(action: ActionHandler) {
        LogHelper.info(TAG, "Handle title bar action: $action.")
        // Back and Close share handleBack, both AIC actions open the AIC page, and other actions
        // are ignored.
        when (action) {
            ActionHandler.Back,
            ActionHandler.Close
            -> handleBack()
            ActionHandler.ShowAic,
            ActionHandler.ActionAic
            -> showAicPage()
            else -> {}
        }
    }

    /**
     * Copies the context's headers into a HashMap, opens the page, then asks the external view
     * model to clear its pending detail page; a null context is ignored.
     */
    private fun showDetailPageByZappContext(zappContext: ZappProtos.ZappContext?) {
        if (zappContext != null) {
            LogHelper.info(TAG, "showDetailPageByZappContext + $zappContext")
            showDetailPage(
                zappContext.appId,
                zappContext.homeUrl,
                HashMap(zappContext.httpsHeadersMap)
            )
            getExternalViewModel()?.clearDetailPage()
        }
    }

    private fun showHomePageByZappContext(zappContext: ZappProtos.ZappContext) {
        LogHelper.info(TAG, "showHomePageByZappContext id:${zappContext.appId}.")
        if (zappContext.isDisabled) return
        if (zappContext.homeUrl.isNotEmpty()) {
            fragment.activity?.let {
                ZappLaunchHelper.openApp(it, zappContext.appId, zappContext.homeUrl)
            }
        }
    }

    /**
     * The URL opens under the current context's app id; id is used only in the log line.
     */
    private fun showDetailPage(id: String, url: String, headers: HashMap<String, String>) {
        LogHelper.info(TAG, "showDetailPageByZappContext id:$id.")
        val appId = getExternalViewModel()?.getCurrentContext()?.appId ?: return
        showPending { _, containerManager ->
            containerManager.openUrl(appId, url, headers)
        }
    }

    private fun openLauncherPage() {
        LogHelper.info(TAG, "openLauncherPage")
        val commonViewModel = getViewModel()
        getUiViewModel()?.openLauncher(commonViewModel)
    }

    private fun openLauncherPageSilent() {
        LogHelper.info(TAG, "openLauncherPageSilent")
        // The flag must be set before openLauncher so that onOpenZappLauncherPage sees it when the
        // context event arrives.
        isSilentLaunch = true
        val commonViewModel = getViewModel()
        getUiViewModel()?.apply { openLauncher(commonViewModel) }
    }

    private fun openInvitedAppPage() {
        LogHelper.info(TAG, "openInvitedAppPage")
        val appId = invitedAppId ?: return
        showPending { _, _ ->
            getUiViewModel()?.openApp(appId)
        }
        stopLoading()
        handler.removeCallbacks(timeoutRunnable)
    }

    private fun isExternalReady(): Boolean {
        return ZappExternalViewModel.getInstance(appInst).isReady()
    }

    private fun canGoBackInWebView(): Boolean {
        val containerManager = containerManager ?: return false
        val container = containerManager.getCurrentWebLayout() ?: return false
        val clientId = container.getAppId()
        return if (clientId == containerManager.getLauncherContainer()?.getAppId()) {
            false
        } else {
            container.getSafeWebView()?.canGoBack() ?: false
        }
    }

    /**
     * Cancels the timeout armed by openStartPage and stores the context in both the common and
     * external view models before picking a branch.
     */
    private fun onOpenZappLauncherPage(zappContext: ZappProtos.ZappContext) {
        handler.removeCallbacks(timeoutRunnable)
        hideLoading()
        LogHelper.info(TAG, "onOpenZappLauncherPage, Id: ${zappContext.appId}. detailUrl=$detailUrl")
        getViewModel().setZappContext(zappContext)
        getViewModel().setHttpsHeaders(zappContext.httpsHeadersMap)
        ZappExternalViewModel.getInstance(appInst).setZappContext(zappContext)
        var launcherWebLayout: ZappWebLayout? = null
        // Branch priority: an empty homeUrl shows the error page and returns without recording an
        // opened app; otherwise a pending invitation, then a silent launch, then a normal launch.
        if (zappContext.homeUrl.isEmpty()) {
            LogHelper.info(TAG, "onOpenZappLauncherPage launcher home url is empty.")
            showPending { _, containerManager ->
                containerManager.showErrorPage(zappContext.appId)
            }
            return
        } else if (!invitedAppId.isNullOrEmpty()) {
            LogHelper.info(TAG, "Invitation page($invitedAppId) is openning...")
            // The launcher home still opens first, then the invited app is opened on top, and the
            // invitation is cleared so it opens only once.
            showPending { _, containerManager ->
                launcherWebLayout =
                    containerManager.openUrl(zappContext.appId, zappContext.homeUrl, zappContext.httpsHeadersMap)
            }
            invitedAppId?.let { appId ->
                getUiViewModel()?.apply { openApp(appId) }
            }
            invitedAppId = null
        } else if (isSilentLaunch) {
            LogHelper.info(TAG, "open launcher page silently")
            // appendQueryParameter keeps any existing query: a homeUrl ending in "?x=1" becomes
            // "?x=1&isSilent=true".
            val param = Uri.parse(zappContext.homeUrl)
            val url = param.buildUpon()
                .appendQueryParameter(SILENT_KEY, TRUE_VALUE)
                .build()
            showPending { _, containerManager ->
                launcherWebLayout =
                    containerManager.openUrl(zappContext.appId, url.toString(), zappContext.httpsHeadersMap)
            }
            isSilentLaunch = false
        } else {
            LogHelper.info(TAG, "Launcher page is openning...")
            showPending { _, containerManager ->
                launcherWebLayout =
                    containerManager.openUrl(zappContext.appId, zappContext.homeUrl, zappContext.httpsHeadersMap)
            }
        }

        // launcherWebLayout is only set if the showPending block has already run; otherwise the
        // record gets a null web view id.
        getViewModel().getAppRepository().addOpenedApp(
            zappContext.appId, zappContext.displayName,
            launcherWebLayout?.getWebViewId(),
            getLaunchTypeFlag(), zappContext.homeUrl, zappContext.launchMode, zappContext.approvalState
        )

        // A detail URL from start page info opens after the launcher, under the launcher's app id,
        // and is then cleared so later launcher opens skip it.
        if (!detailUrl.isNullOrEmpty()) {
            detailUrl?.let { url ->
                val headers = detailHeaders ?: HashMap()
                showPending { _, containerManager ->
                    containerManager.openUrl(zappContext.appId, url, headers)
                }
                detailUrl = null
            }
        }
    }

    /**
     * Registers an ActionAicContext as the AIC UI context, which onDestroy unregisters, before
     * asking PtManager to show the AIC page for the fragment's activity.
     */
    private fun showAicPage() {
        ServiceRouter.getInstance().getService(IChatAicService::class.java)?.run {
            this.registerAicUIContext(ActionAicContext())
        }
        PtManager.getInstance().showAic(fragment.activity)
    }

}
