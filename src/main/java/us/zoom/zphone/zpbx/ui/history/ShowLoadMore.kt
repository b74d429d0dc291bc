/*
 * Waits 100 ms, then starts loading more only if nothing is loading and there are no call logs.
 */
package us.zoom.zphone.zpbx.ui.history

import us.zoom.core.helper.LogHelper

suspend fun showLoadMoreAfterDelay(viewModel: PhonePBXHistoryNewViewModel, loading: Boolean) {
    kotlinx.coroutines.delay(100L)
    // The loading argument is the value from call time. The two view model checks are read after
    // the delay.
    if (!loading && !viewModel.isLoadingMore() && !viewModel.hasCallLogs()) {
        LogHelper.e("PhonePBXHistoryNewViewModel", "trigger auto load more")
        viewModel.loadMore()
    }
}
