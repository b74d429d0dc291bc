/*
 * Mapper that takes the room matching roomItem's roomId out of edit mode and returns other items
 * as they are.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal class OnClickRenameDoneUpdatedFlow(private val roomItem: ZmRoomLabelItem) : suspend (ZmRoomLabelItem) -> ZmRoomLabelItem {

    override suspend fun invoke(item: ZmRoomLabelItem): ZmRoomLabelItem {
        if (item.roomId == roomItem.roomId) {
            // hasUpdateName is kept as typed, unlike on cancel, where it is reset.
            return item.copy(isEditing = false)
        }

        return item
    }
}
