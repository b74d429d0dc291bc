/*
 * Holds share-out state that the presenter's data sources share and forwards share actions to the
 * host's API. Every host member used here (lifecycleScope, uiState, notifications, api) comes
 * through delegation to the host passed in. Changes to sendingShare and currentContentInfo are
 * logged and pushed to uiState in a coroutine on lifecycleScope, but only when the value actually
 * changes. When that scope is null, the field still changes but the UI is not told.
 * isShareSessionConnected reads currentContentInfo, so its answer follows dispatchShareContentType
 * and resetCurrentShareStatus.
 */
package us.zoom.feature.shareout.datasource

import android.graphics.Bitmap
import com.belrozo.nydus.VideoCapturer
import kotlinx.coroutines.async
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.base.ISharePresenterHost
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.share.base.data.ShareOutOptionType

/**
 * @suppress internal common utils for share data sources.
 */
class ShareCommonDataSource(private val host: ISharePresenterHost) : ISharePresenterHost by host {

    companion object {
        private const val TAG = "ShareCommonDataSource"
    }

    // Changes are logged and pushed to the UI state
    var sendingShare = false
        set(value) {
            // The old value is read first, so an assignment equal to the current one, such as
            // false to false, neither logs nor triggers a UI update.
            val isSendingShare = field
            if (isSendingShare != value) {
                LogHelper.e(
                    TAG,
                    "[isSendingShare] from $isSendingShare to $value")
                // The UI update is launched before the field changes and is not awaited, so it may
                // run after this setter returns.
                lifecycleScope?.async { uiState.setShareActive(value) }
                field = value
            }
        }
    var runningAction = false
    var isRotationTracked = false
    var screenShareActive = false

    var currentContentInfo: ShareOutContentInfo? = null
        private set

    /**
     * Sets runningAction around function; it is false after function returns, whatever its value
     * before the call.
     */
    fun runWithRunningFlag(function: () -> Unit) {
        runningAction = true
        function()
        runningAction = false
    }

    /**
     * Updates the current share content info and pushes the change to the UI state.
     */
    fun dispatchShareContentType(info: ShareOutContentInfo?) {
        val currentShareOutContentInfo = currentContentInfo
        // The comparison uses equals, so dispatching an equal info object again does nothing, and
        // null to null likewise does nothing.
        if (currentShareOutContentInfo != info) {
            LogHelper.e(
                TAG,
                "[currentShareOutContentInfo] from $currentShareOutContentInfo to $info"
            )
            lifecycleScope?.async {
                uiState.updateShareSession(info)
            }
            currentContentInfo = info
        }
    }

    fun handleVideoRotationChanged() {
        LogHelper.e(TAG, "[onVideoRotationChanged]")
        lifecycleScope?.async { notifications.handleShareEvent() }
    }

    /**
     * Clears the current share content info.
     */
    fun resetCurrentShareStatus() {
        LogHelper.e(TAG, "[resetCurrentShareStatus]")
        dispatchShareContentType(null)
    }

    fun takePicture() {
        LogHelper.e(TAG, "[takePicture]")
        VideoCapturer.getInstance().takePicture()
    }

    fun trackScreenShareStart() {
        LogHelper.e(TAG, "[trackScreenShareStart]")
        api?.outTrackApi?.startSharing()
    }

    fun trackScreenShareStop() {
        LogHelper.e(TAG, "[trackScreenShareStop]")
        api?.outTrackApi?.stopSharing()
    }

    fun trackScreenShareRotate() {
        LogHelper.e(TAG, "[trackScreenShareRotate]")
        api?.outTrackApi?.resetShare()
    }

    /**
     * Passes the selected share-out option to the share API actions.
     */
    fun dispatchShareOutOptionType(option: ShareOutOptionType) {
        LogHelper.e(TAG, "[ShareOutContentDataSource] type:$option")
        api?.outTrackApi?.startSharingWith(option)
    }

    fun isShareSessionConnected(): Boolean {
        // True exactly when currentContentInfo is non-null, so it turns false after
        // resetCurrentShareStatus.
        return (currentContentInfo != null).also {
            LogHelper.e(TAG, "[isShareSessionConnected] result:$it")
        }
    }

    /**
     * Scales the bitmap for sharing through the share operations of the API; null when unavailable.
     */
    fun convertBitmapToShare(bitmap: Bitmap, w: Int, h: Int): Bitmap? {
        // Null when api or shareStatusApi is missing; otherwise the result is whatever scaleBitmap
        // returns.
        return api?.shareStatusApi?.scaleBitmap(bitmap, w, h).also {
            LogHelper.e(TAG, "[convertBitmapToShare] size($w,$h) result is null:${it == null}")
        }
    }
}
