/*
 * Connects a Zapp fragment's view models to the pages it shows. Observers that run only while the
 * view is started feed view-model events into handlers. Those handlers open, reload or switch apps
 * through `withPageLoader`, update the title bar or action sheet, or show dialogs, toasts and
 * share sheets. App opening begins in `onCreateView`, which opens the start page's app. A pending
 * Zapp context takes priority over a plain app id. The component registers itself as the common
 * view model's callback in `onCreateView` and unregisters in `onDestroyView`, so callbacks arrive
 * only while a view exists.
 */
package us.zoom.zapp.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo
import java.io.File
import kotlinx.coroutines.launch
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.hybrid.safeweb.funcs.FileChooserHandler
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.zapp.ZappRegistry
import us.zoom.zapp.customview.actionsheet.action.ActionSheetBaseAction
import us.zoom.zapp.customview.actionsheet.action.ActionSheetAction
import us.zoom.zapp.customview.actionsheet.action.ActionSheetInviteAction
import us.zoom.zapp.customview.actionsheet.data.ActionSheetBaseItem
import us.zoom.zapp.customview.actionsheet.viewmodel.ZappActionSheetViewModel
import us.zoom.zapp.customview.titlebar.action.ActionHandler
import us.zoom.zapp.customview.titlebar.action.TitleBarActionItem
import us.zoom.zapp.data.ZappAppAction
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappPageInfo
import us.zoom.zapp.data.ZappPageType
import us.zoom.zapp.data.ZappStartArguments
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.data.ZappVerifyUrlResult
import us.zoom.zapp.helper.ZappDialogHelper
import us.zoom.zapp.helper.ZappHelper
import us.zoom.zapp.helper.ZappShareDialogHelper
import us.zoom.zapp.jni.common.CommonZapp
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout
import us.zoom.zapp.viewmodel.ZappCommonViewModel
import us.zoom.zmsg.model.ZmBuddyMetaInfo

class ZappAppComponent(fragment: ZappAppFragment) : ZappBaseComponent<ZappAppFragment>(fragment),
    ZappCommonViewModel.Callback {
    companion object {
        private const val TAG = "ZappAppComponent"
    }

    /**
     * Assigned in `initViewModel`; the action-sheet observer reads it each time collection starts,
     * so if it is still null then, that started cycle collects nothing.
     */
    private var actionSheetViewModel: ZappActionSheetViewModel? = null

    /**
     * Resolved once, at construction, from this component's `appInst`; stays null when the
     * registry returns no module.
     */
    private val commonZapp: CommonZapp? = ZappRegistry.forInst(appInst).zappModule()?.commonZapp()

    /**
     * Looked up from the service bridge on every access rather than cached.
     */
    private val meetingService: IZmMeetingService?
        get() = ServiceBridge.getInstance().getService(IZmMeetingService::class.java)

    /**
     * Action-sheet clicks are collected only while the view lifecycle is at least STARTED;
     * collection is cancelled on stop and restarted on the next start.
     */
    private fun initActionSheetViewModelObserver() {
        fragment.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                actionSheetViewModel?.actionFlow?.collect(::handleActionSheetAction)
            }
        }
    }

    private fun initCallBackViewModelObserver() {
        fragment.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                callBackViewModel?.openRequestFlow?.collect(::onZappOpenRequestReceived)
            }
        }
        fragment.viewLifecycleOwner.let { owner ->
            owner.lifecycle.coroutineScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    callBackViewModel?.openAppFlow?.collect(::requestOpenApp)
                }
            }
        }
        // Unlike the other flows, app/url pairs are collected from CREATED, so updates still reach
        // the UI view model while the view is stopped.
        fragment.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                callBackViewModel?.appUrlFlow?.collect(::handleAppUrlPair)
            }
        }
        fragment.viewLifecycleOwner.let { owner ->
            owner.lifecycle.coroutineScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    callBackViewModel?.appIdUpdateFlow?.collect(::updateZappId)
                }
            }
        }
    }

    // 处理界面共同的viewmodel数据
    private fun initCommonViewModelObserver() {
        // Verify-url results arrive as one-shot events bound to the view lifecycle, so a result is
        // handled only while the view exists.
        commonViewModel?.let {
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            it.verifyUrlResult.observeEvent(viewLifecycleOwner, ::onZappVerifyUrlResultFetched)
        }
    }

    private fun initTitleBarViewModelObserver() {
        fragment.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleBarViewModel?.actionFlow?.collect(::handleTitleBarAction)
            }
        }
    }

    private fun initUIViewModelOberver() {
        fragment.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiViewModel?.pageInfoFlow?.collect(::handleAppInfo)
            }
        }
    }

    /**
     * Must run after `initViewModel`, since every observer dereferences the view models it set up.
     */
    override fun initObservers() {
        initUIViewModelOberver()
        initCommonViewModelObserver()
        initTitleBarViewModelObserver()
        initActionSheetViewModelObserver()
        initCallBackViewModelObserver()
    }


    override fun initViewModel() {
        super.initViewModel()

        LogHelper.info(TAG, "initViewModel2: " + titleBarViewModel)
        // The action-sheet view model is obtained per app instance.
        actionSheetViewModel = ZappActionSheetViewModel.obtain(appInst)
    }

    fun getContainer(): ViewGroup? {
        return containerLayout
    }

    /**
     * Every buddy in the list is sent the app; the toast count is the list size, so an empty list
     * still calls `sendAppToBuddies` but shows no toast.
     */
    fun onBuddiesSelected(buddies: List<ZmBuddyMetaInfo>) {
        uiViewModel?.let {
            it.sendAppToBuddies(buddies)
            showInvitationCountToast(buddies.size)
        }
    }

    fun sendAppInConf(info: ConfSelectedBuddyInfo) {
        LogHelper.info(TAG, "sendAppInConf")
        // Both a receiver name and a current app name are required; if either is missing nothing
        // is shown or sent.
        val receiverName = info.nameValue ?: return
        val appName = uiViewModel?.let { curViewModel ->
            curViewModel.currentAppInfo?.let {
                it.appName
            }
        } ?:return

        // The send and its toast happen only in the confirm callback, after the user accepts the
        // dialog.
        ZappDialogHelper.showSendAppConfirmDialog(fragment, appName, receiverName) {
            uiViewModel?.let {
                it.sendAppInConf(info)
                showInvitationToast(info.isAllSelected)
            }
        }
    }

    /**
     * A restored `ZappStartArguments` parcel only gates the reopen. The app id and starting page
     * are taken from `hostActivityInfo`, and nothing happens without a saved state or an app id.
     */
    fun handleStartArguments(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val startArguments = savedInstanceState.getParcelable<Parcelable>("ZAPP_START_ARGUMENTS")
            if (startArguments is ZappStartArguments) {
                val appId = hostActivityInfo.startPageInfo.appId
                appId?.let {
                    openAppByAppId(it, hostActivityInfo.startPageInfo.startingPage)
                }
            }
        }
    }

    override fun onZappContextChanged(ctx: ZappProtos.ZappContext?) {
        // Page state is reset before the null check, so even a null context clears the current
        // page.
        resetPageState()
        ctx ?: return
        val act = fragment.activity as? ZMActivity ?: return
        // Only an explicit false from the confirmation aborts; a missing external view model lets
        // the switch proceed.
        if (externalViewModel?.confirmContextSwitch(act, ctx) == false) return
        LogHelper.info(
            TAG, "onZappContextChanged"
                    + " id: " + ctx.appId + "."
        )

        // A home url wins. With only an install url the hosting activity is finished, and with
        // neither the change is just logged.
        if (!ctx.homeUrl.isNullOrBlank()) {
            loadHomeUrlByZappContext(ctx)
        } else if (!ctx.installUrl.isNullOrBlank()) {
            fragment.activity?.finish()
        } else {
            LogHelper.warn(TAG, "homeUrl and installUrl are both empty.")
        }
    }

    private fun loadHomeUrlByZappContext(ctx: ZappProtos.ZappContext) {
        LogHelper.info(TAG, "loadHomeUrlByZappContext id: " + ctx.appId + ".")
        withPageLoader { pageLoader, containerManager ->
            uiViewModel?.updateZappContext(ctx)
            // For example, purpose 1 with a cached page fires the running-context-change JS event
            // and returns without loading, while purpose 2 reloads even when cached.
            val openPurpose = ctx.openPurpose
            // Open purposes 2 and 5 always load the page again instead of reusing the cached one.
            if (pageLoader.hasCachedPage(containerManager, ctx.appId) && openPurpose != 2 && openPurpose != 5) {
                LogHelper.info(TAG, "Load home url from cache.")
                commonZapp?.triggerJsEventOnRunningContextChange(ctx.appId)
                return@withPageLoader
            }
            pageLoader.loadApp(containerManager, fragment, ctx)
        }
    }

    /**
     * Navigation goes back first, then the soft keyboard is hidden.
     */
    private fun handleBackAction() {
        uiViewModel?.goBack()
        hideSoftInput()
    }

    /**
     * Reached from the send-invite action sheet item: the page is reloaded and the share dialog
     * opened.
     */
    private fun handleReloadAction() {
        uiViewModel?.reload()
        showShareDialog()
    }

    private fun showMoreMenu() {
        // The menu contents depend on whether this is the conference instance; a null or empty
        // list shows no sheet and logs an error.
        uiViewModel
            ?.getMoreMenuActions(appInst == ZappAppInst.CONF_INST)
            ?.takeIf {
                it.isNotEmpty()
            }?.let {
                actionSheetViewModel?.showActionList(it)
            } ?: LogHelper.error(TAG, "More menu action list is null, can't show it.")
    }

    /**
     * Each emitted page info refreshes the title bar and closes any open action sheet.
     */
    private fun handleAppInfo(pageInfo: ZappPageInfo) {
        titleBarViewModel?.updateTitleBar(pageInfo, false)
        actionSheetViewModel?.dismiss()
    }

    private fun showOpenedAppList() {
        // The invited-page start type lists invited apps; every other start type lists opened
        // apps. The same null/empty check then applies to either list.
        if (hostActivityInfo.startPageInfo.startPageType == ZappStartPageType.INVITED_APP_PAGE) {
            uiViewModel?.getInvitedAppActions()

        }else{
            uiViewModel?.getOpenedAppActions()
        }?.takeIf {
            it.isNotEmpty()
        }?.let {
            actionSheetViewModel?.showAppList(it)
        } ?: LogHelper.error(TAG, "Opened app list is null, can't show it.")
    }


    private fun showShareDialog() {
        // The conference instance shows the dialog with only the fragment. Otherwise the current
        // app name, or an empty string, and the fragment's result target are passed.
        if (appInst == ZappAppInst.CONF_INST) {
            ZappShareDialogHelper.show(fragment)
        } else {
            val appName = uiViewModel?.currentAppInfo?.appName ?: ""
            ZappShareDialogHelper.show(
                fragment,
                appName,
                FragmentResultHelper.getResultTarget(fragment)
            )
        }
    }

    private fun showSentAppActions() {
        uiViewModel
            ?.getSentAppActions(appInst == ZappAppInst.CONF_INST)
            ?.takeIf {
                it.isNotEmpty()
            }?.let {
                actionSheetViewModel?.showActionList(it)
            } ?: LogHelper.error(TAG, "Sent app action list is null, can't show it.")
    }

    private fun refreshPTLauncherTitlebarStyle() {
        LogHelper.info(TAG, "[refreshPTLauncherTitlebarStyle]")
        // The launcher style is applied only when a current page exists and its type is
        // PTLauncher.
        uiViewModel?.currentPageInfo?.let {
            if (it.takeIf { info -> info.pageType == ZappPageType.PTLauncher } == null) {
                return
            }
            titleBarViewModel?.applyPTLauncherStyle()
        }
    }

    private fun startMeeting() {
        LogHelper.info(TAG, "startMeeting.")
        // Missing page info yields empty strings. The opened-app record is written before the
        // meeting starts, and `requireActivity` throws if the fragment is detached.
        val appId = uiViewModel?.currentPageInfo?.appInfo?.appId ?: ""
        val appName = uiViewModel?.currentPageInfo?.appInfo?.appName ?: ""

        meetingService?.writeZappOpenedInfo(appId, appName)
        meetingService?.startMeetingForZapp(fragment.requireActivity(), appId)
    }

    private fun openAppByAppId(appId: String, startingPage: String?) {
        LogHelper.info(TAG, "openAppByAppId: $appId, $startingPage")

        // A pending Zapp context takes precedence over the id. It is replayed through
        // `onZappContextChanged` and then cleared, so the given appId and startingPage are ignored
        // in that branch, and the next call opens by id.
        val ctx = externalViewModel?.pendingZappContext
        if (ctx == null) {
            withPageLoader { pageLoader, containerManager ->
                pageLoader.openApp(containerManager, fragment, appId, startingPage)
            }
        } else {
            onZappContextChanged(externalViewModel?.pendingZappContext)
            externalViewModel?.pendingZappContext = null // 用完数据置空
            return
        }
    }


    private fun copyLink(appName: String, url: String) {
        val context = fragment.context
        // The confirmation toast is shown only when copying the url succeeded.
        if (ZmMimeTypeUtils.copyText(context, url)) {
            ToastUtils.show(
                context?.getString(R.string.zm_zapp_link_copied_tip_341906, appName), 0
            )
        }
    }

    /**
     * "All selected" gets the everyone toast; otherwise a single recipient is assumed and the
     * count toast shows 1.
     */
    private fun showInvitationToast(isAll: Boolean) {
        if (isAll) {
            val context = fragment.context
            context?.getString(R.string.zm_zapp_invitation_sent_to_everyone_toast_341906)?.let {
                ToastUtils.show(it, 0)
            }
        } else {
            showInvitationCountToast(1)
        }
    }

    /**
     * Zero or negative counts show nothing. The count is passed both as the plural quantity and as
     * the format argument, so 3 picks the plural form and prints 3.
     */
    private fun showInvitationCountToast(count: Int) {
        if (count <= 0) {
            return
        }
        val context = fragment.context
        context?.resources?.getQuantityString(
            R.plurals.zm_zapp_invitation_sent_toast_341906, count, count
        )?.let { ToastUtils.show(it, 0) }
    }

    private fun updateZappId(zappId: String) {
        uiViewModel?.updateAppId(zappId)
    }

    private fun freshZapp(appId: String) {
        withPageLoader { pageLoader, containerManager ->
            pageLoader.reloadApp(containerManager, appId)
        }
    }

    /**
     * Open requests from the app-id flow are mapped to action code 2 and handled like a JS open
     * request.
     */
    private fun requestOpenApp(appId: String) {
        handleJsAppAction(ZappAppAction(appId, 2))
    }

    private fun onZappOpenRequestReceived(appAction: ZappAppAction) {
        LogHelper.info(TAG, "onZappOpenRequestReceived action:" + appAction.action + ".")
        handleJsAppAction(appAction)
    }

    private fun handleTitleBarAction(action: ActionHandler) {
        LogHelper.info(TAG, "Handle title bar action: $action.")
        when (action) {
            // The keyboard is hidden before the app closes so it does not outlive the page.
            ActionHandler.Close -> {
                hideSoftInput()
                uiViewModel?.closeApp()
            }
            ActionHandler.Back -> handleBackAction()
            ActionHandler.ActionSend -> showSentAppActions()
            ActionHandler.ActionMore -> showMoreMenu()
            ActionHandler.ActionClickHandler -> showOpenedAppList()
            else -> {}
        }
    }

    private fun handleActionSheetAction(item: TitleBarActionItem) {
        LogHelper.info(TAG, "Handle action sheet action: $item.")
        // Branches are tested in order, so an item matching more than one type goes to the first
        // matching branch; unmatched items are ignored.
        when (item) {
            is ActionSheetInviteAction -> handleShareAction(item)
            is ActionSheetBaseAction -> handleAppAction(item)
            is ActionSheetAction -> handleOpenAppAction(item)
            else -> {}
        }
    }

    private fun handleShareAction(action: ActionSheetInviteAction) {
        // Item fields are read up front for every variant, even where the chosen branch does not
        // use them.
        val appName = action.getItem().appName
        val filePath = action.getItem().filePath
        val url = action.getItem().url
        when (action) {
            is ActionSheetInviteAction.SendInviteAction -> handleReloadAction()
            is ActionSheetInviteAction.CopySendLinkAction -> copyLink(appName, url)
            is ActionSheetInviteAction.MoreSendOptionAction -> shareBySystem(appName, url, filePath)
            else -> {}
        }
    }

    private fun shareBySystem(title: String, text: String, filePath: String) {
        val context = fragment.context ?: return
        // A blank path means no attachment; `FileProvider.getUriForFile` throws if the file lies
        // outside the provider's configured paths.
        val uriForFile = if (filePath.isNotBlank()) {
            FileProvider.getUriForFile(context, FileUtils.getAuthority(context), File(filePath))
        } else {
            null
        }
        val intent = Intent()
        intent.type = "text/html"
        intent.action = Intent.ACTION_SEND
        // NEW_TASK is needed because the chooser may be started from a non-activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.putExtra(Intent.EXTRA_TITLE, title)
        // With an attachment the file uri becomes the intent data, and the flags are set to the
        // read-permission grant.
        if (uriForFile != null) {
            intent.data = uriForFile
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        // The chooser is given a null title, so the system default is used.
        ActivityUtils.startActivityFromContext(context, Intent.createChooser(intent, null))
    }

    private fun handleAppAction(action: ActionSheetBaseAction) {
        when (action) {
            is ActionSheetBaseAction.StartMeetingAction -> startMeeting()
            is ActionSheetBaseAction.RefreshAction -> freshZapp(action.getItem().appId)
            is ActionSheetBaseAction.CloseAppAction -> callBackViewModel?.onAppActionCallback(appInst, action.getItem().appId)
            is ActionSheetBaseAction.OpenZoomAppAction -> openAppOnZR(action.getItem())
            else -> {}
        }
    }

    /**
     * Codes other than 1, 2 and 3 are ignored. For code 2 the page loader opens the app, and the
     * UI view model is then told it opened with no starting page.
     */
    private fun handleJsAppAction(appAction: ZappAppAction) {
        LogHelper.info(TAG, "handleJsAppAction action:" + appAction.action + ".")
        // 1: focus the title, 2: open the app, 3: handled by the UI view model
        when (appAction.action) {
            1 -> fragment.requestTitleFocus()
            2 -> {
                withPageLoader { pageLoader, containerManager ->
                    pageLoader.openApp(containerManager, fragment, appAction.appId, null)
                }
                uiViewModel?.onAppOpened(appAction.appId, null)
            }
            3 -> uiViewModel?.closeApp()
        }
    }

    private fun openAppOnZR(item: ActionSheetBaseItem) {
        val service = ServiceBridge.getInstance().getService(IZmMeetingService::class.java)
        // The app is opened on the paired device only when the meeting service exists and reports
        // a pairing; otherwise the action does nothing.
        if (service != null && service.isPairedZR()) {
            service.openZoomAppOnZR(item.appId, item.appName, openSource(), item.url, true)
        }
    }

    private fun handleOpenAppAction(action: ActionSheetAction) {
        openAppByAppId(action.baseItem.appId, action.baseItem.url)
    }

    private fun onZappVerifyUrlResultFetched(result: ZappVerifyUrlResult) {
        // Results without an app id or url are dropped, and only a successful verification loads
        // the url.
        val appId = result.appId ?: return
        val url = result.url ?: return
        val verifyOk = result.verifyOk
        LogHelper.info(
            TAG,
            "onZappVerifyUrlResultFetched: appId:" + appId + ", url:" + url + ". verifyOk: " + result.verifyOk
        )
        if (verifyOk) {
            loadVerifiedUrl(appId, url)
        }
    }

    private fun handleAppUrlPair(pair: Pair<String, String>) {
        val first = pair.first
        val second = pair.second
        uiViewModel?.updateAppUrl(first, second)
    }

    /**
     * The url is loaded with the common view model's headers; if those headers are null, nothing
     * is loaded.
     */
    private fun loadVerifiedUrl(appId: String, url: String) {
        LogHelper.info(TAG, "Load verified url: $url.")
        commonViewModel?.headers?.let { headers ->
            withPageLoader { pageLoader, containerManager ->
                pageLoader.loadUrl(containerManager, appId, url, headers)
            }
        }
    }

    /**
     * Containers without an app id are ignored, as is a switch to the app already held by the
     * current Zapp context.
     */
    override fun onDisplayedAppChanged(container: ZappContainerLayout) {
        val zappId1 = container.appId ?: return
        val zappId2 = externalViewModel?.currentZappContext?.appId
        if (zappId1 != zappId2) {
            // On a real switch the loading view is hidden, the UI view model is told, and the
            // container's web view is attached to the page loader.
            viewLoading?.visibility = View.GONE
            uiViewModel?.onAppSwitched(zappId1)
            pageLoader?.let { pageLoader1 ->
                container.safeWebView?.let { safeWebView ->
                    pageLoader1.attachWebView(safeWebView, zappId1)
                    // If the container manager reports the app inactive, the open/close JS event
                    // is fired with true for that web view.
                    if (containerManager?.isAppActive(zappId1) == false) {
                        ZappRegistry.forInst(appInst).commonZappService()?.triggerJsEventOpenCloseApp(zappId1, container.webViewId, true)
                    }
                }
            }
        }
    }

    fun onSafeWebEvent(event: FileChooserHandler) {
        containerManager?.dispatchSafeWebEvent(event)
    }

    /**
     * Same path as the action-sheet refresh: the page loader reloads the app's page.
     */
    override fun onRefreshApp(appId: String) {
        withPageLoader { pageLoader, containerManager ->
            pageLoader.reloadApp(containerManager, appId)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Shared resources are released through the activity after the base teardown.
        ZappHelper.releaseResources(fragment.activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with `addCallback` in `onCreateView`, so the view model holds no callback to a
        // view that is gone.
        commonViewModel?.removeCallback(this)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        (view as? ZmSafeWebView)?.let {
            return !interceptUrlLoading(it, url)
        }
        return super.shouldOverrideUrlLoading(
            view,
            url
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // Registered before any app opens, so context callbacks raised by the open can reach this
        // component.
        commonViewModel?.addCallback(this)
        // Without a start-page app id the view is returned and nothing is opened.
        val appId = hostActivityInfo.startPageInfo.appId ?: return root
        openAppByAppId(
            appId = appId,
            startingPage = hostActivityInfo.startPageInfo.startingPage
        )
        return root
    }


}
