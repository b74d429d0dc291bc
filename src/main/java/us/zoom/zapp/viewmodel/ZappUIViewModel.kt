package us.zoom.zapp.viewmodel

import androidx.lifecycle.ViewModel
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.zapp.ZappOpenAppCallback
import us.zoom.zapp.ZappRegistry
import us.zoom.zapp.customview.actionsheet.action.ActionSheetAction
import us.zoom.zapp.customview.actionsheet.action.ActionSheetBaseAction
import us.zoom.zapp.customview.actionsheet.action.ActionSheetInviteAction
import us.zoom.zapp.customview.actionsheet.data.ActionSheetBaseItem
import us.zoom.zapp.customview.titlebar.action.TitleBarActionItem
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappPageInfo
import us.zoom.zapp.data.ZappPageType
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.repository.OpenedAppInfo
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/**
 * What a Zoom Apps page shows and asks for: the launcher or app contexts it asks the engine for
 * (the launcher's come back to the common view model, the apps' here as zappContextFlow), the app
 * it shows now (pageInfoFlow), the apps it opened, its menus, and its navigation in the shown app.
 */
class ZappUIViewModel : ViewModel(), ZappOpenAppCallback {

    companion object {
        private const val TAG = "ZappUIViewModel"
    }

    private var appInst: ZappAppInst = ZappAppInst.PT_INST

    private val _zappContextFlow = MutableSharedFlow<ZappProtos.ZappContext>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** The contexts of the apps this page asked to open. */
    val zappContextFlow: SharedFlow<ZappProtos.ZappContext> = _zappContextFlow

    private val _pageInfoFlow = MutableStateFlow<ZappPageInfo?>(null)

    /** The app the page shows, each time it changes. */
    val pageInfoFlow: Flow<ZappPageInfo> = _pageInfoFlow.filterNotNull()

    private val _closeFlow = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** The page closed its last app: the page closes. */
    val closeFlow: SharedFlow<Unit> = _closeFlow

    /** The apps this page opened, by id, with the address each shows. */
    private val pageApps = LinkedHashMap<String, String?>()

    val currentPageInfo: ZappPageInfo?
        get() = _pageInfoFlow.value

    val currentAppInfo: OpenedAppInfo?
        get() = currentPageInfo?.appInfo

    /** The page runs in this instance. */
    fun bind(appInst: ZappAppInst) {
        this.appInst = appInst
    }

    /** Asks for the launcher's context; tablets get the big screen launcher. */
    fun openLauncher(commonViewModel: ZappCommonViewModel) {
        val launcher = ZappRegistry.getInstance().getModule()?.getLauncher()
        if (launcher == null) {
            LogHelper.error(TAG, "openLauncher => no apps module.")
            return
        }
        launcher.getZappLauncherContext(if (ZmDeviceUtils.isTabletNew()) 1 else 0, commonViewModel)
    }

    /** Asks for the context of the app to open. */
    fun openApp(appId: String) {
        val launcher = ZappRegistry.getInstance().getModule()?.getLauncher()
        if (launcher == null) {
            LogHelper.error(TAG, "openApp => no apps module, appId: $appId")
            return
        }
        launcher.getOpenAppContext(appId, this)
    }

    /** The engine's answers may come on any thread. */
    override fun onOpenAppContext(context: ZappProtos.ZappContext) {
        _zappContextFlow.tryEmit(context)
    }

    /** The page loads the context's app: it is recorded as opened in the instance and shown. */
    fun updateZappContext(context: ZappProtos.ZappContext) {
        repository().addOpenedApp(
            context.appId, context.displayName, null, if (appInst == ZappAppInst.CONF_INST) 1 else 0,
            context.homeUrl, context.launchMode, context.approvalState
        )
        pageApps[context.appId] = context.homeUrl
        showApp(context.appId)
    }

    fun onAppOpened(appId: String, url: String?) {
        if (!pageApps.containsKey(appId)) {
            pageApps[appId] = url
        }
        showApp(appId)
    }

    fun onAppSwitched(appId: String) {
        showApp(appId)
    }

    /** The shown app goes by another id now. */
    fun updateAppId(appId: String) {
        onAppOpened(appId, null)
    }

    /** The app's page moved to another address. */
    fun updateAppUrl(appId: String, url: String) {
        if (pageApps.containsKey(appId)) {
            pageApps[appId] = url
        }
    }

    /** Back in the shown app's history; with none left the app closes. */
    fun goBack() {
        val webView = ZappExtViewModel.getInstance(appInst).getContainerManager()?.getCurrentWebLayout()?.getSafeWebView()
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            closeApp()
        }
    }

    fun reload() {
        ZappExtViewModel.getInstance(appInst).getContainerManager()?.getCurrentWebLayout()?.getSafeWebView()?.reload()
    }

    /**
     * Closes the shown app: it is recorded closed and its script hears it; the page shows the app it
     * opened before, or closes when none is left.
     */
    fun closeApp() {
        val appId = currentAppInfo?.appId
        if (appId != null) {
            val containerManager = ZappExtViewModel.getInstance(appInst).getContainerManager()
            val webViewId = containerManager?.getWebLayout(appId)?.getWebViewId()
            repository().closeOpenedApp(appId)
            pageApps.remove(appId)
            ZappRegistry.forInst(appInst).commonZappService()?.triggerJsEventOpenCloseApp(appId, webViewId, false)
            val previous = pageApps.keys.lastOrNull()
            val layout = containerManager?.getWebLayout(previous)
            if (previous != null && layout != null) {
                containerManager.showContainer(layout)
                showApp(previous)
                return
            }
        }
        _closeFlow.tryEmit(Unit)
    }

    /**
     * The more menu of the shown app: start a meeting with it (outside meetings), refresh it, open it
     * on the room (in one), close it.
     */
    fun getMoreMenuActions(isConf: Boolean): List<TitleBarActionItem>? {
        val item = currentItem() ?: return null
        val actions = mutableListOf<TitleBarActionItem>()
        if (!isConf) {
            actions.add(ActionSheetBaseAction.StartMeetingAction(item))
        }
        actions.add(ActionSheetBaseAction.RefreshAction(item))
        if (isConf) {
            actions.add(ActionSheetBaseAction.OpenZoomAppAction(item))
        }
        actions.add(ActionSheetBaseAction.CloseAppAction(item))
        return actions
    }

    /** The ways to send the shown app: an invitation, its link, and (outside meetings) the system's share sheet. */
    fun getSentAppActions(isConf: Boolean): List<TitleBarActionItem>? {
        val item = currentItem() ?: return null
        val actions = mutableListOf<TitleBarActionItem>(ActionSheetInviteAction.SendInviteAction(item))
        if (item.url.isNotEmpty()) {
            actions.add(ActionSheetInviteAction.CopySendLinkAction(item))
            if (!isConf) {
                actions.add(ActionSheetInviteAction.MoreSendOptionAction(item))
            }
        }
        return actions
    }

    /** The apps this page opened (the invited app and the ones opened from it); the shown one is checked. */
    fun getInvitedAppActions(): List<TitleBarActionItem>? {
        return pageApps.mapNotNull { (appId, url) ->
            repository().findOpenedApp(appId)?.let { ActionSheetAction(toItem(it, url), appId == currentAppInfo?.appId) }
        }
    }

    /** Every app open in the instance; the shown one is checked. */
    fun getOpenedAppActions(): List<TitleBarActionItem>? {
        return repository().getActiveApps().map {
            ActionSheetAction(toItem(it, pageApps[it.appId]), it.appId == currentAppInfo?.appId)
        }
    }

    /** Sends the shown app to the contacts as chat invitations. */
    fun sendAppToBuddies(buddies: List<ZmBuddyMetaInfo>) {
        val appId = currentAppInfo?.appId ?: return
        val jids = buddies.mapNotNull { it.jid }
        if (jids.isEmpty()) {
            return
        }
        ZappRegistry.forInst(appInst).commonZappService()?.sendAppToBuddies(appId, jids)
    }

    /** Sends the shown app in the meeting to the picked participant, or to everyone. */
    fun sendAppInConf(info: ConfSelectedBuddyInfo) {
        val appId = currentAppInfo?.appId ?: return
        ZappRegistry.forInst(appInst).commonZappService()?.sendAppInConf(appId, info.nodeId, info.isAllSelected)
    }

    private fun showApp(appId: String) {
        val info = repository().findOpenedApp(appId)
        val launcherId = ZappExternalViewModel.getInstance(ZappAppInst.PT_INST).currentZappContext?.appId
        val pageType = if (appInst == ZappAppInst.PT_INST && appId == launcherId) {
            ZappPageType.PTLauncher
        } else {
            ZappPageType.App
        }
        _pageInfoFlow.value = ZappPageInfo(pageType, info)
    }

    private fun currentItem(): ActionSheetBaseItem? {
        val info = currentAppInfo ?: return null
        return toItem(info, pageApps[info.appId])
    }

    private fun toItem(info: OpenedAppInfo, url: String?): ActionSheetBaseItem {
        val address = url ?: info.currentUrl ?: ""
        return ActionSheetBaseItem(info.appId, info.appName ?: "", true, "", "", info.appId, info.appName ?: "", address)
    }

    private fun repository() = ZappExtViewModel.getInstance(appInst).getAppRepository()
}
