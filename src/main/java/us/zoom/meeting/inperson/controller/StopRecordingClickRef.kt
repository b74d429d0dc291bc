/*
 * Zero-argument callback bound to a controller, forwarding each call to stopRecordingAndRefresh.
 */
package us.zoom.meeting.inperson.controller

internal class StopRecordingClickRef(private val receiver: ZmPersonalMeetingPageController) : () -> Unit {
	override fun invoke() {
		receiver.stopRecordingAndRefresh()
	}
}
