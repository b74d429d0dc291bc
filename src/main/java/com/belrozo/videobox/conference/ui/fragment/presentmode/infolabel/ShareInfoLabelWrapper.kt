/*
 * Connects a share-info view model to a label panel view through one shared proxy. init gets the
 * view model, hooks the fragment lifecycle and starts four collectors that push waiting, paused,
 * share-user and toolbar-visibility values into the proxy, which is also handed to each panel view
 * built by createShareInfoLabelPanelView. Outside events (share stopped, share received, toolbar
 * visibility reported through the command delegate) become intents sent to the view model. The
 * notify methods do nothing until init has stored a view model. When isDisabled is true, init
 * returns early, no panel view is built and delegate actions are skipped.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.delegate.ShareInfoLabelPanelConfCommandDelegate
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.listener.InfoLabelToolbarListener
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy.ShareInfoLabelProxy
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.view.ShareInfoLabelPanelView
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.ShareInfoLabelViewModel
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.PausedInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.ShareUserInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.WaitingInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.ShareInfoControlIntent
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.ShareInfoStatusChangedIntent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.UiUtils
import us.zoom.meeting.remotecontrol.RenderInfo

class ShareInfoLabelWrapper(
    private val isDisabled: Boolean
) {

    companion object {
        private const val TAG = "ShareInfoLabelWrapper"
    }

    /**
     * Null until init succeeds and set back to null in onDestroy; every sender uses ?. so calls
     * before init or after destroy are dropped.
     */
    private var viewModel: ShareInfoLabelViewModel? = null

    /**
     * These lazies use no locking, so their first access must not race between threads; each
     * object is built only when first needed.
     */
    private val shareInfoLabelStatusChangedListener by lazy(LazyThreadSafetyMode.NONE) {
        StatusChangedListener()
    }

    private val confCommandDelegate by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelPanelConfCommandDelegate(
            shareInfoLabelStatusChangedListener
        )
    }

    private val shareInfoLabelProxy by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelProxy()
    }

    /**
     * Last render info seen, compared in updateShareUnitInfo so that an equal value is not sent
     * twice.
     */
    private var shareUnitInfo: RenderInfo? = null

    fun init(activity: Fragment, shareUnitInfo: RenderInfo) {
        // Fetched before the validity check; on the early return nothing is stored or observed and
        // the wrapper stays inert.
        val viewModel = ShareInfoLabelViewModel.obtainViewModel(activity)
        if (!isValid() || viewModel == null) {
            return
        }

        this.viewModel = viewModel

        // The callback reads the field, not the local, so it yields null once onDestroy has
        // cleared the view model.
        shareInfoLabelProxy.setContentCallback {
            this.viewModel?.getScreenShareName()
        }

        // The field is already set here, so a new value is sent at once as a
        // RenderInfoChangedIntent.
        updateShareUnitInfo(shareUnitInfo)

        // Resends the current share unit on create and clears all state on destroy.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Reads the field directly instead of calling updateShareUnitInfo, which would
                // skip a value equal to the stored one.
                this@ShareInfoLabelWrapper.shareUnitInfo?.let {
                    this@ShareInfoLabelWrapper.viewModel?.sendIntent(
                        ShareInfoStatusChangedIntent.RenderInfoChangedIntent(
                            it
                        )
                    )
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                this@ShareInfoLabelWrapper.viewModel?.sendIntent(
                    ShareInfoStatusChangedIntent.ShareClearedIntent
                )

                // Passing null sends nothing; it only resets the cache so that a later init with
                // an equal RenderInfo sends it again.
                updateShareUnitInfo(null)

                this@ShareInfoLabelWrapper.viewModel = null
            }
        })

        // Each collector runs in the view lifecycle scope and restarts on every move to STARTED,
        // cancelling when the view drops below it; if no view lifecycle owner is returned, the ?.
        // chain skips the collector silently. The lambdas capture the non-null local view model,
        // not the field.
        UiUtils.getViewLifecycleOwner(activity)?.lifecycle?.coroutineScope?.launch {
            UiUtils.getViewLifecycleOwner(activity)?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getWaitingInfo().collect(InfoViewStateCollector())
            }
        }

        UiUtils.getViewLifecycleOwner(activity)?.lifecycle?.coroutineScope?.launch {
            UiUtils.getViewLifecycleOwner(activity)?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getShareUnitInfo().collect(PausedViewStateCollector())
            }
        }

        UiUtils.getViewLifecycleOwner(activity)?.lifecycle?.coroutineScope?.launch {
            UiUtils.getViewLifecycleOwner(activity)?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getShareUserInfo().collect(ShareUserInfoCollector())
            }
        }

        UiUtils.getViewLifecycleOwner(activity)?.lifecycle?.coroutineScope?.launch {
            UiUtils.getViewLifecycleOwner(activity)?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getControlFlow().collect(ToolbarVisibilityCollector())
            }
        }
    }

    fun notifyShareSendingStatusChanged() {
        LogHelper.e(TAG, "[notifyShareSendingStatusChanged]")

        // Reported to the view model as a stop; no status value is passed along.
        viewModel?.sendIntent(
            ShareInfoStatusChangedIntent.ShareStoppedIntent
        )
    }

    fun notifyStartReceivingShareContent() {
        LogHelper.e(TAG, "[notifyStartReceivingShareContent]")

        viewModel?.sendIntent(
            ShareInfoStatusChangedIntent.ShareReceivedIntent
        )
    }

    private fun isValid(): Boolean {
        return !isDisabled
    }

    private fun updateShareUnitInfo(shareUnitInfo: RenderInfo?) {
        // Example: passing the same RenderInfo twice sends one intent, and passing null after a
        // value only clears the field.
        if (this.shareUnitInfo != shareUnitInfo) {
            this.shareUnitInfo = shareUnitInfo

            if (shareUnitInfo != null) {
                viewModel?.sendIntent(
                    ShareInfoStatusChangedIntent.RenderInfoChangedIntent(
                        shareUnitInfo
                    )
                )
            }
        }
    }

    fun createShareInfoLabelPanelView(context: Context?): View? {
        val isSupported = isValid()
        LogHelper.e(TAG, "[createShareInfoLabelPanelView] isValid:${isSupported}")

        // Callers get null when there is no context or the wrapper is disabled and must cope with
        // a missing view.
        return if (context == null || !isSupported) {
            null
        } else {
            ShareInfoLabelPanelView(
                shareInfoLabelProxy,
                context
            )
        }
    }

    fun runOnConfCommandDelegate(
        action: (ShareInfoLabelPanelConfCommandDelegate) -> Unit
    ) {
        if (!isValid()) {
            return
        }

        // The delegate is built on the first valid call and holds StatusChangedListener, so its
        // toolbar reports reach the view model.
        action(confCommandDelegate)
    }

    /**
     * Turns toolbar visibility into a SetEnabledIntent; the intent is dropped while viewModel is
     * null.
     */
    private inner class StatusChangedListener : InfoLabelToolbarListener {
        override fun onToolbarVisibilityChanged(
            visible: Boolean
        ) {
            LogHelper.e(TAG, "[onToolbarVisibilityChanged] visible:${visible}")

            viewModel?.sendIntent(
                ShareInfoControlIntent.SetEnabledIntent(
                    visible
                )
            )
        }

    }

    /**
     * Each collector copies the content of every emitted value into the proxy; none of them
     * filters or reorders values.
     */
    private inner class InfoViewStateCollector : FlowCollector<WaitingInfoData> {
        override suspend fun emit(value: WaitingInfoData) {
            LogHelper.e(TAG, "[waitingInfoViewState] $value")

            shareInfoLabelProxy.setWaitingInfoContent(value.content)
        }

    }

    private inner class PausedViewStateCollector : FlowCollector<PausedInfoData> {
        override suspend fun emit(value: PausedInfoData) {
            LogHelper.e(TAG, "[pausedInfoViewState] $value")

            shareInfoLabelProxy.setPausedInfoContent(value.content)
        }

    }

    private inner class ShareUserInfoCollector : FlowCollector<ShareUserInfoData> {
        override suspend fun emit(value: ShareUserInfoData) {
            LogHelper.e(TAG, "[shareUserInfoViewState] $value")

            shareInfoLabelProxy.setShareUserInfoContent(value.content)
        }

    }

    /**
     * The control flow feeds visibility back to the proxy, after the view model has handled any
     * SetEnabledIntent.
     */
    private inner class ToolbarVisibilityCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            LogHelper.e(TAG, "[toolbarVisibility] $value")
            shareInfoLabelProxy.setToolbarVisibility(value)
        }

    }
}
