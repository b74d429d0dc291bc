/*
 * Scrolls the pager to the selected scene only when that index names a scene different from the
 * one at pagerState.k.value, logging both names first.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import androidx.compose.foundation.pager.PagerState
import unnamed.DelegatedValue
import unnamed.ScrollCoroutine
import unnamed.ScrollPriority
import us.zoom.core.helper.LogHelper

public suspend fun MainPageScrollToSelected(
    pagerState: PagerState,
    selectedIndex: Int,
    stateDelegate: DelegatedValue<*>,
) {
    val currentPageName = ZmMeetingScenePage.getState(stateDelegate).scenes.getOrNull(pagerState.k.value)
    val selecteSceneName = ZmMeetingScenePage.getState(stateDelegate).scenes.getOrNull(selectedIndex)
    // An out-of-range selected index gives null and skips the scroll; equal names, e.g. both
    // indexes 2, also skip it, while a null current name never matches.
    if (selecteSceneName != null && currentPageName != selecteSceneName) {
        LogHelper.log(
            "ZmMeetingScenePage",
            "start changing page, current=$currentPageName, target=$selecteSceneName"
        )
        pagerState.b(
            ScrollPriority.Default,
            ScrollCoroutine(pagerState, selectedIndex, null, 1.toByte())
        )
    }
}
