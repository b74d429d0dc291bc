/*
 * Mapper that takes the room matching roomId out of edit mode and returns every other item
 * unchanged.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal class OnClickCancelEditUpdatedFlow(private val roomId: Int) : suspend (ZmRoomLabelItem) -> ZmRoomLabelItem {

    override suspend fun invoke(item: ZmRoomLabelItem): ZmRoomLabelItem {
        if (item.roomId == roomId) {
            // Discards the typed text by resetting hasUpdateName to the stored name.
            return item.copy(isEditing = false, hasUpdateName = item.name)
        }

        return item
    }
}
