/*
 * Zero-argument callback bound to one controller, forwarding each call to onMiniPauseClick.
 */
package us.zoom.meeting.inperson.controller

internal class LeftItemMiniPauseRef2(private val receiver: ZmPersonalMeetingPageController) : () -> Unit {
	override fun invoke() {
		receiver.onMiniPauseClick()
	}
}
