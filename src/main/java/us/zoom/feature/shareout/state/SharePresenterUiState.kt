/*
 * Holds the share page's UI state as four MutableStateFlows, each exposed read-only.
 * setShareActive feeds getShareLoading, setShareVisible feeds getShareError, updateShareSession
 * feeds getShareVisibility and updateShareStatus feeds getShareControls. State starts as false,
 * false, null and Stop. Because StateFlow conflates equal values, emitting the current value does
 * not notify collectors.
 */
package us.zoom.feature.shareout.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.feature.shareout.data.ShareOutContentInfo

/**
 * 共享的页面UI状态
 */
class SharePresenterUiState : ShareUiState, ShareStateHandler {

    private val sharingState = MutableStateFlow(false)

    private val presentingState = MutableStateFlow(false)

    private val shareInfo = MutableStateFlow<ShareOutContentInfo?>(null)

    private val shareState = MutableStateFlow<ShareOutFeedDataState>(ShareOutFeedDataState.Stop)

    private val sharingStateFlow = sharingState.asStateFlow()

    private val presentingStateFlow = presentingState.asStateFlow()

    // [Flow][State]: 描述屏幕共享内容信息
    private val shareInfoFlow = shareInfo.asStateFlow()

    private val shareStateFlow = shareState.asStateFlow()

    /**
     * emit on a MutableStateFlow never suspends, so this sets the value at once.
     */
    override suspend fun setShareActive(isActive: Boolean) {
        presentingState.emit(isActive)
    }

    override fun getShareLoading(): StateFlow<Boolean> =
        presentingStateFlow

    override fun getShareVisibility(): StateFlow<ShareOutContentInfo?> = shareInfoFlow

    override suspend fun setShareVisible(isVisible: Boolean) {
        sharingState.emit(isVisible)
    }

    override fun getShareError(): StateFlow<Boolean> = sharingStateFlow

    override suspend fun updateShareStatus(status: ShareOutFeedDataState) {
        shareState.emit(status)
    }

    override fun getShareControls(): StateFlow<ShareOutFeedDataState> = shareStateFlow

    /**
     * A null info clears the content that getShareVisibility reports.
     */
    override suspend fun updateShareSession(info: ShareOutContentInfo?) {
        shareInfo.emit(info)
    }

    companion object {
        private const val TAG: String = "SharePresenterUiState"
    }
}
