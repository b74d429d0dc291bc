package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem

internal class OnBoRoomUserModifiedUpdatedPagingData(private val usersItemMap: Map<Long, ZmRoomUserItem>) : suspend (ZmRoomUserItem) -> ZmRoomUserItem {

    override suspend fun invoke(item: ZmRoomUserItem): ZmRoomUserItem {
        // Users absent from the map pass through unchanged; only name, email, role and status are
        // replaced.
        usersItemMap[item.userId]?.let {
            return item.copy(name = it.name, email = it.email, role = it.role, status = it.status)
        }

        return item
    }

}
