package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmBOProtoUtils

/**
 * Merges a modified room label item with the cached item of the same room.
 * Clears the room cache when the cached item has no users, reloads the room users when the room
 * is expanded and its user count is within one page of the cached count, and carries the cached
 * fields over to the returned item.
 */
internal fun updateModifiedRoomLabelItem(
    controller: ZmCreateBOPageController,
    roomItemsMap: Map<Int, ZmRoomLabelItem>,
    roomItem: ZmRoomLabelItem,
): ZmRoomLabelItem {
    // A room with no cached item is returned as is, with no cache clearing or reload.
    val cachedItem = roomItemsMap[roomItem.roomId] ?: return roomItem

    // Cached room has no users
    if (cachedItem.userCount.toInt() == 0) {
        controller.removeRoomCacheFor(cachedItem.roomId)
    }

    // Room expanded and user count within one more page - refresh user list
    if (cachedItem.isExpanded && roomItem.userCount <= cachedItem.userCount + controller.pageSize) {
        val roomDataJson = controller.meetingSdkApi
            .serviceContainer.bo.getBoJavaHelper()
            .getBoRoomUsersList(false, roomItem.roomId, 1, cachedItem.userCount.toInt())
        // A null response or undecoded list leaves the shown users unchanged.
        if (roomDataJson != null) {
            val roomUserList = ZmBOProtoUtils.INSTANCE.decodeRoomUserList(roomDataJson)
            if (roomUserList != null) {
                controller.applyRoomUserRefreshFor(roomItem.roomId, roomUserList)
            }
        }
    }

    // The cached expand state, count, load flag and version override the modified item's values.
    return roomItem.copy(
        expand = cachedItem.expand,
        userCount = cachedItem.userCount,
        isUserListLoaded = cachedItem.isUserListLoaded,
        userListVersion = cachedItem.userListVersion,
    )
}
