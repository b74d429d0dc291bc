/*
 * Collects a Boolean flow with the filter bar visibility inverted, so true hides the bar and false
 * shows it; a null filterViewModel makes each value a no-op.
 */
package us.zoom.zmsg.fragment.comm

import kotlinx.coroutines.flow.FlowCollector

class FilterBarCollector(val fragment: MMCommMsgListFragment): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        return collectFilter(value)
    }

    suspend fun collectFilter(p1: Boolean) {
        with(fragment) { filterViewModel?.setFilterBarVisible(!p1) }
    }
}
