/*
 * Builds the pager's source factory for one room's user list, because Paging needs a new
 * PagingSource after each invalidation.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingSource
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmRoomUsersPagingSource

/**
 * 获取当前房间的用户列表 PagingSource 工厂
 * @property [roomId] 房间 ID
 */
internal class RoomUsersPagingSourceFactory(private val roomId: Int) : () -> PagingSource<Int, ZmRoomUserItem> {
    override fun invoke(): PagingSource<Int, ZmRoomUserItem> {
        // Each call creates a new instance rather than reusing an earlier one.
        return ZmRoomUsersPagingSource(false, roomId)
    }
}
