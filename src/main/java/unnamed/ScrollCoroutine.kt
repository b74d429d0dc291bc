/*
 * Page-scrolling helpers that drive a scroll controller, move a PagerState straight to a page, or
 * start an animation.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollContainer.scrollToPageInScope(page: Int) {
    scrollController.scrollToPage(page)
}

suspend fun PagerState.animateToPage(page: Int) {
    g()

    val newPage = h(page)
    val internals = this.a
    val position = internals.position
    val offset = internals.offset

    // Notifies l only when position or offset actually changes.
    if (position.value != newPage || offset.value != 0f) {
        l.notifyChange()
    }

    position.value = newPage
    internals.pageListener.onPageChanged(newPage)
    offset.value = 0f
    n.value?.cancel()
}

private suspend fun animateRequest(
    request: AnimationRequest,
    page: Int,
) {
    // Example: page 5 with viewport size 3 gives displacement 2.
    AnimateScrollHelper.animate(
        spec = request.spec,
        displacement = page - request.spec.viewport.size(),
        state = request.state,
    )
}
