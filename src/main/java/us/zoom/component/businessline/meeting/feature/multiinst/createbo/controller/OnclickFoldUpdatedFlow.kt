/*
 * Mapper that flips expand on the room matching room's roomId, so repeated clicks fold and unfold
 * it. Other items are returned as they are.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal class OnclickFoldUpdatedFlow(
    private val room: ZmRoomLabelItem,
) : suspend (ZmRoomLabelItem) -> ZmRoomLabelItem {

    override suspend fun invoke(item: ZmRoomLabelItem): ZmRoomLabelItem {
        if (item.roomId == room.roomId) {
            return item.copy(expand = !item.expand)
        }

        return item
    }
}
