/*
 * Implements ShareControl by forwarding each query or action to meeting-wide singletons and
 * helpers, and keeps no state of its own. Three checks combine a meeting condition with the
 * current user being neither host nor co-host: proctoring mode, cloud whiteboard sharing and docs
 * sharing. The toolbar methods turn presenter requests and vertical swipes into toolbar controller
 * intents, which are sent only when the context is a FragmentActivity. The other methods stop docs
 * sharing, report or switch the camera, open the bookmark list, and relaunch the conference
 * activity while the conference process runs.
 */
package com.belrozo.videobox.conference.ui.share.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import com.belrozo.videobox.conference.helper.ConfActivityHelper
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.utils.MeetingCommonUtils
import com.belrozo.videobox.utils.ZoomDocsUtils
import com.belrozo.videobox.view.bookmark.BookmarkListViewFragment
import unnamed.HashUtils
import us.zoom.component.businessline.meeting.utils.WebWbUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.api.ShareControl
import us.zoom.feature.shareout.data.SharePresenterToolbarVisibilityRequest
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.meeting.multitasking.controller.MultitaskingMgr
import us.zoom.meeting.toolbar.controller.ToolbarControllerHelper
import us.zoom.meeting.toolbar.controller.intent.IToolbarControllerIntent
import us.zoom.meeting.toolbar.controller.intent.ToolbarActionIntent
import us.zoom.meeting.toolbar.controller.intent.ToolbarGestureIntent
import us.zoom.meeting.toolbar.controller.intent.ToolbarShowIntent
import us.zoom.meeting.toolbar.controller.intent.ToolbarVisibilityIntent
import us.zoom.share.base.ShareBase
import us.zoom.meeting.toolbar.controller.reason.ToolbarReason
import us.zoom.uicommon.activity.ZMActivity

internal class PresenterMeetingStatusApiImpl : ShareControl {
    companion object {
        private const val TAG = "SharePresenterMeetingStatusApiImpl"
    }

    override fun isShareVisible(): Boolean {
        // True only while proctoring mode has started and the current user is neither host nor
        // co-host.
        val isFullScreen =
            ZmConfMultiInstHelper.getInstance().isProctoringModeStarted && !MeetingCommonUtils.isHostOrCoHost()
        LogHelper.e(TAG, "[isInFullScreenModeAsParticipant] result:$isFullScreen")
        return isFullScreen
    }

    override fun isShareEnabled(): Boolean {
        return ZoomDocsUtils.DocsShareState.canControlDocsShare()
    }

    override fun isShareActive(): Boolean {
        val sdkMgr = MeetingSdkMgr.INSTANCE
        // The current conference instance info is passed to the share manager, which answers
        // whether a share is running for that instance.
        val meetingApi = sdkMgr.serviceContainer.meeting.curConfInstInfo
        return sdkMgr.serviceContainer.share.getAsShareMgr().isShareRunning(meetingApi)
    }

    override fun isShareAvailable(): Boolean {
        // True only when a cloud whiteboard is being shared and the user is not host or co-host.
        val canControlShare = WebWbUtils.isSharingCloudWhiteboard() && !MeetingCommonUtils.isHostOrCoHost()
        LogHelper.e(TAG, "[isInWebwhiteBoardAsViewer] result:$canControlShare")
        return canControlShare
    }

    override fun isShareRunning(): Boolean {
        // Same rule for docs: a docs share is in progress and the user is not host or co-host.
        val canControlShare = ZoomDocsUtils.DocsShareState.isSharingDocs() && !MeetingCommonUtils.isHostOrCoHost()
        LogHelper.e(TAG, "[isInDocAsViewer] result:$canControlShare")
        return canControlShare
    }

    override fun isConfServiceAlive(): Boolean {
        return VideoBoxApplication.getNonNullSelfInstance().isConfServiceAlive
    }

    override fun isViewOnlyMeeting() = HashUtils.isViewOnlyMeeting()

    override fun isFocusModeOn(): Boolean {
        val isFocusModeOn = ZmConfMultiInstHelper.getInstance().isCurrentMeetingFocusModeOn
        LogHelper.e(TAG, "[isFocusModeOn] result:$isFocusModeOn")
        return isFocusModeOn
    }

    override fun getShareLabel(isViewType: Boolean): String {
        // The camera id is looked up with true and the caller's isViewType, then passed through
        // StringUtils.safeString to form the returned label.
        val cameraId = MeetingCommonUtils.getCameraIdForVideo(true, isViewType)
        val label = StringUtils.safeString(cameraId)
        LogHelper.e(
            TAG,
            "[getCurrentCameraId] result:$label, isShareCamera:$isViewType"
        )
        return label
    }

    override fun releaseShare() {
        // Stops the active share source's docs share (0, none active, stops them all).
        ZoomDocsUtils.DocsShareActions.stopDocsShare(
            ShareBase.INSTANCE.di.shareStatusController.getActiveShareSource(false)?.getShareSourceId() ?: 0L
        )
    }

    override fun setDefaultDeviceForCameraPreview(label: String) {
        // If there is no video session manager, the camera switch is skipped without notice.
        ZmVideoMultiInstHelper.getVideoSessionMgr()?.switchCamera(label)
    }

    override fun launchShare(context: Context, value: Bundle) {
        // Only a ZMActivity opens the bookmark list, with request code 1006 for its result; any
        // other context does nothing.
        if (context is ZMActivity) {
            BookmarkListViewFragment.showForResult(context, value, 1006)
        }
    }

    override fun launchShareWith(
        context: Context,
        toolbarVisibilityRequest: SharePresenterToolbarVisibilityRequest
    ) {
        // Only the Pin, Unpin, Refresh and Restart branch can yield null, when a multitasking
        // panel is showing; a null intent sends nothing.
        val intent: IToolbarControllerIntent? =
            when (toolbarVisibilityRequest) {
                is SharePresenterToolbarVisibilityRequest.Pin,
                is SharePresenterToolbarVisibilityRequest.Unpin,
                is SharePresenterToolbarVisibilityRequest.Refresh,
                is SharePresenterToolbarVisibilityRequest.Restart -> {
                    // An open multitasking panel is closed instead of sending a toolbar intent
                    if (MultitaskingMgr.getController().isShowing()) {
                        // The dismiss happens even when the context is not a FragmentActivity,
                        // because the context check comes only after this mapping.
                        MultitaskingMgr.getController().dismiss()
                        null
                    } else {
                        // With no multitasking panel showing, all four of these requests map to
                        // the same Update intent.
                        ToolbarVisibilityIntent.Update
                    }
                }
                is SharePresenterToolbarVisibilityRequest.Show -> {
                    // Show is the only request that carries a reason, SharePresenter.
                    ToolbarShowIntent.WithReason(ToolbarReason.SharePresenter)
                }
                is SharePresenterToolbarVisibilityRequest.Hide -> {
                    ToolbarActionIntent.Hide
                }
                is SharePresenterToolbarVisibilityRequest.Toggle -> {
                    ToolbarActionIntent.Toggle
                }
                is SharePresenterToolbarVisibilityRequest.Expand -> {
                    ToolbarActionIntent.Expand
                }
                is SharePresenterToolbarVisibilityRequest.Collapse -> {
                    ToolbarActionIntent.Collapse
                }
                is SharePresenterToolbarVisibilityRequest.Lock -> {
                    ToolbarActionIntent.Lock
                }
                is SharePresenterToolbarVisibilityRequest.Unlock -> {
                    ToolbarActionIntent.Unlock
                }
            }
        // A context that is not a FragmentActivity drops any mapped intent.
        if (intent != null && context is FragmentActivity) {
            ToolbarControllerHelper.sendIntent(context, intent)
        }
    }

    override fun isPointInShare(context: Context, y: Float, previousY: Float): Boolean {
        if (context is FragmentActivity) {
            // Both directions must exceed this threshold strictly; a move equal to it counts as no
            // swipe.
            val slideMinHeight = UiUtils.getSwipeThreshold(context)
            // Example: with a threshold of 50, previousY 100 and y 160, the difference is 60, so a
            // slide down is sent. With y 140 the difference is 40, and nothing is sent.
            val isSlideDown = y - previousY > slideMinHeight
            val isSlideUp = previousY - y > slideMinHeight
            if (isSlideDown) {
                ToolbarControllerHelper.sendIntent(context, ToolbarVisibilityIntent.SlideDown)
            } else if (isSlideUp) {
                // An upward swipe goes out as a gesture intent, while a downward swipe uses a
                // visibility intent.
                ToolbarControllerHelper.sendIntent(context, ToolbarGestureIntent.SlideUp)
            }
        }
        // Always returns true, whether or not a swipe was found or the context qualified.
        return true
    }

    override fun onShareReset() {
        // Nothing is launched unless a meeting runs. FLAG_ACTIVITY_NEW_TASK goes with
        // the application context, which is not an Activity.
        if (!VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning) return
        // A null application context also ends the call without launching anything.
        val appContext = ZmBaseApplication.getAppContext() ?: return
        ConfActivityHelper.startConfActivity(appContext, Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
