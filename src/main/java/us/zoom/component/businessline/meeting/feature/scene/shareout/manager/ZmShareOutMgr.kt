/*
 * Connects the meeting's event hub and permission results to the screen share-out presenter
 * facade. initialize hands the facade a factory for the bundle of API implementations and
 * registers a permission-result listener. It also starts coroutines on the given scope that react
 * to toolbar toggle events, capture-service start events, the facade's share visibility and its
 * start notices; release cancels those coroutines. A granted screen-share permission stores the
 * returned intent and asks the meeting to enable the capture feature. Only when the service later
 * reports that it has started is that intent passed to the share use case. uiState mirrors whether
 * the use case is sharing out, and it decides whether a toggle starts or stops sharing.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.api.ActivityResultListener
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.events.CustomEvent
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.feature.scene.shareout.api.PresenterRenderInfoApiImpl
import us.zoom.component.businessline.meeting.feature.scene.shareout.api.ShareOutShareStatusApiImpl
import us.zoom.component.businessline.meeting.feature.scene.shareout.api.TrackApi
import us.zoom.component.businessline.meeting.feature.scene.shareout.api.UserInfoApi
import us.zoom.component.businessline.meeting.feature.scene.shareout.api.ZmShareOutConfContextApiImpl
import us.zoom.component.businessline.meeting.feature.scene.shareout.api.ZmShareOutMeetingStatusApi
import us.zoom.component.businessline.meeting.feature.scene.shareout.data.ShareOutRequest
import us.zoom.component.businessline.meeting.feature.scene.shareout.data.ShareOutStateFinder
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.api.ShareOutApi
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.usecase.ShareOutUseCase
import us.zoom.share.base.data.ShareOutOptionType
import us.zoom.uicommon.capture.preventor.CapturePreventorManager

/**
 * Callers must pair initialize with release; both return early when the isInitialized flag says
 * the call has nothing to do, so repeated calls are harmless.
 */
class ZmShareOutMgr(
    private val context: Context,
    private val meetingEventHub: MeetingEventHandlerApi,
    private val scope: CoroutineScope
) {

    companion object {
        private const val TAG = "ZmShareOutMgr"
    }

    /**
     * Guards against registering the result listener and the event collectors twice.
     */
    private var isInitialized = false
    /**
     * Holds the permission result data between the grant and the capture-service start event. It
     * is cleared after use, on release, and whenever the service is marked stopped.
     */
    private var pendingShareIntent: Intent? = null

    /**
     * Set true by the service-start event and false when share visibility turns null while
     * started.
     */
    private var isServiceStarted = false
    private var isCapturePrevented = false

    /**
     * Every coroutine started by initialize is added here so that release can cancel all of them.
     */
    private val jobs = mutableListOf<Job>()

    /**
     * Starts as StopState, so a toggle before any visibility emission starts a screen share.
     */
    private val mutableUiState = MutableStateFlow<ShareOutState>(ShareOutState.StopState.INSTANCE)
    val uiState: StateFlow<ShareOutState> = mutableUiState.asStateFlow()

    /**
     * Re-read from the facade on every access rather than cached.
     */
    private val shareOutUseCase: ShareOutUseCase
        get() = SharePresenterMgrFacade.INSTANCE.di.commandUseCase

    private val meetingStatusApi: ZmShareOutMeetingStatusApi by lazy(LazyThreadSafetyMode.NONE) {
        ZmShareOutMeetingStatusApi()
    }

    private val shareStatusApi: ShareOutShareStatusApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ShareOutShareStatusApiImpl()
    }

    private val userInfoApi: UserInfoApi by lazy(LazyThreadSafetyMode.NONE) {
        UserInfoApi()
    }

    private val confContextApi: ZmShareOutConfContextApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ZmShareOutConfContextApiImpl()
    }

    private val renderInfoApi: PresenterRenderInfoApiImpl by lazy {
        PresenterRenderInfoApiImpl()
    }

    private val trackApi: TrackApi by lazy(LazyThreadSafetyMode.NONE) {
        TrackApi()
    }

    /**
     * Lazy so that the same instance is both added and removed. Request codes that
     * ShareOutStateFinder cannot map give null and are ignored.
     */
    private val systemPermissionListener: ActivityResultListener by lazy(LazyThreadSafetyMode.NONE) {
        object : ActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                ShareOutStateFinder.findState(requestCode)
                    ?.let { handleRequestResult(it, resultCode, data) }
            }
        }
    }

    fun initialize() {
        LogHelper.e(TAG, "[initialize]")

        // The log line above runs even when this early return is taken.
        if (isInitialized) return

        isInitialized = true
        // The facade receives a lambda, not a ready object. Each call builds a new ShareOutApis
        // around the same lazily created API instances.
        SharePresenterMgrFacade.INSTANCE.initialize(context) {
            generateSharePresenterApi()
        }
        MeetingManager.instance.permissionApi.addResultListener(systemPermissionListener)
        listenToFeatureDisplayEvents()
        registerObserver()
    }

    fun release() {
        LogHelper.e(TAG, "[release]")

        if (!isInitialized) return

        isInitialized = false
        SharePresenterMgrFacade.INSTANCE.release()
        MeetingManager.instance.permissionApi.removeResultListener(systemPermissionListener)
        // The list is cleared after cancelling so that a later initialize starts with an empty
        // list.
        jobs.forEach { it.cancel() }
        jobs.clear()
        pendingShareIntent = null
    }

    private fun generateSharePresenterApi(): ShareOutApis {
        return ShareOutApis(
            meetingStatusApi = meetingStatusApi,
            shareStatusApi = shareStatusApi,
            userInfoApi = userInfoApi,
            confContextApi = confContextApi,
            renderInfoApi = renderInfoApi,
            trackApi = trackApi
        )
    }

    private fun listenToFeatureDisplayEvents() {
        LogHelper.e(TAG, "[listenToFeatureDisplayEvents]")
        // Only RefreshAction events with the TOGGLE action are acted on; every other event falls
        // through to Unit.
        meetingEventHub.launchTask(this.scope) { event ->
            when (event) {
                is ZmFeatureDisplayEvent.RefreshAction -> {
                    when (event.action) {
                        ZmFeatureDisplayEvent.Action.TOGGLE -> onShareButtonToggle()
                        else -> Unit
                    }
                }

                else -> Unit
            }
        }.let { jobs.add(it) }

        // A ValueEvent whose value equals the screen-share permission type is the signal that the
        // capture service has started.
        meetingEventHub.launchJob(scope) { event ->
            if (event is CustomEvent.ValueEvent && event.value == ShareOutRequest.ScreenSharePermission.type) {
                onMediaProjectionServiceStarted()
            }
        }.let { jobs.add(it) }
    }

    private fun onShareButtonToggle() {
        val currentState = uiState.value
        LogHelper.e(TAG, "[onShareButtonToggle] ShareOutUiState:$currentState")
        // States other than the two singletons leave a toggle with no effect.
        when (currentState) {
            ShareOutState.StartState.INSTANCE -> stopScreenShare()
            ShareOutState.StopState.INSTANCE -> startScreenShare()
            else -> Unit
        }
    }

    private fun onMediaProjectionServiceStarted() {
        LogHelper.e(TAG, "[onMediaProjectionServiceStarted]")
        setServiceStarted(true)

        // For example, a grant stores intent X and enables the feature; the later start event
        // passes X to handleShareIntent and then clears it, so each grant is consumed once.
        pendingShareIntent?.let {
            SharePresenterMgrFacade.INSTANCE.di.commandUseCase.handleShareIntent(it)
        }
        pendingShareIntent = null
    }

    private fun updateCapturePrevented(preventCapture: Boolean) {
        // Refreshes only when the blank/non-blank status changes, since repeated emissions of the
        // same kind would otherwise refresh each time. The flag is updated after the refresh call.
        if (isCapturePrevented != preventCapture) {
            CapturePreventorManager.INSTANCE.di.refreshCapturePrevention()
            isCapturePrevented = preventCapture
        }
    }

    private fun refreshShareOutUiState() {
        LogHelper.e(TAG, "[refreshShareOutUiState]")

        // The state comes from the use case, not from the emitted content.
        val targetState = if (shareOutUseCase.isSharingOut()) {
            ShareOutState.StartState.INSTANCE
        } else {
            ShareOutState.StopState.INSTANCE
        }

        mutableUiState.update { targetState }
    }

    private fun registerObserver() {
        LogHelper.e(TAG, "[startObserver]")
        scope.launch {
            // For each emission the steps run in order: stop the service if nothing is shared,
            // recompute uiState, then turn capture prevention on for Blank content and off for
            // anything else.
            SharePresenterMgrFacade.INSTANCE.uiState.shareVisibility.collect { contentInfo ->
                stopCaptureServiceIfNeeded(contentInfo as ShareOutContentInfo?)
                refreshShareOutUiState()
                updateCapturePrevented(preventCapture = contentInfo is ShareOutContentInfo.Blank)
            }
        }.let { jobs.add(it) }

        scope.launch {
            // Each start notice is shown through the meeting dialog flow.
            SharePresenterMgrFacade.INSTANCE.notifications.shareStartNotice.collect {
                showAlert(it as SharePresenterAlert)
            }
        }.let { jobs.add(it) }
    }

    private fun startScreenShare() {
        LogHelper.e(TAG, "[startScreenShare]")
        shareOutUseCase.clickSpecificShareType(ShareOutOptionType.Screen)
    }

    private fun stopScreenShare() {
        LogHelper.e(TAG, "[stopScreenShare]")
        shareOutUseCase.clickStopShareButtonInToolbar()
    }

    private fun handleRequestResult(state: ShareOutRequest, resultCode: Int, data: Intent?) {
        LogHelper.e(TAG, "[handleRequestResult] const:$state, resultCode:$resultCode")
        when (state) {
            ShareOutRequest.ScreenSharePermission -> handleScreenSharePermission(resultCode, data)
            ShareOutRequest.SystemAlertWindow -> handleSystemAlertWindow(resultCode)
            else -> Unit
        }
    }

    private fun handleScreenSharePermission(resultCode: Int, data: Intent?) {
        LogHelper.e(TAG, "[handleScreenSharePermission] resultCode:$resultCode, data is null:${data == null}")
        // Cancelled or empty results return here, so neither the pending intent nor the feature is
        // touched.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return
        }
        // kept until the capture service reports that it has started
        pendingShareIntent = data
        MeetingManager.instance.controlApi.setFeatureEnabled(
            ShareOutRequest.ScreenSharePermission.type,
            true
        )
    }

    private fun handleSystemAlertWindow(resultCode: Int) {
        LogHelper.e(TAG, "[handleSystemAlertWindow] resultCode:$resultCode")
        // resultCode is not checked; the use case is notified whatever the user chose.
        shareOutUseCase.onDrawOverlaysPermissionRequested()
    }

    private fun stopCaptureServiceIfNeeded(sharingContent: ShareOutContentInfo?) {
        // Null content while the service is not started does nothing, which avoids disabling an
        // already disabled feature.
        if (sharingContent == null && isServiceStarted) {
            LogHelper.e(TAG, "[stopScreenCaptureServiceIfNeed] should stop")
            MeetingManager.instance.controlApi.setFeatureEnabled(
                ShareOutRequest.ScreenSharePermission.type,
                false
            )
            setServiceStarted(false)
        }
    }

    private fun showAlert(alert: SharePresenterAlert) {
        LogHelper.e(TAG, "[showAlert] alert:$alert")
        // Uses the SHOW_LATEST action with the alert attached.
        meetingEventHub.launchDialog(scope, ZmMeetingDialogEvent.ShareOutDataEvent(ZmMeetingDialogEvent.Action.SHOW_LATEST, alert))
    }

    private fun setServiceStarted(state: Boolean) {
        if (isServiceStarted != state) {
            // Moving to stopped drops any pending intent so that an old grant is not replayed when
            // the service next starts.
            if (!state) {
                pendingShareIntent = null
            }

            isServiceStarted = state
        }
    }

    /**
     * Gives the facade the manager's API instances; each getter returns the object passed to the
     * constructor.
     */
    internal class ShareOutApis(
        private val meetingStatusApi: ZmShareOutMeetingStatusApi,
        private val shareStatusApi: ShareOutShareStatusApiImpl,
        private val userInfoApi: UserInfoApi,
        private val confContextApi: ZmShareOutConfContextApiImpl,
        private val renderInfoApi: PresenterRenderInfoApiImpl,
        private val trackApi: TrackApi
    ) : ShareOutApi {
        override fun getOutTrackApi(): TrackApi {
            return trackApi
        }

        override fun getConfContextApi(): ZmShareOutConfContextApiImpl {
            return confContextApi
        }

        override fun getMeetingStatusApi(): ZmShareOutMeetingStatusApi {
            return meetingStatusApi
        }

        override fun getRenderInfoApi(): PresenterRenderInfoApiImpl {
            return renderInfoApi
        }

        override fun getShareStatusApi(): ShareOutShareStatusApiImpl {
            return shareStatusApi
        }

        override fun getUserInfoApi(): UserInfoApi {
            return userInfoApi
        }
    }
}
