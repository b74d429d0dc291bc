package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

/**
 * The broadcast part of the started-rooms panel: whether the host may broadcast, whether the
 * message field is open and the message typed so far.
 */
data class ZmBoBroadcastItem(
    val isBroadcastEnabled: Boolean = false,
    val isEditing: Boolean = false,
    val message: String = ""
)
