/*
 * Forwards a drag on the default bottom bar to the page's onDefaultBottomBarDrag handler.
 */
package us.zoom.meeting.inperson.page

public class DefaultBottomUIDragLambda(private val page: ZmPersonalMeetingPage) : Function0<Unit> {
    override fun invoke() {
        page.onDefaultBottomBarDrag()
    }
}
