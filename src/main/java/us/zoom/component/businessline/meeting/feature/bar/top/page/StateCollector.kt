/*
 * Turns topbar events from the page controller into page actions: a Close event asks the page's
 * host to close the page along with its UI, and every other event is ignored.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.page

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.component.businessline.meeting.feature.bar.top.ui.TopbarEvent
import us.zoom.component.businessline.meeting.layout.common.data.ClosePageParam

internal class StateCollector(private val page: ZmTopbarPage) : FlowCollector<TopbarEvent> {
    override suspend fun emit(value: TopbarEvent) {
        when(value) {
            is TopbarEvent.Close -> {
                page.composeState.requestClosePage(ClosePageParam(closeUI = true))
            }
            else -> {}
        }
    }
}
