/*
 * Adds the paged move-to-room list to a lazy list, one slot per item count entry, each drawn by a
 * single shared MoveToRoomItemContent.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem

class MoveToRoomListContent(
    private val items: LazyPagingItems<ZmMoveToRoomItem>,
    private val page: ZmCreateBOPage,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val content = MoveToRoomItemContent(items, page)
        // Positional keys (key null) mean a slot's remembered state stays with its index, not with
        // the item.
        scope.items(
            count = items.itemCount,
            key = null,
            contentType = { null },
            itemContent = { index -> content(this, index) },
        )
    }
}
