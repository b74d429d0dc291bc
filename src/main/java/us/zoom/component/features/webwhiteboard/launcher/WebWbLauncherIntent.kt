/*
 * Decides whether a whiteboard may be launched, based on the meeting's share state. launchWebWb
 * attaches a tip view-model observer that later runs prepare and then launch, and shows the tip
 * only when canLaunch passes. canLaunch runs ordered checks against the page controller and the
 * share singleton. The first failing check shows a ZmOpenWhiteboardTipDialog with its own code and
 * returns false. The other instance methods act directly on the controller to start, restart or
 * clear a whiteboard.
 */
package us.zoom.component.features.webwhiteboard.launcher

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import unnamed.ShareWhiteboardServiceProxy
import us.zoom.component.features.webwhiteboard.WebWbManager
import us.zoom.component.features.webwhiteboard.dialog.WbTipViewModel
import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWhiteboardTipDialog
import us.zoom.core.helper.LogHelper
import us.zoom.share.base.ShareBase

/**
 * 启动白板前的共享状态检查与提示
 */
abstract class WebWbLauncherIntent : WebWbLauncher {

    companion object {

        private const val TAG = "WebWbLauncher"

        /**
         * Returns true as soon as the share connection is up. Otherwise it returns whether the
         * active share source passes validation for its conference instance type and source id, or
         * false when there is no active source.
         */
        fun isDefaultShareAllowed(): Boolean = with(ShareBase.INSTANCE.di) {
            if (getMeetingStatusController().isShareConnected()) {
                return true
            }
            val current = getShareStatusController().getActiveShareSource(false) ?: return false
            return getShareStatusController().checkASShareSourceValidation(current.getConfInstType(), current.getShareSourceId())
        }

        fun isWhiteboardBlocked(): Boolean {
            return WebWbManager.instance.diContainer.controller.isWebWbLoaded()
        }

        /**
         * The observer is attached before canLaunch runs, so it stays registered on the activity
         * even when canLaunch shows its own dialog and returns early.
         */
        fun launchWebWb(intent: WebWbLauncherIntent, activity: FragmentActivity) {
            LogHelper.e(TAG, "launcherWebWb $intent")
            val provider = ViewModelProvider(activity)
            val viewModel = provider.get(WbTipViewModel::class.java)
            viewModel.clear()
            // Dropping earlier observers for this activity keeps a previous intent from also
            // reacting to the next tip result.
            viewModel.liveData.removeObservers(activity)
            // A null value is ignored. A non-null value continues the launch, and prepare() always
            // runs before launch(fromStart, activity).
            viewModel.liveData.observe(activity) { fromStart ->
                if (fromStart == null) {
                    return@observe
                }
                LogHelper.e(TAG, "continue event $intent fromStart=$fromStart")
                intent.prepare()
                intent.launch(fromStart, activity)
            }
            // When canLaunch fails it has already shown its own dialog, so the tip is not shown.
            if (!intent.canLaunch(activity)) {
                return
            }
            viewModel.showTip()
        }
    }

    /**
     * The order of the checks decides which code the user sees. For example, if a presenter is
     * sharing docs while a whiteboard is also loaded, code 11 is shown and the loaded-whiteboard
     * check (code 10) is never reached.
     */
    override fun canLaunch(activity: FragmentActivity): Boolean {
        // Only launchers that are also WebWbPrepareLauncher require that a WebView can be created.
        if (this is WebWbPrepareLauncher && !WebWbManager.instance.diContainer.controller.canCreateWebView()) {
            ZmOpenWhiteboardTipDialog.show(activity, 9)
            return false
        }

        // 判断是不是在共享文档
        if (isDocsShareBlocked()) {
            ZmOpenWhiteboardTipDialog.show(activity, 11)
            return false
        }

        // 判断是不是在演白板的时候启动演白板
        if (isWhiteboardBlocked()) {
            ZmOpenWhiteboardTipDialog.show(activity, 10)
            return false
        }

        // 判断是否允许打开多白板
        if (!WebWbManager.instance.diContainer.controller.isShareWhiteboardAllowed()) {
            ZmOpenWhiteboardTipDialog.show(activity, 7)
            return false
        }

        // 判断是否允许抢占共享
        val isCurrentUserPresenter = WebWbManager.instance.diContainer.controller.isPresenterSharing()
        // In the cloud-sharing state, a user who is not the presenter needs grab permission (code
        // 4). Any user must also be presenting at that moment (code 3).
        if (WebWbManager.instance.diContainer.controller.isSharingCloud()) {
            if (!isCurrentUserPresenter && !WebWbManager.instance.diContainer.controller.isGrabShareAllowed()) {
                ZmOpenWhiteboardTipDialog.show(activity, 4)
                return false
            }
            if (!WebWbManager.instance.diContainer.controller.isPresenting()) {
                ZmOpenWhiteboardTipDialog.show(activity, 3)
                return false
            }
        }

        // When default sharing is allowed, this branch always ends in false. Its dialog only
        // explains the situation: 8 if a whiteboard is already enabled, 12 or 1 when the user may
        // share, and 2 when someone else holds the share. canLaunch returns true only when default
        // sharing is not allowed.
        if (isDefaultShareAllowed()) {
            if (WebWbManager.instance.diContainer.controller.isEnabled()) {
                // 已有用户打开白板
                ZmOpenWhiteboardTipDialog.show(activity, 8)
            } else if (isCurrentUserPresenter || ShareWhiteboardServiceProxy.isShareAvailable(ShareBase.INSTANCE)) {
                // 我自己 打开白板
                if (WebWbManager.instance.diContainer.controller.isSharingDocs()) {
                    ZmOpenWhiteboardTipDialog.show(activity, 12)
                } else {
                    ZmOpenWhiteboardTipDialog.show(activity, 1)
                }

            } else {
                // 共享被其他人占用
                ZmOpenWhiteboardTipDialog.show(activity, 2)
            }

            return false
        }

        return true
    }

    /**
     * Applies the same multi-whiteboard check as canLaunch (code 7) before resetting the
     * controller's UI.
     */
    fun startWhiteboard(activity: FragmentActivity) {
        // 判断是否允许打开多白板
        if (!WebWbManager.instance.diContainer.controller.isShareWhiteboardAllowed()) {
            ZmOpenWhiteboardTipDialog.show(activity, 7)
            return
        }

        WebWbManager.instance.diContainer.controller.resetUi()
    }

    /**
     * Requires that a WebView can be created (code 9), then calls stopWhiteboard on the
     * controller.
     */
    fun restartWhiteboard(activity: FragmentActivity) {
        if (!WebWbManager.instance.diContainer.controller.canCreateWebView()) {
            ZmOpenWhiteboardTipDialog.show(activity, 9)
            return
        }
        WebWbManager.instance.diContainer.controller.stopWhiteboard()
    }

    fun stopAllShare() {
        LogHelper.e(TAG, "stopAllNormalShare")

        WebWbManager.instance.diContainer.controller.clearWhiteboard()
    }

    /**
     * The block applies only when docs sharing and presenter sharing are both reported at once.
     */
    private fun isDocsShareBlocked(): Boolean {
        return WebWbManager.instance.diContainer.controller.isSharingDocs() &&
            WebWbManager.instance.diContainer.controller.isSharingPresenter()
    }
}
