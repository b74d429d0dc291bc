/*
 * Mapper that refreshes userCount for rooms whose roomId is a key in roomItemMap, reading each
 * count again from the controller's meeting SDK. The map's values are never read.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal class OnRoomUserCountChangeUpdatedPagingData(
    private val roomItemMap: Map<Int, Int>,
    private val controller: ZmCreateBOPageController,
) : suspend (ZmRoomLabelItem) -> ZmRoomLabelItem {

    override suspend fun invoke(item: ZmRoomLabelItem): ZmRoomLabelItem {
        // Since the map's values are non-null Ints, this check is the same as a containsKey test.
        if (roomItemMap[item.roomId] != null) {
            // Re-read the room's current user count from the meeting API
            return item.copy(
                userCount = controller.meetingSdkApi.serviceContainer.bo.getBoJavaHelper().getBORoomUserCount(item.roomId),
            )
        }

        return item
    }
}
