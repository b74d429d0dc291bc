/*
 * Describes one unassigned-room label row by name, user count and fold state, with title and
 * isExpanded as getter-only aliases of roomName and unFold.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

data class UnAssignRoomLabelItem(
    var roomName: String = "",
    var userCount: Long = 0,
    var unFold: Boolean = false
) {
    val title: String
        get() = roomName

    val isExpanded: Boolean
        get() = unFold

    override fun toString(): String =
        "ZmUnAssignRoomLabelItem(roomName=$roomName, userCount=$userCount, unFold=$unFold)"
}
