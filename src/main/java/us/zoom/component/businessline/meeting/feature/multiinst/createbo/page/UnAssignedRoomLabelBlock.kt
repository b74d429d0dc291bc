/*
 * Adds the unassigned users to a lazy list. Invoking the block with a LazyListScope registers one
 * item per paging slot. Each user present in a slot is drawn with RoomUserRow, using a copy of the
 * item whose move action logs and then calls reAssign on the page's controller with the original
 * item.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.RoomUserRow
import us.zoom.core.helper.LogHelper

internal class UnAssignedRoomLabelBlock(
    private val lazyUnAssignUsersPagingItems: LazyPagingItems<ZmRoomUserItem>,
    private val boStatus: Int,
    private val page: ZmCreateBOPage,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val userSize = lazyUnAssignUsersPagingItems.itemCount
        // A slot whose paging entry is null renders nothing. canMoveTo is false only when boStatus
        // equals 3.
        scope.items(
            count = userSize
        ) { index: Int ->
            lazyUnAssignUsersPagingItems[index]?.let { itemLazy ->
                RoomUserRow(
                    itemLazy.copy(onMoveToClick = {
                        LogHelper.log("ZmRoomUserItem", ",onClickReAssign")
                        ZmCreateBOPage.getController(page).reAssign(itemLazy)
                    }, canMoveTo = boStatus != 3)
                )
            }
        }
    }
}
