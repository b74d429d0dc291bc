/*
 * Connects the meeting SDK with the share base layer. initialize gives ShareBase a factory of API
 * adapters, gives ShareSourceManager its source API, and subscribes two sinks to the SDK
 * observables; release detaches the sinks and then releases ShareBase. refreshLocalShareStatus
 * runs on the main dispatcher: it reads the active share source, compares its state with the
 * cached local status, reports each transition to the share-out use case and the share viewer, and
 * then caches the new status. The isInitialized flag turns repeated initialize or release calls
 * into no-ops, and refreshJob lets each new refresh cancel the pending one.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.api.ShareAnnotationApiImpl
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.api.ShareBaseApiAdapter
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.api.ShareSourceApiAdapter
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.api.ShareUserApiAdapter
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.api.ZmShareSourceApiImpl
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.sinker.ShareSourceUiSinker
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.usecase.ShareOutUseCase
import us.zoom.meeting.sharesource.ShareSourceManager
import us.zoom.share.base.ShareBase
import us.zoom.share.base.api.ShareApi
import us.zoom.share.base.api.ShareInfoApi
import us.zoom.share.base.api.ShareSourceApi
import us.zoom.share.base.api.ShareStatusApi
import us.zoom.share.base.api.ShareTimeApi
import us.zoom.share.base.controller.ShareSourceManager as ShareBaseController
import us.zoom.share.base.controller.ShareSelection as ShareStatusController
import us.zoom.share.base.data.LocalShareStatus
import us.zoom.share.base.data.ShareSource

/**
 * share component 相关逻辑的管理类，包含三个接口：
 * [initialize]：初始化 share 相关逻辑，并注册会议和 share 的 UI sink。
 * [release]：注销 UI sink 并释放 share 相关逻辑。
 * [refreshLocalShareStatus]：用来刷新 activeShareSource 数据。
 */
class ZmShareCommonMgr(private val context: Context, private val scope: CoroutineScope) {

    companion object {
        private const val TAG = "ZmShareCommonMgr"
    }

    fun initialize() {
        LogHelper.e(TAG, "[initialize] isInitialized:$isInitialized")
        // The flag is set before any registration, so a repeated call returns without registering
        // the sinks a second time.
        if (isInitialized) {
            return
        }

        isInitialized = true

        // ShareBase receives the factory itself, not a ShareApi object. Each call builds a new
        // wrapper, but the adapters it returns are the lazy instances declared below.
        ShareBase.INSTANCE.initialize(::generateShareBaseApi)

        // The lambda reads shareSourceApiImpl on demand, so ZmShareSourceApiImpl is created on
        // first use rather than here.
        ShareSourceManager.INSTANCE.initialize(context) { shareSourceApiImpl }

        MeetingSdkMgr.INSTANCE.container.meetingEventObservable.observe(meetingUISink)
        MeetingSdkMgr.INSTANCE.container.shareSinkObservable.observe(shareUiSink)
    }

    /**
     * 在主线程重新计算本地 share 状态，新的刷新会取消尚未完成的上一次刷新。
     */
    fun refreshLocalShareStatus() {
        LogHelper.e(TAG, "[refreshLocalShareStatus]")
        refreshJob?.cancel()
        // yield suspends once before the work. A call that arrives in quick succession can cancel
        // this job at that point, and then refreshLocalShareStatusImpl is skipped for it, so only
        // the latest request computes the status.
        refreshJob = CoroutineScope(Dispatchers.Main).launch {
            yield()
            refreshLocalShareStatusImpl()
            refreshJob = null
        }
    }

    fun release() {
        LogHelper.e(TAG, "[release] isInitialized:$isInitialized")
        // Calling release without a prior initialize, or calling it twice, does nothing.
        if (!isInitialized) {
            return
        }
        isInitialized = false
        // The sinks are detached in reverse order of registration, and ShareBase is released only
        // after both are detached.
        MeetingSdkMgr.INSTANCE.container.shareSinkObservable.unobserve(shareUiSink)
        MeetingSdkMgr.INSTANCE.container.meetingEventObservable.unobserve(meetingUISink)

        ShareBase.INSTANCE.release()
        // Cancelling here stops a refresh that has not started yet from running after ShareBase is
        // released.
        refreshJob?.cancel()
        refreshJob = null
    }

    private var refreshJob: Job? = null

    private var isInitialized = false

    /**
     * NONE mode does no locking, so concurrent first reads could each build an instance; keep
     * first access to these values on one thread.
     */
    private val shareBaseMeetingStatusApiLazy = lazy(LazyThreadSafetyMode.NONE) { ShareBaseApiAdapter() }
    private val shareBaseUserInfoApiLazy = lazy(LazyThreadSafetyMode.NONE) { ShareUserApiAdapter() }
    private val shareBaseNativeApiLazy = lazy(LazyThreadSafetyMode.NONE) { ShareSourceApiAdapter() }
    private val shareAnnotationApiLazy = lazy(LazyThreadSafetyMode.NONE) { ShareAnnotationApiImpl() }
    private val shareSourceApiImplLazy = lazy(LazyThreadSafetyMode.NONE) { ZmShareSourceApiImpl() }
    private val meetingUISinkLazy = lazy(LazyThreadSafetyMode.NONE) { MeetingConfStatusSink() }
    private val shareUiSinkLazy = lazy(LazyThreadSafetyMode.NONE) { ShareSourceUiSinker() }

    private val shareBaseMeetingStatusApi by shareBaseMeetingStatusApiLazy
    private val shareBaseUserInfoApi by shareBaseUserInfoApiLazy
    private val shareBaseNativeApi by shareBaseNativeApiLazy
    private val shareAnnotationApi by shareAnnotationApiLazy
    private val shareSourceApiImpl by shareSourceApiImplLazy
    private val meetingUISink by meetingUISinkLazy
    private val shareUiSink by shareUiSinkLazy

    /**
     * These getters look up the DI containers on every access instead of caching the result, so
     * they return whatever the containers hold at call time.
     */
    private val shareOutUseCase: ShareOutUseCase
        get() = SharePresenterMgrFacade.INSTANCE.di.commandUseCase
    /**
     * shareController is backed by localCachedInfoController and holds the last status written by
     * refreshLocalShareStatusImpl. shareBaseController is backed by shareStatusController and
     * supplies the active source.
     */
    private val shareController: ShareStatusController
        get() = ShareBase.INSTANCE.di.localCachedInfoController
    private val shareBaseController: ShareBaseController
        get() = ShareBase.INSTANCE.di.shareStatusController

    /**
     * Each ShareApi getter maps to one lazy adapter; for example, getShareTimeApi returns the
     * user-info adapter.
     */
    private fun generateShareBaseApi() = object : ShareApi {
        override fun getStatusApi(): ShareStatusApi = shareBaseMeetingStatusApi
        override fun getShareTimeApi(): ShareTimeApi = shareBaseUserInfoApi
        override fun getNativeShareApi(): ShareInfoApi = shareBaseNativeApi
        override fun getAnnotationApi(): ShareSourceApi = shareAnnotationApi
    }

    private class MeetingConfStatusSink : MeetingEventSink {
        /**
         * Only command code 193 is handled. Its value and the conference instance type go to
         * findSourceId, and the safe call skips this when ShareSourceManager has no api.
         */
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, value: Long) {
            if (cmd == 193) {
                ShareSourceManager.INSTANCE.api?.findSourceId(confInstInfo.confInstType, value)
            }
        }
    }

    /**
     * 根据 activeShareSource 重新计算本地 share 状态，状态变化时同步 share out 和 share viewer。
     */
    private fun refreshLocalShareStatusImpl() {
        val source: ShareSource? = shareBaseController.getActiveShareSource(false)
        // restartRdpResult is true only when a source exists and isSelectedASShareSource returns
        // true for it.
        val restartRdpResult = if (source != null) {
            val setResult = shareBaseController.isSelectedASShareSource(source, false)
            setResult
        } else {
            false
        }
        // When there is no active source, the status is Idle.
        val nStatus = source?.getState() ?: LocalShareStatus.Idle

        val preStatus = shareController.getShareData(false)
        // The refresh is skipped only when the status is unchanged and is either Idle or the
        // selected source. For example, Active to Active with restartRdpResult false falls through
        // and sends onReceivingShareStatusChanged(true) again, and Paused to Paused sends
        // onSendingContentStarted again.
        if (nStatus == preStatus && (nStatus == LocalShareStatus.Idle || restartRdpResult)) {
            LogHelper.e(TAG, "[refreshLocalShareStatusImpl] not changed, should skip")
            return
        }

        LogHelper.e(TAG, "[refreshLocalShareStatusImpl] changed, from $preStatus to $nStatus ")

        // Paused to Idle dismisses share out, and Active to Idle tells the viewer that receiving
        // stopped. Active to Paused stops the viewer and then starts sending. Paused to Active
        // dismisses share out and then starts the viewer.
        if (nStatus == LocalShareStatus.Idle) {
            if (preStatus == LocalShareStatus.Paused) {
                shareOutUseCase.onShareDismiss()
            } else if (preStatus == LocalShareStatus.Active) {
                MeetingManager.instance.diContainer.dependencyContainer.shareViewerMgr.onReceivingShareStatusChanged(false)
            }
        } else {
            if (nStatus == LocalShareStatus.Paused) {
                if (preStatus == LocalShareStatus.Active) {
                    MeetingManager.instance.diContainer.dependencyContainer.shareViewerMgr.onReceivingShareStatusChanged(false)
                }
                shareOutUseCase.onSendingContentStarted()
            } else if (nStatus == LocalShareStatus.Active) {
                if (preStatus == LocalShareStatus.Paused) {
                    shareOutUseCase.onShareDismiss()
                }
                MeetingManager.instance.diContainer.dependencyContainer.shareViewerMgr.onReceivingShareStatusChanged(true)
            }
        }

        // The cache is written last, after every notification, so the next refresh compares
        // against this status. The early return above leaves the cache unchanged.
        shareController.setShareData(nStatus, false)
    }
}
