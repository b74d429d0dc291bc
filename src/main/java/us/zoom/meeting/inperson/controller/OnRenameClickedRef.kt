/*
 * Three-argument callback that passes position, id and name unchanged to the controller's
 * onRenameClicked.
 */
package us.zoom.meeting.inperson.controller

internal class OnRenameClickedRef(private val receiver: ZmPersonalMeetingPageController) : (Int, String, String) -> Unit {
	override fun invoke(position: Int, id: String, name: String) {
		receiver.onRenameClicked(position, id, name)
	}
}
