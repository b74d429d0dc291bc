/*
 * Closes the delete-room dialog by clearing its flag and replacing the pending room with a fresh
 * ZmRoomLabelItem instead of null.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.runtime.MutableState
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

class RoomListDeleteReset(
    private val showDeleteRoomDialog: MutableState<Boolean>,
    private val deleteRoomItem: MutableState<ZmRoomLabelItem?>,
) : () -> Unit {
    override fun invoke() {
        showDeleteRoomDialog.value = false
        deleteRoomItem.value = ZmRoomLabelItem()
    }
}
