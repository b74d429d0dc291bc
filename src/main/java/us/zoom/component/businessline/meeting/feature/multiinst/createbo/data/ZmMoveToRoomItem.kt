/*
 * Describes one room as a move-to target: id, name, is_ask_to_join flag, item type, user count,
 * selection flag and selection callback.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

data class ZmMoveToRoomItem(
    var room_id: Int,
    var room_name: String,
    var is_ask_to_join: Boolean,
    var move_to_item_type: Int,
    var current_room_user_count: Int,
    val onSelectChanged:()->Unit = {},
    var isBeSelectedMoveTo: Boolean = false
)
