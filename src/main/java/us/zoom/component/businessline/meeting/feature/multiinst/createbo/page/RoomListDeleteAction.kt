/*
 * Delete handler for a room label: it marks the dialog shown, records in shared state which room
 * is pending deletion, then tells the controller to begin the delete and refresh the room list.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.runtime.MutableState
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

class RoomListDeleteAction(
    private val item: ZmRoomLabelItem,
    private val page: ZmCreateBOPage,
    private val showDeleteRoomDialog: MutableState<Boolean>,
    private val deleteRoomItem: MutableState<ZmRoomLabelItem?>,
) : () -> Unit {
    override fun invoke() {
        showDeleteRoomDialog.value = true
        deleteRoomItem.value = item
        page.controller.beginDeleteRoom()
        page.controller.refreshRoomList()
    }
}
