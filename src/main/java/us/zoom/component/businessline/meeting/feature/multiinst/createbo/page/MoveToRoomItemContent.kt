/*
 * Draws one entry of a paged move-to-room list, choosing between the page's main-session row and a
 * regular MoveToRoomItem whose onSelectChanged is bound to the page and that item.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.MoveToRoomItem

class MoveToRoomItemContent(
    private val items: LazyPagingItems<ZmMoveToRoomItem>,
    private val page: ZmCreateBOPage,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val current = items[index]
        // Type 1 entries show the main session row.
        if (current != null && current.move_to_item_type == 1) {
            page.MoveMainSession()
            return
        }
        // Any other loaded type gets a regular row, while a null placeholder fails both checks and
        // draws nothing.
        if (current != null) {
            MoveToRoomItem(
                current.copy(
                    onSelectChanged = MoveToRoomSelectAction(page, current),
                ),
            )
        }
    }
}
