/*
 * Adds the paged room-user list to a lazy list, one slot per item count entry, each drawn by a
 * single shared AssignToRoomUserItemContent.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem

class AssignToRoomUserListContent(
    private val items: LazyPagingItems<ZmRoomUserItem>,
    private val page: ZmCreateBOPage,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val content = AssignToRoomUserItemContent(items, page)
        // With a null key, slots are identified by position, so any remembered row state follows
        // the index rather than the item when the list shifts.
        scope.items(
            count = items.itemCount,
            key = null,
            contentType = { null },
            itemContent = { index -> content(this, index) },
        )
    }
}
