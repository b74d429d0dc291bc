/*
 * Zero-argument callback bound to a controller, forwarding each call to pauseRecordingAndRefresh.
 */
package us.zoom.meeting.inperson.controller

internal class PauseRecordingClickRef(private val receiver: ZmPersonalMeetingPageController) : () -> Unit {
	override fun invoke() {
		receiver.pauseRecordingAndRefresh()
	}
}
