package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * Why a join failed, as the meeting line sends it to the platform process with
 * ACTION_SHOW_JOIN_ERROR (or ACTION_JUMP_TO_BROWSER for a webinar registration URL). It travels
 * serialized, so both processes read the same fields.
 */
data class ActionNormalJmfParam(
    val needReportProblem: Boolean,
    val errorCode: Int,
    val leaveReasonErrorDesc: String,
    val isWebinar: Boolean,
    val webinarRegUrl: String,
    val isGovMeeting: Boolean,
    val localMeetingNumber: String,
    val zak: String
) : Serializable
