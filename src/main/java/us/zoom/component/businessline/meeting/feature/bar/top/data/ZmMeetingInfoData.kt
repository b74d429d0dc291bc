package us.zoom.component.businessline.meeting.feature.bar.top.data

/**
 * What the meeting info panel of the top bar shows. A value the meeting does not show is an empty
 * string; the two callbacks copy the invite and event links.
 */
data class ZmMeetingInfoData(
    val topic: String = "",
    val meetingId: String = "",
    val organizer: String = "",
    val meetingDetail: String = "",
    val password: String = "",
    val inviteUrl: String = "",
    val eventUrl: String = "",
    val personalMeetingId: String = "",
    val encryptionLabel: String = "",
    val encryptionText: String = "",
    val dataCenterInfo: String = "",
    val onCopyInviteUrl: () -> Unit = {},
    val onCopyEventUrl: () -> Unit = {},
)
