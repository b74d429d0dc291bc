/*
 * Holds a controller and turns every invoke into an onPauseClick call.
 */
package us.zoom.meeting.inperson.controller

internal class LeftItemPauseRef3(private val receiver: ZmPersonalMeetingPageController) : () -> Unit {
	override fun invoke() {
		receiver.onPauseClick()
	}
}
