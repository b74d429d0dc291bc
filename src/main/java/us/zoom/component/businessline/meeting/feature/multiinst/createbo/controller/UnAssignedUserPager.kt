/*
 * Factory that hands Paging a new ZmRoomUsersPagingSource on each call, since Paging cannot reuse
 * a source once it has been invalidated.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingSource
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmRoomUsersPagingSource

internal object UnAssignedUserPager : () -> PagingSource<Int, ZmRoomUserItem> {

    override fun invoke(): PagingSource<Int, ZmRoomUserItem> {
        return ZmRoomUsersPagingSource(true, 0)
    }
}
