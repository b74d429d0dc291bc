package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * A join that failed on the network, sent with ACTION_SHOW_JOIN_ERROR_NETWORK: the common failure
 * fields and the last network error code.
 */
data class ActionNetWorkErrorJmfParam(
    val needReportProblem: Boolean,
    val errorCode: Int,
    val leaveReasonErrorDesc: String,
    val isWebinar: Boolean,
    val webinarRegUrl: String,
    val isGovMeeting: Boolean,
    val localMeetingNumber: String,
    val lastNetworkErrorCode: Int
) : Serializable
