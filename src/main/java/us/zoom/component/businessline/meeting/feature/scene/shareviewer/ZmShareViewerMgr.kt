/*
 * Connects share-source state to the meeting's share-viewer scene. initialize registers a
 * ShareViewerApi factory with ShareViewerMgrFacade and starts collecting ShareSourceManager's
 * primary share state. Each emitted subscription list is reduced to its normal shares and
 * published through sourceStateFlow. The scene switches to the share viewer when sources first
 * appear after none. release cancels that collection and releases both the facade and
 * ShareSourceManager, and the initialized flag turns repeated initialize or release calls into
 * no-ops.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ShareViewerListener
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.api.ShareViewerInfoApiImpl
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareviewer.ShareViewerMgrFacade
import us.zoom.feature.shareviewer.api.ShareViewerApi
import us.zoom.feature.shareviewer.api.ShareViewerInfoApi
import us.zoom.meeting.sharesource.ShareSourceManager
import us.zoom.meeting.sharesource.data.ShareSourceInfo
import us.zoom.meeting.sharesource.data.ShareSubscriptionList
import us.zoom.meeting.sharesource.notification.ShareNotificationSource
import us.zoom.meeting.sharesource.state.ShareStateSource

class ZmShareViewerMgr(
    private val context: Context,
    private val sceneManager: SceneManager,
    private val meetingApi: MeetingEventHandlerApi,
    private val scope: CoroutineScope
) {

    companion object {
        private const val TAG = "ZmShareViewerMgr"
    }

    /**
     * Only initialize and release read or write this flag, and each flips it before doing any
     * other work.
     */
    private var initialized: Boolean = false

    private var observerJob: Job? = null

    /**
     * Starts as NoneSource. The cast widens the flow's type so that MultipleSources values can be
     * stored later.
     */
    private val sourceState = MutableStateFlow(ShareSource.NoneSource as ShareSource)
    val sourceStateFlow: StateFlow<ShareSource> = sourceState.asStateFlow()

    private val listeners = mutableListOf<ShareViewerListener>()

    /**
     * Built on the first getViewerApi call, and the same instance is returned after that.
     */
    private val shareViewerApiLazy = lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerInfoApiImpl()
    }
    private val shareViewerApi get() = shareViewerApiLazy.value

    /**
     * Read from the singleton on every access, not cached, so it reflects whatever
     * ShareSourceManager currently holds.
     */
    val notifications: ShareNotificationSource get() = ShareSourceManager.INSTANCE.notifications

    val states: ShareStateSource get() = ShareSourceManager.INSTANCE.states

    fun onReceivingShareStatusChanged(isReceiving: Boolean) {
        LogHelper.e(TAG, "[onReceivingShareStatusChanged] isReceiving:${isReceiving}")
    }

    fun initialize() {
        LogHelper.e(TAG, "[initialize]")
        if (initialized) {
            return
        }
        initialized = true
        // The facade is given a factory reference rather than an instance. Every provider the
        // factory creates returns the one lazily built ShareViewerInfoApiImpl.
        ShareViewerMgrFacade.INSTANCE.initialize(context, ::generateShareViewerApi)
        registerObserver()
    }

    fun release() {
        LogHelper.e(TAG, "[release]")
        if (!initialized) {
            return
        }
        initialized = false
        // Cancelling stops collection of primaryState, so no state update or scene switch follows
        // a release.
        observerJob?.cancel()
        observerJob = null
        ShareViewerMgrFacade.INSTANCE.release()
        ShareSourceManager.INSTANCE.release()
    }

    private fun generateShareViewerApi(): ShareViewerApi {
        return ShareViewerApiProvider(this)
    }

    private fun registerObserver() {
        LogHelper.e(TAG, "[registerObserver]")
        // The collection runs until release cancels it or the scope itself ends.
        observerJob = scope.launch {
            states.primaryState.collect(ShareSourceCollector(this@ZmShareViewerMgr))
        }
    }

    private class ShareViewerApiProvider(private val mgr: ZmShareViewerMgr) : ShareViewerApi {
        override fun getViewerApi(): ShareViewerInfoApi = mgr.shareViewerApi
    }

    private class ShareSourceCollector(
        private val mgr: ZmShareViewerMgr,
    ) : FlowCollector<ShareSubscriptionList?> {

        override suspend fun emit(value: ShareSubscriptionList?) {
            updateShareSourceState(value)
        }

        /**
         * Example: two items, one NormalShare and one of another type, give MultipleSources with
         * one element. A null list, a null value, or no NormalShare items all give NoneSource.
         */
        private fun updateShareSourceState(value: ShareSubscriptionList?) {
            val oldValue = mgr.sourceState.value
            val newValue = value?.subscriptionList?.map { item ->
                item.content as? ShareSourceInfo.NormalShare
            }?.filterNotNull()?.takeIf { it.isNotEmpty() }
                ?.let { ShareSource.MultipleSources(it) }
                ?: ShareSource.NoneSource
            // This is written before switchScene, so anything that reads sourceStateFlow during
            // the switch already sees the new sources.
            mgr.sourceState.update { newValue }
            // Switch to the share viewer scene once a share source appears.
            if (oldValue is ShareSource.NoneSource && newValue !is ShareSource.NoneSource) {
                mgr.sceneManager.switchScene(IZmMeetingScene.ShareViewer)
            }
        }
    }
}
