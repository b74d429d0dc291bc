/*
 * Zero-argument callback bound to a controller, forwarding each call to startRecordingAndRefresh.
 */
package us.zoom.meeting.inperson.controller

internal class StartRecordingClickRef(private val receiver: ZmPersonalMeetingPageController) : () -> Unit {
	override fun invoke() {
		receiver.startRecordingAndRefresh()
	}
}
