/*
 * Zero-argument callback bound to a controller, forwarding each call to deleteClicked.
 */
package us.zoom.meeting.inperson.controller

internal class ShowDeleteConfirmDlgRef(private val receiver: ZmPersonalMeetingPageController) : () -> Unit {
	override fun invoke() {
		receiver.deleteClicked()
	}
}
