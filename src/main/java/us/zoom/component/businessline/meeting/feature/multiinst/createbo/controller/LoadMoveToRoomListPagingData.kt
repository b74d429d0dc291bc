/*
 * Streams paged move-to-room items from the pager into the controller's static room state, and
 * suspends until that collection ends or fails.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem

/**
 * 移动到当前房间的 Paging3 加载协程写法
 */
internal suspend fun loadMoveToRoomListPagingData(
    controller: ZmCreateBOPageController,
    userPager: Pager<Int, ZmMoveToRoomItem>,
) {
    // Exceptions from collecting are caught and dropped, so the caller sees a normal return.
    try {
        // cachedIn keeps the loaded pages alive for the controller's coroutine scope, and
        // collectLatest drops a push still in progress when a newer PagingData arrives.
        userPager.flow.cachedIn(controller.getCoroutineScope()).collectLatest { value ->
            (controller.getRoomStateStatic() as MutableStateFlow<PagingData<ZmMoveToRoomItem>>).value = value
        }
    } catch (e: Exception) {
        // Paging3 请求异常
    }
}
