package us.zoom.meeting.inperson.page

/**
 * Action that forwards each invocation straight to the page's onAICClick.
 */
internal class TopBarOnAicClick(private val page: ZmPersonalMeetingPage) : Function0<kotlin.Unit> {

    override fun invoke() {
        page.onAICClick()
    }
}
