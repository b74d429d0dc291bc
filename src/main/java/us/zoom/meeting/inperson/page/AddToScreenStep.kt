/*
 * Suspending step that delegates to the page's collectPageState; the CoroutineScope argument goes
 * unused.
 */
package us.zoom.meeting.inperson.page

import kotlinx.coroutines.CoroutineScope

internal class AddToScreenStep(
    private val page: ZmPersonalMeetingPage,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        page.collectPageState()
    }
}
