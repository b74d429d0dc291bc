/*
 * Observes the pager's current page as a snapshot flow and hands each emitted index to
 * MainPageSceneCollector, which selects the matching scene on the page's controller.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import androidx.compose.foundation.pager.PagerState
import unnamed.DelegatedValue
import unnamed.SnapshotFlows

public suspend fun MainPageCollectScenes(
    pagerState: PagerState,
    updatedScenesDelegate: DelegatedValue<*>,
    page: ZmMeetingScenePage,
) {
    SnapshotFlows.observe(PagerCurrentPage(pagerState)).collect(
        MainPageSceneCollector(
            updatedScenesDelegate,
            page
        )
    )
}
