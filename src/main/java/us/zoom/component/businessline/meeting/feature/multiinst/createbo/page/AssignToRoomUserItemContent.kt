/*
 * Draws one entry of a paged room-user list, replacing the item's onSelect with an action bound to
 * the page and that item.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.AssignToRoomUserRow

class AssignToRoomUserItemContent(
    private val items: LazyPagingItems<ZmRoomUserItem>,
    private val page: ZmCreateBOPage,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val current = items[index]
        // LazyPagingItems returns null for a placeholder that has not loaded yet, so that slot
        // stays empty.
        if (current != null) {
            AssignToRoomUserRow(
                current.copy(
                    onSelect = AssignToRoomUserSelectAction(page, current),
                ),
            )
        }
    }
}
