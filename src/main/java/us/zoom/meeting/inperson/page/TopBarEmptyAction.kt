package us.zoom.meeting.inperson.page

/**
 * Shared singleton action; invoking it has no effect at all.
 */
internal object TopBarEmptyAction : Function0<kotlin.Unit> {

    override fun invoke() {
    }
}
