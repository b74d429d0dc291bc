package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem

internal class OnBoRoomUserModifiedUpdatedPagingData(private val usersItemMap: Map<Long, ZmRoomUserItem>) : suspend (ZmRoomUserItem) -> ZmRoomUserItem {

    override suspend fun invoke(item: ZmRoomUserItem): ZmRoomUserItem {
        // Users absent from the map pass through unchanged; only name, role (host flag) and status
        // (not-joined flag) are replaced; the item has no email.
        usersItemMap[item.userId]?.let {
            return item.copy(name = it.name, isHost = it.isHost, isNotJoined = it.isNotJoined)
        }

        return item
    }

}
