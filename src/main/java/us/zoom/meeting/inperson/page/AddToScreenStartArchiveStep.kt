/*
 * Suspending step that runs the page's collectUserConfirmStartArchive and leaves the supplied
 * CoroutineScope unused.
 */
package us.zoom.meeting.inperson.page

import kotlinx.coroutines.CoroutineScope

internal class AddToScreenStartArchiveStep(private val page: ZmPersonalMeetingPage) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        page.collectUserConfirmStartArchive()
    }
}
