/*
 * Connects meeting-SDK status events and share-related flows to a ShareOutDelegate and a
 * ShareSourceListener. onCreate registers this object with the SDK's meeting event observable, and
 * onDestroy removes it after stopping outgoing shares. attach(activity) starts coroutines that
 * collect presenter notifications, UI state and the share-source state, but only while the
 * activity is at least STARTED, and forwards each value to a delegate. The shareOutEnabled field
 * keeps the last enabled flag sent, so the same value is not forwarded twice in a row.
 */
package com.belrozo.videobox.conference.ui.share.delegate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.launch
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.ExternalExecution
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.helper.OverlayPermission
import us.zoom.meeting.remotecontrol.RemoteControlViewModel
import us.zoom.meeting.sharesource.ShareSourceManager

/**
 * The controller is both a ShareLifecycleDelegate, driven through onCreate, attach and onDestroy,
 * and a MeetingEventSink, so the SDK observable can call OnConfStatusChanged on it.
 */
class ShareUIControllerImpl(
    private val shareSourceListener: ShareSourceListener,
    private val shareOutDelegate: ShareOutDelegate
) : ShareLifecycleDelegate, MeetingEventSink {

    companion object {
        private const val TAG = "ShareUIControllerImpl"

        const val MAX_SIZE = 8
    }

    /**
     * It starts as false, so a first emission of false is dropped by applyShareOutEnabled. Only a
     * first true reaches the delegate.
     */
    private var shareOutEnabled: Boolean = false

    /**
     * Only statuses 230 and 246 cause any action. Every other status is ignored, and value is
     * never read.
     */
    override fun OnConfStatusChanged(confInfo: ConfInstInfo, status: Int, value: Long) {
        when (status) {
            230 -> SharePresenterMgrFacade.INSTANCE.di.commandUseCase.onShareExternalLimitStatusChanged()
            246 -> {
                // The block alert is dismissed before the share-out view is shown, so the two are
                // never acted on in the opposite order here.
                SharePresenterMgrFacade.INSTANCE.di.commandUseCase.dismissShareBlockAlert()
                shareOutDelegate.showShareOutView()
            }
            else -> Unit
        }
    }

    override fun onCreate() {
        LogHelper.e(TAG, "[onCreate]")
        shareOutDelegate.resetShareOut()
        // It registers this object as a sink. The matching unobserve call in onDestroy is the only
        // place where it is removed.
        MeetingSdkMgr.INSTANCE.container.meetingEventObservable.observe(this)

    }

    override fun onDestroy() {
        LogHelper.e(TAG, "[onDestroy]")
        // The overlay watcher is stopped only when the workaround applies. If getAppContext
        // returns null, apply does not run, and stopWatching is skipped.
        if (OverlayPermission.getInstance().needsOpsWorkaround()) {
            ZmBaseApplication.getAppContext()?.apply {
                OverlayPermission.getInstance().stopWatching(this)
            }
        }
        SharePresenterMgrFacade.INSTANCE.di.commandUseCase.stopSendingShareAndOtherShare()
        MeetingSdkMgr.INSTANCE.container.meetingEventObservable.unobserve(this)
    }

    /**
     * The three setup steps are independent of each other. Each one launches collectors in the
     * activity's lifecycle scope, so they end when that activity is destroyed. Calling attach
     * twice on the same activity would start a second set of collectors.
     */
    override fun attach(activity: FragmentActivity) {
        LogHelper.e(TAG, "[initShareRelativeData]")
        listenShareSource(activity)
        initSharePresenterData(activity)
        initRemoteControlViewModel(activity)
    }

    /**
     * Each ExternalExecution case calls exactly one delegate method. Only Error and Message carry
     * data, and they pass event.message through unchanged.
     */
    private fun dispatchShareOutEvent(delegate: ShareOutDelegate, event: ExternalExecution) {
        when (event) {
            is ExternalExecution.Dismiss -> {
                delegate.onShareOutResumed()
            }
            is ExternalExecution.Cancel -> {
                delegate.refreshShareOut()
            }
            is ExternalExecution.Stop -> {
                delegate.stopShareOut()
            }
            is ExternalExecution.Retry -> {
                delegate.onShareOutFocus()
            }
            is ExternalExecution.Resume -> {
                delegate.onShareOutPaused()
            }
            is ExternalExecution.Error -> {
                delegate.setShareOutSource(event.message)
            }
            is ExternalExecution.Reset -> {
                delegate.onShareOutStopped()
            }
            is ExternalExecution.Done -> {
                delegate.hideShareOutView()
            }
            is ExternalExecution.Idle -> {
                delegate.onShareOutStarted()
            }
            is ExternalExecution.Pause -> {
                delegate.startShareOut()
            }
            is ExternalExecution.Message -> {
                delegate.setShareOutTitle(event.message)
            }
        }
    }

    private fun initRemoteControlViewModel(activity: FragmentActivity) {
        LogHelper.e(TAG, "[initRemoteControlViewModel]")
        // If from returns null, the safe call skips bind, and no remote-control binding is made.
        RemoteControlViewModel.from(activity)?.bind(activity)
    }

    private fun initSharePresenterData(activity: FragmentActivity) {
        LogHelper.e(TAG, "[initSharePresenterData]")

        // 共享事件
        activity.lifecycleScope
            .launch {
                // repeatOnLifecycle cancels this collection when the activity falls below STARTED
                // and starts it again on return. Values emitted while the activity is stopped are
                // not handled by this block.
                activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    SharePresenterMgrFacade.INSTANCE.notifications.shareStartNotice.collect {
                        shareOutDelegate.onShareOutEvent(it)
                    }
                }
            }

        // 外部执行事件
        activity.lifecycle.coroutineScope
            .launch {
                activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    SharePresenterMgrFacade.INSTANCE.notifications.shareStopNotice.collect {
                        dispatchShareOutEvent(shareOutDelegate, it)
                    }
                }
            }

        // 是否处于静音
        activity.lifecycle.coroutineScope
            .launch {
                activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    SharePresenterMgrFacade.INSTANCE.uiState.shareError.collect {
                        shareOutDelegate.setShareOutMuted(it)
                    }
                }
            }

        // 是否启用共享
        activity.lifecycle.coroutineScope
            .launch {
                activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    SharePresenterMgrFacade.INSTANCE.uiState.shareLoading.collect {
                        // The value goes through applyShareOutEnabled rather than straight to the
                        // delegate, so repeated equal values do not call setShareOutEnabled again.
                        applyShareOutEnabled(it)
                    }
                }
            }

        // 共享数据
        activity.lifecycle.coroutineScope
            .launch {
                activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    SharePresenterMgrFacade.INSTANCE.uiState.shareVisibility.collect {
                        shareOutDelegate.onShareOutDataChanged(it)
                    }
                }
            }

        // 共享状态
        activity.lifecycle.coroutineScope
            .launch {
                activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    SharePresenterMgrFacade.INSTANCE.uiState.shareControls.collect {
                        shareOutDelegate.onShareOutFeedDataChanged(it)
                    }
                }
            }
    }

    private fun listenShareSource(activity: FragmentActivity) {
        LogHelper.e(TAG, "[listenShareSource]")
        activity.lifecycleScope
            .launch {
                activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each new secondaryState value is passed unchanged to shareSourceListener.
                    // This is the only path in this class that uses that listener.
                    ShareSourceManager.INSTANCE.states.secondaryState.collect {
                        shareSourceListener.onShareSourceChanged(it)
                    }
                }
            }
    }

    // Forwards the enabled flag only when it actually changes
    private fun applyShareOutEnabled(enabled: Boolean) {
        // For example, if false is stored and true arrives, the delegate receives true and true is
        // stored. A second true then makes no call. A later false sends false again.
        if (shareOutEnabled != enabled) {
            shareOutDelegate.setShareOutEnabled(enabled)
            shareOutEnabled = enabled
        }
    }
}
