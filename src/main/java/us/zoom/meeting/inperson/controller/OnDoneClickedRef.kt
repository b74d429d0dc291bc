/*
 * Zero-argument callback bound to a controller, forwarding each call to doneClicked.
 */
package us.zoom.meeting.inperson.controller

internal class OnDoneClickedRef(private val receiver: ZmPersonalMeetingPageController) : () -> Unit {
	override fun invoke() {
		receiver.doneClicked()
	}
}
