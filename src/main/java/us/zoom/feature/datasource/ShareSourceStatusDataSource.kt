/*
 * Answers share-viewer status queries from two sources: the viewer API reached through the api
 * property delegated to base, and controllers on ShareBase.INSTANCE.di. Calls through api are
 * null-safe, so without an api these getters return null or false instead of failing. Several
 * queries log their inputs and result under TAG.
 */
package us.zoom.feature.datasource

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareviewer.base.ShareViewerDependencies
import us.zoom.share.base.ShareBase

class ShareSourceStatusDataSource(private val base: ShareViewerDependencies) : ShareViewerDependencies by base {

    companion object {
        private const val TAG = "ShareSourceStatusDataSource"
    }

    fun getPresentLayout(confInstType: Int, shareSourceId: Long): ConfAppProtos.PresentLayoutProto? {
        return api?.getViewerApi()?.getPresentLayout(confInstType, shareSourceId)
    }

    fun checkHasRemoteControlPrivilege(confInstType: Int, shareSourceId: Long, targetUserId: Long): Boolean {
        // The result of updateViewer is the privilege answer; a null api or viewer API turns it
        // into false.
        val result = api?.getViewerApi()?.updateViewer(confInstType, targetUserId, shareSourceId)
        LogHelper.e(TAG, "[checkHasRemoteControlPrivilege] confInstType:$confInstType, shareSourceId:$shareSourceId, targetUserId:$targetUserId, result:$result")
        return result ?: false
    }

    fun getSelfNodeId(): Long {
        // The conference instance type is read fresh on every call rather than taken from the
        // caller.
        val currentConfInstType = ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType
        val result = ShareBase.INSTANCE.di.userInfoController.getSelfNodeId(currentConfInstType)

        LogHelper.e(TAG, "[getSelfNodeId] currentConfInstType:$currentConfInstType, result:$result")
        return result
    }

    fun isFullScreenModeEnterFullShareScreen(): Boolean {
        return ShareBase.INSTANCE.di.fullScreenModeController.isFullScreenModeEnterFullShareScreen
    }

    fun isInGR(): Boolean {
        return ShareBase.INSTANCE.di.meetingStatusController.isInGR
    }

    fun isInImmersiveMode(): Boolean {
        return ShareBase.INSTANCE.di.meetingStatusController.isInImmersiveMode
    }

    fun isSendingShare(): Boolean {
        return ShareBase.INSTANCE.di.shareNativeController.isSendingShare
    }

    /**
     * Returns null when no api or viewer API is available, otherwise the result of closeViewer.
     */
    fun stopRemoteControl(): Unit? {
        return api?.getViewerApi()?.closeViewer()
    }

    fun canShowFullScreenModeViewer(): Boolean {
        return ShareBase.INSTANCE.di.fullScreenModeController.canShowFullScreenModeViewer()
    }

    fun hasViewableAsShareSource(confInstType: Int): Boolean {
        // True when at least one viewable share source is counted for the given conference
        // instance type.
        return (ShareBase.INSTANCE.di.shareStatusController.getViewableASShareSourceCount(confInstType) > 0)
            .also {
                LogHelper.e(TAG, "[hasViewableASShareSource] confInstType:$confInstType, result:$it")
            }
    }
}
