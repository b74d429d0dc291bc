package com.belrozo.videobox.conference.ui.share.delegate

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet
import com.belrozo.videobox.conference.ui.dialog.ZmNewSelectURLDialog
import com.belrozo.videobox.conference.ui.share.dialog.ShareLoadingDialogHelper
import com.belrozo.videobox.conference.ui.share.dialog.ShareOutPermissionDialog
import com.belrozo.videobox.conference.ui.share.presenter.SharePresenterInitializer
import com.belrozo.videobox.conference.ui.share.source.ShareSourceInitializer
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout
import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType
import com.belrozo.videobox.dialog.ShareAlertDialog
import com.belrozo.videobox.dialog.conf.ShareScreenDisabledDialog
import com.belrozo.videobox.dialog.conf.ZmProctoringModeDialog
import com.belrozo.videobox.fragment.SimpleMessageDialog
import com.belrozo.videobox.utils.MeetingWebWbUtils
import com.belrozo.videobox.utils.ZoomDocsUtils
import com.belrozo.videobox.utils.meeting.MeetingHelper
import com.belrozo.videobox.view.bookmark.BookmarkListViewFragment
import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWhiteboardTipDialog
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.state.ShareOutFeedDataState
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.meeting.sharesource.data.ShareSourceInfo
import us.zoom.meeting.sharesource.data.ShareSourceSubscription
import us.zoom.meeting.toolbar.controller.ToolbarController
import us.zoom.meeting.toolbar.controller.intent.ToolbarRefreshIntent
import us.zoom.meeting.toolbar.controller.intent.ToolbarShareIntent
import us.zoom.module.api.zoomdocs.DocsShareDialogType
import us.zoom.share.base.ShareBase
import us.zoom.switchscene.data.RefreshSceneReason
import us.zoom.switchscene.helper.SwitchSceneHelper
import us.zoom.switchscene.ui.intent.RefreshSceneIntent
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel
import us.zoom.uicommon.activity.ZMFileListActivity
import us.zoom.uicommon.adapter.ZMLocalFileListAdapter
import us.zoom.uicommon.capture.preventor.CapturePreventorManager
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.utils.ZmFileOpenUtils
import us.zoom.videomeetings.R

/**
 * Layout, view model and activity lookups go straight to the wrapped host. Each can return null,
 * and every UI action here then does nothing.
 */
class ShareUIProxyImpl(
    private val host: ShareUIHost,
) : ShareUIHost {

    companion object {
        private const val TAG = "ShareUIProxyImpl"

        /**
         * Each entry keeps its leading dot. The list filters only the pre-Q file list; the system
         * picker accepts any type.
         */
        private val SUPPORTED_FILE_EXTENSIONS = arrayOf(
            ".jpg", ".png", ".gif", ".bmp", ".jpeg", ".pdf"
        )
    }

    private var capturePrevented = false

    /**
     * NONE means the lazy value has no synchronization, so it must only be reached from one
     * thread.
     */
    private val shareLoadingDialogHelper by lazy(LazyThreadSafetyMode.NONE) {
        ShareLoadingDialogHelper()
    }

    /**
     * One listener instance is created per proxy and reused every time an activity is bound.
     */
    private val screenShareStatusListener = ScreenShareStatusChangedListenerImpl(host)

    val shareUIStatusChangeListener: ShareSourceListener by lazy(LazyThreadSafetyMode.NONE) {
        object : ShareSourceListener {
            override fun onDisplayShareSubscriptionInfoChanged(info: ShareSourceSubscription?) {
                LogHelper.log(TAG, "[OnDisplayShareSubscriptionInfoChanged] info:$info")

                // The status is invalidated before the refresh, so the refresh runs after any
                // reset for a non-normal source. The scene refresh comes last.
                invalidateWhenNoNormalShareSource(info)
                refreshMeetingStatusByShareSourceChange()
                getSwitchSceneViewModel()?.processIntent(
                    RefreshSceneIntent(RefreshSceneReason.OnSelectedShareSourceChanged)
                )
            }
        }
    }

    val shareUIRelativeRequstHost: ShareUIRelativeRequestHost by lazy(LazyThreadSafetyMode.NONE) {
        object : ShareUIRelativeRequestHost {

            override fun showUrlSelector() {
                LogHelper.log(TAG, "[showUrlSelector]")
                getAttachedActivity()?.supportFragmentManager?.let {
                    ZmNewSelectURLDialog.show(it)
                }
            }

            override fun showWebWhiteboard() {
                getAttachedActivity()?.let {
                    MeetingWebWbUtils.openWebWhiteboard(it)
                }
            }

            override fun showReceiveReachedMaxAlert() {
                getAttachedActivity()?.run {
                    DialogUtils.showSimpleDialog(
                        this,
                        getString(R.string.zm_alert_receive_reached_max_title_329734),
                        getString(R.string.zm_alert_receive_reached_max_tip_329734)
                    )
                }
            }

            override fun dismissShareAlerts() {
                getAttachedActivity()?.run {
                    ShareAlertDialog.dismiss(this.supportFragmentManager)
                    ShareOutPermissionDialog.dismissPermissionDialog(this)
                }
            }

            override fun showBookmarkSelector() {
                LogHelper.log(TAG, "[showBookmarkSelector]")
                getAttachedActivity()?.run {
                    BookmarkListViewFragment.showForResult(this, Bundle(), 1005)
                }
            }

            override fun showShareOutPermission(title: String) {
                getAttachedActivity()?.run {
                    ShareOutPermissionDialog.showPermissionMessage(this, title)
                }
            }

            /**
             * The layouts are updated even when no activity is attached. The toolbar intent and
             * dialog dismissal need one.
             */
            override fun onShareStatusChanged(isShared: Boolean) {
                getMainControlLayout()?.meetingControlContainer?.refreshOnShareStatusChanged()
                getMainContentLayout()?.onShareStatusChanged(isShared)
                getAttachedActivity()?.run {
                    // Entering a share also closes any open share dialogs. Exiting only refreshes
                    // the toolbar.
                    if (isShared) {
                        ToolbarController.sendIntent(this, ToolbarShareIntent.EnterShare)

                        // This only runs when isShared is true and an activity is present.
                        getAttachedActivity()?.supportFragmentManager?.let {
                            MeetingHelper.dismissShareDialogs(it)
                        }
                    } else {
                        ToolbarController.sendIntent(this, ToolbarRefreshIntent.ExitShare)
                    }
                }
            }

            override fun openNativePhotoPicker() {
                LogHelper.log(TAG, "[openNativePhotoPicker]")
                getAttachedActivity()?.let {
                    ZmFileOpenUtils.openPhotoPicker(it, 1004)
                }
            }

            override fun openUrl(url: String) {
                LogHelper.log(TAG, "[openUrl] url:$url")
                getAttachedActivity()?.let {
                    UiUtils.openUrl(it, url)
                }
            }

            override fun openNativePhotoPickerFromFile() {
                LogHelper.log(TAG, "[openNativePhotoPickerFromFile]")
                getAttachedActivity()?.let {
                    ZmFileOpenUtils.openPhotoPickerWithTitle(it, R.string.zm_select_a_image, 1004)
                }
            }

            override fun dismissShareActionSheet() {
                LogHelper.log(TAG, "[dismissShareActionSheet]")
                getAttachedActivity()?.let {
                    MeetingHelper.dismissShareActionSheet(it)
                }
            }

            override fun showAlert(alert: SharePresenterAlert) {
                LogHelper.log(TAG, "[showAlert]")
                showAlertImpl(alert)
            }

            override fun bindActivity() {
                LogHelper.log(TAG, "[bindActivity]")
                bindActivityImpl()
            }

            override fun openFilePicker() {
                LogHelper.log(TAG, "[openFilePicker]")
                // From Android Q onward the system document picker is used; older versions get the
                // in-app file list. Both use request code 1010, so one result path must handle
                // either picker.
                if (ZmOsUtils.isAtLeastQ()) {
                    openSystemSAF()
                } else {
                    getAttachedActivity()?.let {
                        ZMFileListActivity.startFileListActivity(
                            it,
                            ZMLocalFileListAdapter::class.java,
                            1010,
                            SUPPORTED_FILE_EXTENSIONS,
                            null,
                            R.string.zm_btn_share,
                            it.getString(R.string.zm_msg_file_supported_type_prompt)
                        )
                    }
                }
            }

            override fun showShareActionSheet() {
                LogHelper.log(TAG, "[showShareActionSheet]")
                getAttachedActivity()?.run {
                    MeetingHelper.showShareActionSheet(this)
                }
            }

            override fun onShareContentChanged(data: ShareOutContentInfo?) {
                // The content is updated before the share state is refreshed, and capture
                // prevention is updated after both.
                getMainControlLayout()?.run {
                    updateShareContent(data)
                }
                getMainControlLayout()?.meetingControlContainer?.refreshShareState()
                // Capture prevention is on only for blank content; any other content, including
                // null, turns it off.
                setCapturePrevented(data is ShareOutContentInfo.Blank)
            }

            override fun updateShareLoadingDialogVisibility(value: Boolean) {
                LogHelper.log(TAG, "[updateShareLoadingDialogVisibility] isVisible:$value")
                if (value) {
                    getAttachedActivity()?.let {
                        shareLoadingDialogHelper.show(it)
                    }
                } else {
                    // Dismissing needs no activity, so the dialog can still be hidden after the
                    // activity is gone.
                    shareLoadingDialogHelper.dismiss()
                }
            }

            override fun onShareOutStateChanged(contentInfo: ShareOutFeedDataState) {
                // Annotation support is recomputed on every share-out state change, before the
                // toolbar share state is refreshed.
                checkAnnotationSupported(contentInfo)
                getMainControlLayout()?.run {
                    meetingControlContainer?.refreshShareState()
                }
            }
        }
    }

    private fun showAlertImpl(alert: SharePresenterAlert) {
        LogHelper.log(TAG, "[showAlertImpl] alert:$alert")
        // Without an attached activity, the alert is dropped.
        getAttachedActivity()?.let {
            // Alert types not listed here show nothing.
            when (alert) {
                is SharePresenterAlert.Shown -> {
                    ZoomDocsUtils.showDocsShareTipDialog(
                        it,
                        DocsShareDialogType.NO_HOST_FOR_DOCS_TO_NORMAL
                    )
                }

                is SharePresenterAlert.Hidden -> {
                    ZmProctoringModeDialog.show(it.supportFragmentManager, false)
                }

                is SharePresenterAlert.Cleared -> {
                    ShareScreenDisabledDialog.showDialog(it.supportFragmentManager)
                }

                is SharePresenterAlert.Code -> {
                    SimpleMessageDialog.newInstance(alert.code)
                        .show(it.supportFragmentManager, SimpleMessageDialog::class.java.name)
                }

                is SharePresenterAlert.Value -> {
                    ShareAlertDialog.showDialog(it, it.supportFragmentManager, alert.alertId, true)
                }

                is SharePresenterAlert.BlockedAlert -> {
                    // The share sheet is closed first, only when the state asks for it, so the
                    // permission dialog is not shown under it.
                    if (alert.state.needDismissShareSheet()) {
                        ZmNewShareActionSheet.dismissSheet(it.supportFragmentManager)
                    }
                    ShareOutPermissionDialog.showPermissionDialog(it, alert.state)
                }

                is SharePresenterAlert.Range -> {
                    DialogUtils.showSimpleDialog(it, alert.first, alert.second)
                }

                is SharePresenterAlert.Reset -> {
                    ZmOpenWhiteboardTipDialog.show(it, 5)
                }

                else -> {}
            }
        }
    }

    private fun bindActivityImpl() {
        LogHelper.log(TAG, "[bindActivityImpl]")
        // With no attached activity, nothing is bound. Source, presenter and listener binding all
        // happen together for the same activity.
        getAttachedActivity()?.let {
            ShareSourceInitializer.bindAttachedActivity(it)
            SharePresenterInitializer.bindActivity(it)
            // The listener is registered against the lifecycle of the activity being bound.
            SharePresenterMgrFacade.getDi().getShareOutUseCase()
                .bindShareListener(screenShareStatusListener, it.lifecycle)
        }
    }

    override fun getMainContentLayout(): ZmMainContentLayout? {
        return host.getMainContentLayout()
    }

    override fun getConfViewModel(): ZmBaseConfViewModel? {
        return host.getConfViewModel()
    }

    override fun getMainControlLayout(): ZmBaseMainControlLayout? {
        return host.getMainControlLayout()
    }

    override fun getAttachedActivity(): ZmConfActivity? {
        return host.getAttachedActivity()
    }

    private fun getSwitchSceneViewModel(): SwitchSceneViewModel? {
        return getAttachedActivity()?.let {
            SwitchSceneHelper.getSwitchSceneViewModel(it)
        }
    }

    private fun openSystemSAF() {
        LogHelper.log(TAG, "[openSystemSAF]")
        var intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // Lenovo J606F gets ACTION_GET_CONTENT instead of ACTION_OPEN_DOCUMENT
        if (StringUtils.safeString(Build.MANUFACTURER).trim { it <= ' ' } == "LENOVO"
            && StringUtils.safeString(Build.DEVICE).trim { it <= ' ' } == "J606F"
        ) {
            intent = Intent(Intent.ACTION_GET_CONTENT)
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        // Without an activity the intent is built but never started.
        getAttachedActivity()?.let {
            ActivityUtils.startActivityForResult2(
                it,
                intent,
                1010
            )
        }
    }

    private fun refreshMeetingStatusByShareSourceChange() {
        LogHelper.log(TAG, "[refreshMeetingStatusByShareSourceChange]")
        getMainControlLayout()?.run {
            meetingControlContainer?.meetingStatusContainer?.refreshMeetingStatus()
        }
    }

    /**
     * The manager is refreshed only when the flag actually flips, so repeated calls with the same
     * value cost nothing and never retrigger a refresh.
     */
    private fun setCapturePrevented(value: Boolean) {
        if (capturePrevented != value) {
            capturePrevented = value
            CapturePreventorManager.INSTANCE.di.refreshCapturePrevention()
        }
    }

    private fun invalidateWhenNoNormalShareSource(info: ShareSourceSubscription?) {
        LogHelper.log(TAG, "[invalidateWhenNoNormalShareSource] info:$info")

        // Only a normal share source keeps the status. A null subscription, null content or any
        // other source kind invalidates the meeting status.
        if (info?.content is ShareSourceInfo.NormalShare) {
            LogHelper.logFormat(TAG, "[invalidateWhenNoNormalShareSource] return for normal share source")
            return
        }
        getMainControlLayout()?.run {
            meetingControlContainer?.meetingStatusContainer?.invalidateStatus()
        }
    }

    private fun checkAnnotationSupported(state: ShareOutFeedDataState) {

        // Labeled text that is starting is always treated as annotatable, even when the annotation
        // helper reports otherwise.
        val shouldForceSupport = state is ShareOutFeedDataState.Start
                && state.contentInfo is ShareOutContentInfo.LabeledText

        // When support is forced, the helper is never queried.
        val support = shouldForceSupport || ShareBase.getDi().getAnnotationHelper().isAnnotationSupported()

        LogHelper.log(TAG, "[checkAnnotationSupported] state:$state, support:$support")

        // With no view model or no live data for this type, the annotation flag is left unchanged.
        val viewModel = getConfViewModel()
        val confViewDataViewModel = viewModel?.getConfSingleLiveData()

        confViewDataViewModel?.run {
            val liveData = getSingleMutableLiveData(
                ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATIONENABLE
            )
            liveData?.value = support
        }
    }

}
