/*
 * Bundles a required channel id with three optional fields and their defaults.
 */
package us.zoom.zphone.zpbx.ptt

data class LeaveChannelParam(
    val channelId: String,
    val jsCallId: String? = null,
    val needRemoveNotification: Boolean = true,
    val switchChannelId: String? = null,
)
