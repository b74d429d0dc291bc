/*
 * Suspending step that runs the page's collectConfLeaveComplete and ignores the CoroutineScope it
 * receives.
 */
package us.zoom.meeting.inperson.page

import kotlinx.coroutines.CoroutineScope

internal class AddToScreenConfLeaveStep(private val page: ZmPersonalMeetingPage) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        page.collectConfLeaveComplete()
    }
}
