package us.zoom.meeting.inperson.page

/**
 * Action that forwards each invocation to the page's showSettingSpeakingLanguageUI.
 */
internal class TopBarShowSpeakingLanguage(private val page: ZmPersonalMeetingPage) : Function0<kotlin.Unit> {

    override fun invoke() {
        page.showSettingSpeakingLanguageUI()
    }
}
