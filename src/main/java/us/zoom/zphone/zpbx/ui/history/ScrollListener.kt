/*
 * Watches the fragment's list while it scrolls. It asks the view model for the next page when the
 * last row comes into view. It also resets the stored scroll position whenever the top is visible
 * or the scroll state changes.
 */
package us.zoom.zphone.zpbx.ui.history

import androidx.recyclerview.widget.RecyclerView

class ScrollListener(private val fragment: PhonePBXHistoryNewFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        // Counts the visible rows. For example, first 5 and last 9 gives 5.
        val count2 = (fragment.lastVisibleItem - fragment.firstVisibleItem) + 1
        // Last item reached: load the next page
        if (!((fragment.firstVisibleItem <= 0 || (fragment.lastVisibleItem + 1) != fragment.adapter.itemCount) || !fragment.viewModel.isRefreshEnabled())) {
            fragment.handler.post { fragment.viewModel.loadMore() }
        }
        if (fragment.firstVisibleItem == 0 && count2 > 0) {
            fragment.setScrollPosition(0L)
        }
    }

    /**
     * Every state change resets the scroll position to 0 after the fragment records the new state.
     */
    override fun onScrollStateChanged(view: RecyclerView, state: Int) {
        fragment.updateScrollState(state)
        fragment.setScrollPosition(0L)
    }
}
