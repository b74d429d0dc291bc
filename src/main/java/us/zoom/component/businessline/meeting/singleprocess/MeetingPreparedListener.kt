package us.zoom.component.businessline.meeting.singleprocess

/**
 * Told when the meeting reaches the Prepared state. ZmMeetingServiceForSDK keeps one, set through
 * its setListener.
 */
interface MeetingPreparedListener {
    fun onMeetingPrepared()
}
