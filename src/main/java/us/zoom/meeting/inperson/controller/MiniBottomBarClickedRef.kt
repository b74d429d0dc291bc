/*
 * Zero-argument callback bound to a controller, forwarding each call to onMiniBarExpanded.
 */
package us.zoom.meeting.inperson.controller

internal class MiniBottomBarClickedRef(private val receiver: ZmPersonalMeetingPageController) : () -> Unit {
	override fun invoke() {
		receiver.onMiniBarExpanded()
	}
}
