/*
 * Mapper that stores the text typed for the room matching roomId in hasUpdateName, leaving its
 * saved name and edit flag untouched. Other items pass through unchanged.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal class OnNameChangedUpdatedFlow(
    private val roomId: Int,
    private val newName: String,
) : suspend (ZmRoomLabelItem) -> ZmRoomLabelItem {

    override suspend fun invoke(item: ZmRoomLabelItem): ZmRoomLabelItem {
        if (item.roomId == roomId) {
            return item.copy(hasUpdateName = newName)
        }

        return item
    }
}
