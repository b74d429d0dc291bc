/*
 * Wraps the pager's current page in a lambda, so each call reads the page value afresh.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import androidx.compose.foundation.pager.PagerState

@Suppress("FunctionName")
public fun PagerCurrentPage(pagerState: PagerState): () -> Int {
    return { pagerState.currentPage }
}
