/*
 * Drives the share viewer page. It wires render, viewport and template providers into a
 * present-mode controller, follows share source flows, and exposes a chooser UI state for picking
 * among several shared sources. onPrepare fetches the present-mode host and registers listeners
 * and sink observers. onLoad then starts three collectors whose jobs onUnload cancels, and onClear
 * unregisters everything and drops the host. Most present-mode calls go through a nullable getter,
 * so before onPrepare or after onClear they silently do nothing.
 */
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

import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi as MeetingApi
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.events.CustomEvent
import us.zoom.component.businessline.meeting.feature.common.video.StripeVideoCtrl
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.ShareSource as NormalShareSourceCount
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.MultiShareChooserUiState
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.SenderName as ShareSourceItem
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider.PresentModeInfoProvider
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider.ShareInfoProvider
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider.ShareViewerProvider as ShareRenderProvider
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.sink.WallpaperSink
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.sink.ShareEventSink as WallpaperSinkListener
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo as ConfInstance
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareSink as ShareUiSink
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareviewer.ShareViewerMgrFacade
import us.zoom.meeting.sharesource.ShareSourceManager
import us.zoom.meeting.sharesource.data.ShareContentSizeInfo
import us.zoom.meeting.sharesource.data.ShareSourceInfo as ShareSource
import us.zoom.meeting.sharesource.data.ShareSourceSubscription as ShareSourceSelection
import us.zoom.presentmode.common.api.PresentModeHost as PresentModeApi
import us.zoom.presentmode.common.api.PresentModeViewerStatusListener

/**
 * Takes its coroutine scope from outside. Every collector and every zoom command event is launched
 * on it, so the caller owns its lifetime beyond the jobs cancelled in onUnload.
 */
class ZmShareViewerPageController(
    override val context: Context,
    private val sdkApi: MeetingSdkApi,
    private val sceneManager: SceneManager,
    private val meetingApi: MeetingApi,
    private val scope: CoroutineScope,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmShareViewerPageController"
    }

    /**
     * Set in onPrepare and cleared in onClear. While it is null, the controller and fragment-side
     * getters return null.
     */
    private var presentModeApi: PresentModeApi? = null

    /**
     * Re-read on every access instead of cached, so it follows presentModeApi being replaced or
     * cleared.
     */
    private val presentModeController: PresentModeApi.PresentModeController?
        get() = presentModeApi?.getController()

    /**
     * Starts observing in onPrepare and stops in onClear. The page reaches it through
     * getVideoController.
     */
    private val videoController = StripeVideoCtrl(sdkApi)

    /**
     * Only the read-only uiState leaves this class, through getUiStateFlow.
     */
    private val _uiState = MutableStateFlow(MultiShareChooserUiState())
    private val uiState = _uiState.asStateFlow()

    /**
     * Holds every job started by doSuspendJob so onUnload can cancel them together.
     */
    private val jobs = mutableListOf<Job>()

    /**
     * LazyThreadSafetyMode.NONE skips locking, so this and the other NONE properties are built on
     * first access without synchronization.
     */
    private val renderProvider: ShareRenderProvider by lazy(LazyThreadSafetyMode.NONE) { ShareRenderProvider() }

    private val shareInfoProvider by lazy(LazyThreadSafetyMode.NONE) { ShareInfoProvider() }

    /**
     * Needs wallpaperSink, so the first access also creates the sink and, through it, the sink
     * listener.
     */
    private val presentModeInfoProvide by lazy(LazyThreadSafetyMode.NONE) {
        PresentModeInfoProvider(wallpaperSink)
    }

    /**
     * Zoom changes go out as a Point2 command event carrying the old and new zoom. Viewer
     * readiness triggers the wallpaper sink's status setup, so that setup waits for the viewer.
     */
    private val presentModeViewerStatusListener by lazy {
        object : PresentModeViewerStatusListener {
            override fun onZoomChanged(previousZoom: Float, currentZoom: Float) {
                meetingApi.launchCommandEvent(scope, CustomEvent.Point2(previousZoom, currentZoom))
            }

            override fun onViewerReady() {
                wallpaperSink.initStatusSink()
            }
        }
    }

    /**
     * Bridges wallpaper events to the controller. If no controller exists when an event arrives,
     * the update is dropped.
     */
    private val wallpaperSinkListener: WallpaperSinkListener by lazy(LazyThreadSafetyMode.NONE) {
        object : WallpaperSinkListener {
            override fun onShareEvent(wallpaperUrl: String, wallpaperThumbUrl: String) {
                presentModeController?.updateWallpaper(wallpaperUrl, wallpaperThumbUrl)
            }
        }
    }

    private val wallpaperSink: WallpaperSink by lazy(LazyThreadSafetyMode.NONE) {
        WallpaperSink(wallpaperSinkListener)
    }

    /**
     * Observed from onPrepare to onClear. Layout changes go straight to the controller along with
     * the conference instance type.
     */
    private val shareUiSink: ShareUiSink by lazy(LazyThreadSafetyMode.NONE) {
        object : ShareUiSink {
            override fun onShareLayoutChanged(confInstance: ConfInstance, layout: Long) {
                presentModeController?.updatePresentLayout(confInstance.confInstType, layout)
            }
        }
    }

    private fun refreshShareSubscription() {
        LogHelper.info(TAG, "[refreshShareSubscription]")
        presentModeController?.refreshShareSubscription()
    }

    /**
     * NoneSource restores the saved scene, and MultipleSources builds the chooser. Any other value
     * replaces the chooser state with a fresh default.
     */
    private fun handleNormalShareSourceCountChanged(newCount: NormalShareSourceCount) {
        LogHelper.info(TAG, "[handleNormalShareSourceCountChanged] newCount:$newCount")
        when (newCount) {
            is NormalShareSourceCount.NoneSource -> sceneManager.applySavedScene()
            is NormalShareSourceCount.MultipleSources -> onMultipleSourcesChanged(newCount.typeList)
            else -> {
                _uiState.update { MultiShareChooserUiState() }
            }
        }
    }

    /**
     * Type 26 maps to a Doc item and type 24 to a WhiteBoard item. Anything else, including
     * non-NormalShare sources, maps to Normal, and every item carries the presenter's display
     * name.
     */
    private fun onMultipleSourcesChanged(sources: List<ShareSource>) {
        val sourceNames = sources.mapIndexed { index, shareSource ->
            when {
                isSourceTypeTwentySix(shareSource) ->
                    ShareSourceItem.Doc(getShareSourceName(shareSource))

                isSourceTypeTwentyFour(shareSource) ->
                    ShareSourceItem.WhiteBoard(getShareSourceName(shareSource))

                else -> ShareSourceItem.Normal(getShareSourceName(shareSource))
            }
        }

        // Stays -1 when no listed source equals the content the use case currently holds.
        val selectedIndex = sources.indexOfFirst { isCurrentShareSource(it) }

        // The click callbacks are rebuilt on every source change. The label click toggles the
        // menu, and the source click passes the chosen index to switchToSelectedShareSource.
        _uiState.update { current ->
            current.copy(
                selectedSenderName = buildShareViewerData(),
                shareSourceCount = sources.size,
                shareSourceSenderNameList = sourceNames,
                selectedShareSourceIndex = selectedIndex,
                onLabelClick = {
                    _uiState.update { it.copy(showMenu = !it.showMenu) }
                },
                onLabelDismissRequest = {
                    _uiState.update { it.copy(showMenu = false) }
                },
                onShareSourceClick = ::switchToSelectedShareSource
            )
        }
    }

    /**
     * Re-reads the source list from the share viewer manager, so the index is checked against the
     * current list rather than the one the UI was built from.
     */
    private fun switchToSelectedShareSource(index: Int) {
        val multipleSources = MeetingManager.instance.diContainer.dependencyContainer.shareViewerMgr.sourceStateFlow.value as? NormalShareSourceCount.MultipleSources
        if (multipleSources == null) {
            LogHelper.error(TAG, "[switchToSelectedShareSource] don not have multiple share sources")
            // With no multiple sources left, the whole chooser state is reset.
            _uiState.update { MultiShareChooserUiState() }
            return
        }

        val sources = multipleSources.typeList
        // An out-of-range index only closes the menu and keeps the previous selection.
        if (index < 0 || index >= sources.size) {
            LogHelper.error(TAG, "[switchToSelectedShareSource] index is wrong")
            _uiState.update { current ->
                current.copy(showMenu = false)
            }
            return
        }

        val shareSource = sources[index]
        // The source is started first, and the label is then rebuilt from whatever the use case
        // reports as current content.
        ShareSourceManager.INSTANCE.getDi().getShareSourceUseCase().start(ShareSourceSelection(shareSource))

        _uiState.update { current ->
            current.copy(
                showMenu = false,
                selectedSenderName = buildShareViewerData(),
                selectedShareSourceIndex = index
            )
        }
    }

    private fun isCurrentShareSource(shareSource: ShareSource): Boolean {
        val sourceInMgr = ShareSourceManager.INSTANCE.getDi().getShareSourceUseCase().getShareContent()
        // Relies on the equality of the source info objects.
        return shareSource == sourceInMgr
    }

    private fun buildShareViewerData(): ShareSourceItem? {
        // Returns null when the use case holds no content, which leaves the label with no selected
        // name.
        val currentSource = ShareSourceManager.INSTANCE.getDi().getShareSourceUseCase().getShareContent() ?: return null

        return when {
            isSourceTypeTwentySix(currentSource) -> ShareSourceItem.Doc(getShareSourceName(currentSource))
            isSourceTypeTwentyFour(currentSource) -> ShareSourceItem.WhiteBoard(getShareSourceName(currentSource))
            else -> ShareSourceItem.Normal(getShareSourceName(currentSource))
        }
    }

    private fun getShareSourceName(shareSource: ShareSource): String {
        val meetingSdk = sdkApi.serviceContainer
        // Looks the presenter up in the source's conference instance, then reads that user's
        // display name.
        val user = meetingSdk.user.getUserQueryService().getUserById(
            meetingSdk.meeting.newConfInstInfo(shareSource.instanceType, 65535),
            shareSource.presenterId
        )
        return meetingSdk.user.userPropertyAccessor.getDisplayName(user)
    }

    private fun isSourceTypeTwentyFour(shareSource: ShareSource): Boolean {
        // Only NormalShare sources get a stream type check. Any other source is never treated as
        // type 24.
        if (shareSource !is ShareSource.NormalShare) return false
        return getShareType(shareSource.instanceType, shareSource.shareSourceId) == 24
    }

    private fun isSourceTypeTwentySix(shareSource: ShareSource): Boolean {
        if (shareSource !is ShareSource.NormalShare) return false
        return getShareType(shareSource.instanceType, shareSource.shareSourceId) == 26
    }

    /**
     * Builds a conference info from the instance type and asks ZmShareUtils for the stream type of
     * the source id within it.
     */
    private fun getShareType(confInstType: Int, shareSourceId: Long): Int =
        ZmShareUtils.INSTANCE.getShareStreamType(sdkApi.serviceContainer.meeting.newConfInstInfo(confInstType, 65535), shareSourceId)

    /**
     * Fits the share content into this device's screen, keeping its aspect ratio.
     */
    private fun calculateDisplaySize(width: Int, height: Int): Pair<Int, Int> {
        val metrics = context.resources.displayMetrics
        // A zero or negative content size falls back to the full screen size.
        if (width <= 0 || height <= 0) return Pair(metrics.widthPixels, metrics.heightPixels)
        // Example: on a 1080x2400 screen, 1920x1080 content gets scale min(0.5625, 2.22) = 0.5625,
        // which gives 1080x607 after truncation.
        val scale = minOf(metrics.widthPixels.toFloat() / width, metrics.heightPixels.toFloat() / height)
        return Pair((width * scale).toInt(), (height * scale).toInt())
    }

    private fun onShareContentSizeChanged(sizeInfo: ShareContentSizeInfo?) {
        LogHelper.info(TAG, "[onShareContentSizeChanged]")
        // Does nothing for a null size or when no controller exists.
        val info = sizeInfo ?: return
        val controller = presentModeController ?: return
        val (displayWidth, displayHeight) =
            calculateDisplaySize(info.width, info.height)
        controller.updateShareContentSize(info.width, info.height, displayWidth, displayHeight)
    }

    private fun onPresentLayoutChanged(data: Pair<Int, Long>?) {
        LogHelper.info(TAG, "[onPresentLayoutChanged]")
        val layout = data ?: return
        presentModeController?.updatePresentLayout(layout.first, layout.second)
    }

    // Jobs started here are cancelled in onUnload.
    private fun doSuspendJob(block: suspend CoroutineScope.() -> Unit) {
        // launch returns at once, and the job is kept so onUnload can cancel it.
        jobs += scope.launch { block() }
    }

    override fun onPrepare() {
        LogHelper.info(TAG, "[onPrepare]")
        // Must run before anything that uses the controller or the fragment side, since both are
        // reached through this host.
        presentModeApi = ShareViewerMgrFacade.INSTANCE.getDi().getUseCase().getPresentModeSource()
        presentModeController?.apply {
            setEnabled(false)
            setRenderProvider(renderProvider)
            setViewportProvider(shareInfoProvider)
            setTemplateProvider(presentModeInfoProvide)
        }

        // onClear removes this same instance, which the lazy property keeps stable.
        getPresentModeFragmentApi()?.addViewerStatusListener(presentModeViewerStatusListener)
        videoController.startObserving()
        MeetingSdkMgr.INSTANCE.getContainer().shareSinkObservable.observe(shareUiSink)
    }

    override fun onUnload() {
        LogHelper.info(TAG, "[onUnload]")
        // Cancelling and then clearing lets a later onLoad start fresh collectors without piling
        // up old ones.
        jobs.forEach { it.cancel(null) }
        jobs.clear()
    }

    fun getPresentModeFragmentApi(): PresentModeApi.FragmentSide? = presentModeApi?.getFragmentSide()

    fun getFragment(): Fragment? = getPresentModeFragmentApi()?.getFragment()

    fun getUiStateFlow(): StateFlow<MultiShareChooserUiState> = uiState

    fun getVideoController(): StripeVideoCtrl = videoController

    override fun onClear() {
        LogHelper.info(TAG, "[onClear]")
        videoController.stopObserving()
        MeetingSdkMgr.INSTANCE.getContainer().shareSinkObservable.unobserve(shareUiSink)
        // Removed before presentModeApi is cleared, because the fragment side is reached through
        // it.
        getPresentModeFragmentApi()?.removeViewerStatusListener(presentModeViewerStatusListener)
        presentModeApi = null
    }

    override fun onLoad() {
        LogHelper.info(TAG, "[onLoad]")

        doSuspendJob {
            // Every emission, whatever its value, refreshes the subscription.
            ShareSourceManager.INSTANCE.getStates().getSecondaryState().collect {
                refreshShareSubscription()
            }
        }

        doSuspendJob {
            ShareSourceManager.INSTANCE.getNotifications().getTertiaryAction().collect {
                // A null emission passes the cast and is then ignored by
                // onShareContentSizeChanged.
                onShareContentSizeChanged(it as ShareContentSizeInfo?)
            }
        }

        doSuspendJob {
            // As a StateFlow, it delivers its current value as soon as collection starts, so the
            // chooser reflects the present sources right after onLoad.
            MeetingManager.instance.diContainer.dependencyContainer.shareViewerMgr.sourceStateFlow.collect { handleNormalShareSourceCountChanged(it) }
        }
    }
}
