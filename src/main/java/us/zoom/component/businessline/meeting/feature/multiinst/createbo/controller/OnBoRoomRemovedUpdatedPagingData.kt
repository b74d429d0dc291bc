/*
 * Predicate for filtering room label items: it returns true, keeping the room, only when its
 * roomId is absent from roomIds.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal class OnBoRoomRemovedUpdatedPagingData(private val roomIds: IntArray) : suspend (ZmRoomLabelItem) -> Boolean {

    override suspend fun invoke(item: ZmRoomLabelItem): Boolean = !roomIds.contains(item.roomId)

}
