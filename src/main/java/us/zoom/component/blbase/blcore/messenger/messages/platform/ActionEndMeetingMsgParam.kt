package us.zoom.component.blbase.blcore.messenger.messages.platform

import com.belrozo.videobox.confapp.LeaveReasonErrorDesc
import java.io.Serializable

/**
 * Why the meeting ended, as the meeting line sends it to the platform process with
 * ACTION_SHOW_MEETING_END_MSG for the end message: the end reason, the meeting's end status, its
 * end info and the leave reason's error description. It travels serialized, so both processes read
 * the same fields.
 */
data class ActionEndMeetingMsgParam(
    val endReason: Long,
    val endMeetingStatus: Int,
    val endMeetingInfo: String?,
    val extraInfo: LeaveReasonErrorDesc?
) : Serializable
