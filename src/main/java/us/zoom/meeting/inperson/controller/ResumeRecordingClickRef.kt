/*
 * Zero-argument callback bound to a controller, forwarding each call to resumeRecordingAndRefresh.
 */
package us.zoom.meeting.inperson.controller

internal class ResumeRecordingClickRef(private val receiver: ZmPersonalMeetingPageController) : () -> Unit {
	override fun invoke() {
		receiver.resumeRecordingAndRefresh()
	}
}
