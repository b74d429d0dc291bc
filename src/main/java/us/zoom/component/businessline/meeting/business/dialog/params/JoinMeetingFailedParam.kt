/*
 * Describes a failed join with an error code, a network error code and a meeting ID, each
 * defaulting to zero or empty.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

data class JoinMeetingFailedParam(
    val errorCode: Long = 0L,
    val networkErrorCode: Int = 0,
    val meetingId: String = ""
) {
    override fun toString(): String {
        return "JoinMeetingFailedParam(errorCode=$errorCode, networkErrorCode=$networkErrorCode, meetingID=$meetingId)"
    }
}
