/*
 * Collects one room's paged user list from a pager and emits each new PagingData into that room's
 * flow in the controller's per-room map.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem

/**
 * 房间用户列表的 Paging3 加载协程写法
 */
internal suspend fun loadRoomUsersPagingData(
    controller: ZmCreateBOPageController,
    userPager: Pager<Int, ZmRoomUserItem>,
    roomId: Int
) {
    // Exceptions from collecting are caught and ignored.
    try {
        // The room's flow is looked up again for every emission, so if roomItemUsersFlowMap has no
        // entry for the room, that page is dropped.
        userPager.flow.cachedIn(controller.getCoroutineScope()).collectLatest { value ->
            val usersFlow = controller.roomItemUsersFlowMap[roomId] as MutableStateFlow<PagingData<ZmRoomUserItem>>?
            usersFlow?.emit(value)
        }
    } catch (e: Exception) {
        // Paging3 请求异常
    }
}
