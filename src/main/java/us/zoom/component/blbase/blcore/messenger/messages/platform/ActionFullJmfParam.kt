package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * A join that failed because the meeting is full, sent with ACTION_SHOW_JOIN_ERROR_FULL: the
 * common failure fields, the participant limit and the URL of the live stream to watch instead.
 */
data class ActionFullJmfParam(
    val needReportProblem: Boolean,
    val errorCode: Int,
    val leaveReasonErrorDesc: String,
    val isWebinar: Boolean,
    val webinarRegUrl: String,
    val isGovMeeting: Boolean,
    val localMeetingNumber: String,
    val participantLimits: Int,
    val wlsUrl: String
) : Serializable
