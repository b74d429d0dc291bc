/*
 * Mirrors a refreshing flag from a flow onto the fragment's refresh layout, but only when that
 * layout is a SwipeRefreshLayout; other layout types are left untouched.
 */
package us.zoom.zmsg.fragment.comm

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.FlowCollector

class RefreshStateCollector(private val fragment: MMCommMsgListFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        return collectRefreshing(value)
    }

    suspend fun collectRefreshing(p1: Boolean) {
        with(fragment) {
            (binding.refreshLayout as? SwipeRefreshLayout)?.isRefreshing = p1
            if (!p1) {
                binding.refreshLayout
            }
        }
    }
}
