package us.zoom.component.businessline.meeting.feature.scene.shareviewer.controller

import android.content.Context

import androidx.fragment.app.Fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import us.zoom.component.businessline.meeting.MeetingBusiness
import us.zoom.component.businessline.meeting.api.MeetingApi
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.events.MeetingEvent
import us.zoom.component.businessline.meeting.feature.common.video.StripeVideoCtrl
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.NormalShareSourceCount
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.MultiShareChooserUiState
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.ShareSourceItem
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.getShareViewerStore
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider.PresentModeInfoProvider
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider.ShareInfoProvider
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider.ShareRenderProvider
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.sink.WallpaperSink
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.controller.WallpaperSinkListener
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.MeetingSdk
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstance
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareUiSink
import us.zoom.component.sdk.meetingsdk.utils.toSdkConfInstType
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareviewer.base.ShareViewerMgr
import us.zoom.meeting.sharesource.ShareMgr
import us.zoom.meeting.sharesource.data.ShareContentSizeInfo
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.ShareSource
import us.zoom.meeting.sharesource.data.ShareSourceSelection
import us.zoom.presentmode.common.api.PresentModeApi
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.controller.PresentModeViewerStatusListener
import us.zoom.share.base.common.ShareBaseMgr

class ZmShareViewerPageController(
    private val context: Context,
    private val sdkApi: MeetingSdkApi,
    private val sceneManager: SceneManager,
    private val meetingApi: MeetingApi,
    private val scope: CoroutineScope,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmShareViewerPageController"
    }

    private var presentModeApi: PresentModeApi? = null

    /**
     * Read through presentModeApi on every access, so it is null before onPrepare and after
     * onClear, and every call through it is skipped then.
     */
    private val presentModeController: PresentModeApi.Controller?
        get() = presentModeApi?.getController()

    private val videoController = StripeVideoCtrl(sdkApi)

    private val _uiState = MutableStateFlow(MultiShareChooserUiState())
    private val uiState = _uiState.asStateFlow()

    private val jobs = mutableListOf<Job>()

    private val renderProvider: ShareRenderProvider by lazy(LazyThreadSafetyMode.NONE) { ShareRenderProvider() }

    private val shareInfoProvider by lazy(LazyThreadSafetyMode.NONE) { ShareInfoProvider() }

    /**
     * Creating this provider forces wallpaperSink and then wallpaperSinkListener. These lazies use
     * NONE, so they must first be touched from a single thread.
     */
    private val presentModeInfoProvide by lazy(LazyThreadSafetyMode.NONE) {
        PresentModeInfoProvider(wallpaperSink)
    }

    private val presentModeViewerStatusListener by lazy {
        object : PresentModeViewerStatusListener {
            override fun onZoomChanged(previousZoom: Float, currentZoom: Float) {
                MeetingBusiness.getEventBus()
                    .post(scope, MeetingEvent.ViewerZoomChanged(previousZoom, currentZoom))
            }

            override fun onViewerReady() {
                wallpaperSink.refresh()
            }
        }
    }

    private val wallpaperSinkListener: WallpaperSinkListener by lazy(LazyThreadSafetyMode.NONE) {
        object : WallpaperSinkListener {
            override fun onWallpaperChanged(wallpaperUrl: String, wallpaperThumbUrl: String) {
                presentModeController?.updateWallpaper(wallpaperUrl, wallpaperThumbUrl)
            }
        }
    }

    private val wallpaperSink: WallpaperSink by lazy(LazyThreadSafetyMode.NONE) {
        WallpaperSink(wallpaperSinkListener)
    }

    private val shareUiSink: ShareUiSink by lazy(LazyThreadSafetyMode.NONE) {
        object : ShareUiSink {
            override fun onPresentLayoutChanged(confInstance: ConfInstance, layout: Long) {
                presentModeController?.updatePresentLayout(confInstance.confInstType, layout)
            }
        }
    }

    private fun refreshShareSubscription() {
        LogHelper.info(TAG, "[refreshShareSubscription]")
        presentModeController?.refreshShareSubscription()
    }

    private fun handleNormalShareSourceCountChanged(newCount: NormalShareSourceCount) {
        LogHelper.info(TAG, "[handleNormalShareSourceCountChanged] newCount:$newCount")
        // None leaves the scene. Any other count that is not Multiple resets the chooser to its
        // default state.
        when (newCount) {
            is NormalShareSourceCount.None -> sceneManager.leaveShareViewerScene()
            is NormalShareSourceCount.Multiple -> onMultipleSourcesChanged(newCount.sources)
            else -> {
                _uiState.update { MultiShareChooserUiState() }
            }
        }
    }

    private fun onMultipleSourcesChanged(sources: List<ShareSource>) {
        val sourceNames = sources.mapIndexed { index, shareSource ->
            when {
                isSourceTypeTwentySix(shareSource) ->
                    ShareSourceItem.TypeTwentySix(getShareSourceName(shareSource))

                isSourceTypeTwentyFour(shareSource) ->
                    ShareSourceItem.TypeTwentyFour(getShareSourceName(shareSource))

                else -> ShareSourceItem.Other(getShareSourceName(shareSource))
            }
        }

        // This is -1 when the repository's current source is not among the listed sources.
        val selectedIndex = sources.indexOfFirst { isCurrentShareSource(it) }

        // copy keeps isDialogVisible, so a dialog that is already open stays open when the source
        // list changes.
        _uiState.update { current ->
            current.copy(
                currentShareData = buildShareViewerData(),
                sourceCount = sources.size,
                sourceNames = sourceNames,
                selectedSourceIndex = selectedIndex,
                onClickMoreSource = {
                    _uiState.update { it.copy(isDialogVisible = !it.isDialogVisible) }
                },
                onHidePopupMenu = {
                    _uiState.update { it.copy(isDialogVisible = false) }
                },
                onClickSourceItem = ::switchToSelectedShareSource
            )
        }
    }

    private fun switchToSelectedShareSource(index: Int) {
        // The index is checked against the store's latest sources, not the list that built the
        // menu. If there is no longer more than one source, the chooser is reset.
        val multipleSources = getShareViewerStore().getNormalShareSourceCount().value as? NormalShareSourceCount.Multiple
        if (multipleSources == null) {
            LogHelper.error(TAG, "[switchToSelectedShareSource] don not have multiple share sources")
            _uiState.update { MultiShareChooserUiState() }
            return
        }

        val sources = multipleSources.sources
        // An out-of-range index only closes the dialog and leaves the current selection unchanged.
        if (index < 0 || index >= sources.size) {
            LogHelper.error(TAG, "[switchToSelectedShareSource] index is wrong")
            _uiState.update { current ->
                current.copy(isDialogVisible = false)
            }
            return
        }

        val shareSource = sources[index]
        // This must run before buildShareViewerData, which reads the repository's current source.
        ShareMgr.getDi().getShareSourceRepository().selectShareSource(ShareSourceSelection(shareSource))

        _uiState.update { current ->
            current.copy(
                isDialogVisible = false,
                currentShareData = buildShareViewerData(),
                selectedSourceIndex = index
            )
        }
    }

    private fun isCurrentShareSource(shareSource: ShareSource): Boolean {
        val sourceInMgr = ShareMgr.getDi().getShareSourceRepository().getCurrentShareSource()
        // This uses ShareSource equality against the repository's current source, which may be
        // null.
        return shareSource == sourceInMgr
    }

    private fun buildShareViewerData(): ShareSourceItem? {
        // Returns null when the repository has no current source.
        val currentSource = ShareMgr.getDi().getShareSourceRepository().getCurrentShareSource() ?: return null

        return when {
            // Type 26 is checked before 24. Both checks only match ShareSource.Normal, so other
            // sources become Other.
            isSourceTypeTwentySix(currentSource) -> ShareSourceItem.TypeTwentySix(getShareSourceName(currentSource))
            isSourceTypeTwentyFour(currentSource) -> ShareSourceItem.TypeTwentyFour(getShareSourceName(currentSource))
            else -> ShareSourceItem.Other(getShareSourceName(currentSource))
        }
    }

    /**
     * The name is looked up by the source's conf instance type and user id.
     */
    private fun getShareSourceName(shareSource: ShareSource): String {
        val meetingSdk = MeetingSdk
        val user = meetingSdk.getMeetingApi().getUserApi().getUser(
            toSdkConfInstType(shareSource.confInstType),
            shareSource.userId
        )
        return meetingSdk.getMeetingApi().getUserApi().getUserHelper().getUserDisplayName(user)
    }

    private fun isSourceTypeTwentyFour(shareSource: ShareSource): Boolean {
        if (shareSource !is ShareSource.Normal) return false
        // Compares the share type reported for this source against 24.
        return ShareBaseMgr.getDi().getShareInfoHelper().getShareType(shareSource.confInstType, shareSource.sourceId) == 24
    }

    private fun isSourceTypeTwentySix(shareSource: ShareSource): Boolean {
        if (shareSource !is ShareSource.Normal) return false
        return ShareBaseMgr.getDi().getShareInfoHelper().getShareType(shareSource.confInstType, shareSource.sourceId) == 26
    }

    private fun onShareContentSizeChanged(sizeInfo: ShareContentSizeInfo?) {
        LogHelper.info(TAG, "[onShareContentSizeChanged]")
        // A null size or a missing present-mode controller drops the update.
        val info = sizeInfo ?: return
        val controller = presentModeController ?: return
        val (displayWidth, displayHeight) =
            ShareBaseMgr.getDi().getShareInfoHelper().calculateDisplaySize(info.width, info.height)
        controller.updateShareContentSize(info.width, info.height, displayWidth, displayHeight)
    }

    private fun onPresentLayoutChanged(data: Pair<Int, Long>?) {
        LogHelper.info(TAG, "[onPresentLayoutChanged]")
        val layout = data ?: return
        presentModeController?.updatePresentLayout(layout.first, layout.second)
    }

    // Jobs started here are cancelled in onUnload.
    private fun doSuspendJob(block: suspend CoroutineScope.() -> Unit) {
        jobs += scope.launch { block() }
    }

    /**
     * The present-mode API is fetched first, because the controller, fragment API and listener
     * registration all read it. If it is null, those steps are skipped.
     */
    override fun onPrepare() {
        LogHelper.info(TAG, "[onPrepare]")
        presentModeApi = ShareViewerMgr.getDi().getPresentModeProvider().getPresentModeApi()
        presentModeController?.apply {
            // Disabled here, before the providers are attached.
            setEnabled(false)
            setRenderProvider(renderProvider)
            setShareInfoProvider(shareInfoProvider)
            setPresentModeInfoProvider(presentModeInfoProvide)
        }

        // Paired with the removal in onClear, which must run before presentModeApi is cleared.
        getPresentModeFragmentApi()?.addViewerStatusListener(presentModeViewerStatusListener)
        videoController.startObserving()
        // Paired with unobserve in onClear.
        MeetingSdk.getSinkApi().getShareUiSinks().observe(shareUiSink)
    }

    /**
     * Only the collectors from onLoad are cancelled. The video controller, sink observer and
     * viewer listener stay active until onClear.
     */
    override fun onUnload() {
        LogHelper.info(TAG, "[onUnload]")
        jobs.forEach { it.cancel(null) }
        // Clearing the list lets the next onLoad start with an empty list, so old jobs are not
        // cancelled again.
        jobs.clear()
    }

    fun getPresentModeFragmentApi(): PresentModeApi.FragmentApi? = presentModeApi?.getFragmentApi()

    fun getFragment(): Fragment? = getPresentModeFragmentApi()?.getFragment()

    fun getUiStateFlow(): StateFlow<MultiShareChooserUiState> = uiState

    fun getVideoController(): StripeVideoCtrl = videoController

    override fun getContext(): Context = context

    /**
     * The listener is removed before presentModeApi is nulled. Otherwise getPresentModeFragmentApi
     * would return null and the listener would stay registered.
     */
    override fun onClear() {
        LogHelper.info(TAG, "[onClear]")
        videoController.stopObserving()
        MeetingSdk.getSinkApi().getShareUiSinks().unobserve(shareUiSink)
        getPresentModeFragmentApi()?.removeViewerStatusListener(presentModeViewerStatusListener)
        presentModeApi = null
    }

    /**
     * Each call starts three new collectors. A second onLoad without an onUnload in between would
     * collect every flow twice.
     */
    override fun onLoad() {
        LogHelper.info(TAG, "[onLoad]")

        doSuspendJob {
            // Every emission refreshes the subscription, whatever the selected value is.
            getShareViewerStore().getShareSourceStore().getSelectedSource().collect {
                refreshShareSubscription()
            }
        }

        doSuspendJob {
            getShareViewerStore().getShareContentStore().getContentSizeInfo().collect {
                onShareContentSizeChanged(it)
            }
        }

        doSuspendJob {
            // A None count leaves the share viewer scene from inside this collector.
            getShareViewerStore().getNormalShareSourceCount().collect { handleNormalShareSourceCountChanged(it) }
        }
    }
}
