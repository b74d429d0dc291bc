/*
 * Supplies a no-argument callback whose invocation has no effect.
 */
package us.zoom.meeting.inperson.page

object ZmPersonalMeetingPageProcessingDialogAction: () -> Unit {
    override fun invoke() {
        // Do nothing
    }

}
