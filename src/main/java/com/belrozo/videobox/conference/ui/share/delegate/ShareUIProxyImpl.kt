/*
 * Connects share callbacks from the share-out and share-source modules to the conference
 * activity's dialogs, pickers, toolbar and layouts. Every lookup of an activity, layout or view
 * model goes to the wrapped host delegate. The lookup happens at call time, so each action is
 * skipped when its target is null. shareUIStatusChangeListener handles share-source subscription
 * changes by refreshing meeting status views and the switch scene. shareUIRelativeRequstHost maps
 * each share-out callback to a single UI step. The lazy members use LazyThreadSafetyMode.NONE, so
 * their first access must not race across threads.
 */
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
import com.belrozo.videobox.conference.ui.container.control.MeetingStatusContainer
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
import us.zoom.meeting.toolbar.controller.ToolbarControllerHelper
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
 * Implements ShareUIDelegate itself by forwarding the getters to host, so the nested objects and
 * private helpers can use getConfActivity() and the layout getters directly.
 */
class ShareUIProxyImpl(
    private val host: ShareUIDelegate,
) : ShareUIDelegate {

    companion object {
        private const val TAG = "ShareUIProxyImpl"

        private val SUPPORTED_FILE_EXTENSIONS = arrayOf(
            ".jpg", ".png", ".gif", ".bmp", ".jpeg", ".pdf"
        )
    }

    /**
     * Last value sent to capture prevention, starting false; setCapturePrevented compares against
     * it so a refresh runs only on a real change.
     */
    private var capturePrevented = false

    /**
     * One reused helper, so the dismiss in setShareOutMuted reaches the same instance that showed
     * the loading dialog.
     */
    private val shareLoadingDialogHelper by lazy(LazyThreadSafetyMode.NONE) {
        ShareLoadingDialogHelper()
    }

    /**
     * Built eagerly with host; it is registered with the command use case only when
     * bindActivityImpl runs.
     */
    private val screenShareStatusListener = ScreenShareStatusChangedListenerImpl(host)

    val shareUIStatusChangeListener: ShareSourceListener by lazy(LazyThreadSafetyMode.NONE) {
        object : ShareSourceListener {
            override fun onShareSourceChanged(info: ShareSourceSubscription?) {
                LogHelper.log(TAG, "[OnDisplayShareSubscriptionInfoChanged] info:$info")

                // Status views are re-dispatched only when the new source is not a normal share,
                // meeting status is refreshed every time, and the scene refresh is skipped only
                // when no switch-scene view model is found.
                invalidateWhenNoNormalShareSource(info)
                refreshMeetingStatusByShareSourceChange()
                getSwitchSceneViewModel()?.sendUiIntent(
                    RefreshSceneIntent(RefreshSceneReason.OnSelectedShareSourceChanged)
                )
            }
        }
    }

    /**
     * Each override resolves the activity or layouts when it is called, so callbacks that arrive
     * while nothing is attached do nothing.
     */
    val shareUIRelativeRequstHost: ShareOutDelegate by lazy(LazyThreadSafetyMode.NONE) {
        object : ShareOutDelegate {

            /**
             * Opens the URL selection dialog on the activity's fragment manager.
             */
            override fun hideShareOutView() {
                LogHelper.log(TAG, "[showUrlSelector]")
                getConfActivity()?.supportFragmentManager?.let {
                    ZmNewSelectURLDialog.show(it)
                }
            }

            override fun onShareOutStarted() {
                getConfActivity()?.let {
                    MeetingWebWbUtils.startWebWBFromShare(it)
                }
            }

            /**
             * Shows a simple dialog whose title and tip come from string resources.
             */
            override fun showShareOutView() {
                getConfActivity()?.run {
                    DialogUtils.showSimpleDialog(
                        this,
                        getString(R.string.zm_alert_receive_reached_max_title_329734),
                        getString(R.string.zm_alert_receive_reached_max_tip_329734)
                    )
                }
            }

            /**
             * Only dismisses the share alert dialog and the share-out permission dialog; nothing
             * is shown.
             */
            override fun startShareOut() {
                getConfActivity()?.run {
                    ShareAlertDialog.dismiss(this.supportFragmentManager)
                    ShareOutPermissionDialog.dismiss(this)
                }
            }

            override fun onShareOutStopped() {
                LogHelper.log(TAG, "[showBookmarkSelector]")
                getConfActivity()?.run {
                    // Opens the bookmark list with an empty argument bundle, passing 1005 for
                    // result matching.
                    BookmarkListViewFragment.showForResult(this, Bundle(), 1005)
                }
            }

            override fun setShareOutTitle(title: String) {
                getConfActivity()?.run {
                    // Closes the permission dialog only when dismissIfMatching finds it matches
                    // the given title.
                    ShareOutPermissionDialog.dismissIfMatching(this, title)
                }
            }

            override fun setShareOutEnabled(isShared: Boolean) {
                // The toolbar refresh and the content layout update run even when no activity
                // exists; only the toolbar intents below need one.
                getMainControlLayout()?.meetingControlContainer?.refreshToolbar()
                getMainContentLayout()?.onShareStatusChanged(isShared)
                getConfActivity()?.run {
                    if (isShared) {
                        // Entering share also dismisses open share dialogs, while leaving share
                        // only sends the exit refresh intent.
                        ToolbarControllerHelper.sendIntent(this, ToolbarShareIntent.EnterShare)

                        getConfActivity()?.supportFragmentManager?.let {
                            MeetingHelper.dismissShareDialogs(it)
                        }
                    } else {
                        ToolbarControllerHelper.sendIntent(this, ToolbarRefreshIntent.ExitShare)
                    }
                }
            }

            override fun stopShareOut() {
                LogHelper.log(TAG, "[openNativePhotoPicker]")
                getConfActivity()?.let {
                    // Both photo picker callbacks pass 1004, so their results come back under one
                    // code.
                    ZmFileOpenUtils.openPhotoPicker(it, 1004)
                }
            }

            override fun setShareOutSource(url: String?) {
                LogHelper.log(TAG, "[openUrl] url:$url")
                getConfActivity()?.let {
                    // url may be null and is handed to UiUtils.openUrl unchanged.
                    UiUtils.openUrl(it, url)
                }
            }

            override fun onShareOutFocus() {
                LogHelper.log(TAG, "[openNativePhotoPickerFromFile]")
                getConfActivity()?.let {
                    // Same picker code as stopShareOut, with the select-image title added.
                    ZmFileOpenUtils.openPhotoPickerWithTitle(it, R.string.zm_select_a_image, 1004)
                }
            }

            override fun refreshShareOut() {
                LogHelper.log(TAG, "[dismissShareActionSheet]")
                getConfActivity()?.let {
                    MeetingHelper.dismissShareActionSheet(it)
                }
            }

            override fun onShareOutEvent(alert: SharePresenterAlert?) {
                LogHelper.log(TAG, "[showAlert]")
                showAlertImpl(alert)
            }

            override fun resetShareOut() {
                LogHelper.log(TAG, "[bindActivity]")
                // Rebinds share source, presenter and the status listener to the current activity.
                bindActivityImpl()
            }

            override fun onShareOutPaused() {
                LogHelper.log(TAG, "[openFilePicker]")
                // Android Q and later use the storage access framework picker; older versions get
                // the in-app file list filtered by SUPPORTED_FILE_EXTENSIONS. Both paths use 1010
                // for the result.
                if (ZmOsUtils.isAtLeastQ()) {
                    openSystemSAF()
                } else {
                    getConfActivity()?.let {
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

            override fun onShareOutResumed() {
                LogHelper.log(TAG, "[showShareActionSheet]")
                getConfActivity()?.run {
                    MeetingHelper.showShareActionSheet(this)
                }
            }

            override fun onShareOutDataChanged(data: ShareOutContentInfo?) {
                // Capture prevention is turned on only for Blank content; any other value,
                // including null, turns it off.
                getMainControlLayout()?.run {
                    updateShareContent(data)
                }
                getMainControlLayout()?.meetingControlContainer?.refreshToolbar()
                setCapturePrevented(data is ShareOutContentInfo.Blank)
            }

            override fun setShareOutMuted(value: Boolean) {
                LogHelper.log(TAG, "[updateShareLoadingDialogVisibility] isVisible:$value")
                // true shows the loading dialog only when an activity exists; false dismisses it
                // even without one.
                if (value) {
                    getConfActivity()?.let {
                        shareLoadingDialogHelper.show(it)
                    }
                } else {
                    shareLoadingDialogHelper.dismiss()
                }
            }

            override fun onShareOutFeedDataChanged(contentInfo: ShareOutFeedDataState?) {
                // Updates the annotation-enable live data first, then refreshes the toolbar.
                checkAnnotationSupported(contentInfo)
                getMainControlLayout()?.run {
                    meetingControlContainer?.refreshToolbar()
                }
            }
        }
    }

    /**
     * Shows one dialog per alert subtype; null or any unlisted subtype reaches the empty else
     * branch, and nothing happens without an activity.
     */
    private fun showAlertImpl(alert: SharePresenterAlert?) {
        LogHelper.log(TAG, "[showAlertImpl] alert:$alert")
        getConfActivity()?.let {
            when (alert) {
                is SharePresenterAlert.Shown -> {
                    ZoomDocsUtils.DocsShareActions.showDocsShareTipDialog(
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
                    // The alert's code is passed to the dialog, which is tagged with its class
                    // name.
                    SimpleMessageDialog.newInstance(alert.code)
                        .show(it.supportFragmentManager, SimpleMessageDialog::class.java.name)
                }

                is SharePresenterAlert.Value -> {
                    ShareAlertDialog.showDialog(it, it.supportFragmentManager, alert.value, true)
                }

                is SharePresenterAlert.BlockedAlert -> {
                    // The share action sheet is closed first, and only when the blocked state asks
                    // for it; the permission dialog is shown in every case.
                    if (alert.state.needDismissShareSheet()) {
                        ZmNewShareActionSheet.dismissSheet(it.supportFragmentManager)
                    }
                    ShareOutPermissionDialog.show(it, alert.state)
                }

                is SharePresenterAlert.Range -> {
                    DialogUtils.showSimpleDialog(it, alert.first, alert.second, R.string.zm_btn_ok)
                }

                is SharePresenterAlert.Reset -> {
                    ZmOpenWhiteboardTipDialog.show(it, 5)
                }

                else -> {}
            }
        }
    }

    /**
     * Binding order is source initializer, then presenter initializer, then the status listener,
     * which is registered together with the activity's lifecycle.
     */
    private fun bindActivityImpl() {
        LogHelper.log(TAG, "[bindActivityImpl]")
        getConfActivity()?.let {
            ShareSourceInitializer.INSTANCE.bindAttachedActivity(it)
            SharePresenterInitializer.INSTANCE.bindActivity(it)
            SharePresenterMgrFacade.INSTANCE.di.commandUseCase
                .bindShareListener(screenShareStatusListener, it.lifecycle)
        }
    }

    /**
     * The four getters only forward to host; their results are nullable, and every caller here
     * skips its work on null.
     */
    override fun getMainContentLayout(): ZmMainContentLayout? {
        return host.getMainContentLayout()
    }

    override fun getConfViewModel(): ZmBaseConfViewModel? {
        return host.getConfViewModel()
    }

    override fun getMainControlLayout(): ZmBaseMainControlLayout? {
        return host.getMainControlLayout()
    }

    override fun getConfActivity(): ZmConfActivity? {
        return host.getConfActivity()
    }

    /**
     * Null without an activity; otherwise SwitchSceneHelper looks it up from that activity.
     */
    private fun getSwitchSceneViewModel(): SwitchSceneViewModel? {
        return getConfActivity()?.let {
            SwitchSceneHelper.getSwitchSceneViewModel(it)
        }
    }

    private fun openSystemSAF() {
        LogHelper.log(TAG, "[openSystemSAF]")
        // Manufacturer and device are null-guarded and trimmed of spaces and control characters,
        // then compared exactly and case-sensitively.
        var intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // Lenovo J606F gets ACTION_GET_CONTENT instead of ACTION_OPEN_DOCUMENT
        if (StringUtils.safeString(Build.MANUFACTURER).trim { it <= ' ' } == "LENOVO"
            && StringUtils.safeString(Build.DEVICE).trim { it <= ' ' } == "J606F"
        ) {
            intent = Intent(Intent.ACTION_GET_CONTENT)
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        // The intent is built even without an activity but is launched only when one exists, under
        // 1010 like the pre-Q file list.
        getConfActivity()?.let {
            ActivityUtils.startActivityForResult(
                it,
                intent,
                1010
            )
        }
    }

    private fun refreshMeetingStatusByShareSourceChange() {
        LogHelper.log(TAG, "[refreshMeetingStatusByShareSourceChange]")
        getMainControlLayout()?.run {
            // Needs the control layout, the meeting control container and the status container all
            // non-null; otherwise nothing is refreshed.
            meetingControlContainer?.meetingStatusContainer?.let { MeetingStatusContainer.refreshMeetingStatus(it) }
        }
    }

    /**
     * Example: a Blank update sets true and refreshes once; a second Blank update changes nothing;
     * the next non-Blank update sets false and refreshes again.
     */
    private fun setCapturePrevented(value: Boolean) {
        if (capturePrevented != value) {
            capturePrevented = value
            CapturePreventorManager.INSTANCE.di.refreshCapturePrevention()
        }
    }

    private fun invalidateWhenNoNormalShareSource(info: ShareSourceSubscription?) {
        LogHelper.log(TAG, "[invalidateWhenNoNormalShareSource] info:$info")

        // A null info or null content is not a NormalShare, so it still takes the refresh path.
        if (info?.content is ShareSourceInfo.NormalShare) {
            LogHelper.logFormat(TAG, "[invalidateWhenNoNormalShareSource] return for normal share source")
            return
        }
        getMainControlLayout()?.run {
            meetingControlContainer?.meetingStatusContainer?.let { MeetingStatusContainer.refreshStatusViewsFromDispatcher(it) }
        }
    }

    private fun checkAnnotationSupported(state: ShareOutFeedDataState?) {

        // A Start state carrying LabeledText forces support on; because of the short-circuiting
        // ||, the annotation controller is asked only when this check is false.
        val shouldForceSupport = state is ShareOutFeedDataState.Start
                && state.info is ShareOutContentInfo.LabeledText

        val support = shouldForceSupport || ShareBase.INSTANCE.di.annotationController.isSenderAnnotationSupported()

        LogHelper.log(TAG, "[checkAnnotationSupported] state:$state, support:$support")

        // If the view model, its live data holder or the annotation live data is null, the
        // computed value is only logged.
        val viewModel = getConfViewModel()
        val confViewDataViewModel = viewModel?.getConfLiveDataHolder()

        confViewDataViewModel?.run {
            val liveData = getAnnotationLiveData(
                ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATIONENABLE
            )
            liveData?.value = support
        }
    }

}
