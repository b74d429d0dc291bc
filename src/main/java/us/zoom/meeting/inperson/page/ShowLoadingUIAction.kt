package us.zoom.meeting.inperson.page

/**
 * Singleton action whose invoke does nothing, so calling it has no effect.
 */
internal object ShowLoadingUIAction : Function0<kotlin.Unit> {

    override fun invoke() {
    }
}
