package us.zoom.meeting.inperson.page

/**
 * Action that forwards each invocation straight to the page's onMore.
 */
internal class TopBarOnMore(private val page: ZmPersonalMeetingPage) : Function0<kotlin.Unit> {

    override fun invoke() {
        page.onMore()
    }
}
