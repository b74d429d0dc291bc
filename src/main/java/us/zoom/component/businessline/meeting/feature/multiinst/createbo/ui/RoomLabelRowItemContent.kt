/*
 * Draws one user row of a room label inside a lazy list. Invoking it with a scope and an index
 * looks up that user in the paging items. It then renders RoomUserRow from a copy whose move
 * action logs and forwards the user to onClickMoveTo.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.core.helper.LogHelper

/**
 * Renders one user row per index. Re-assign is hidden only when the label's roomState is 3.
 */
internal class RoomLabelRowItemContent(
    private val userPagingItems: LazyPagingItems<ZmRoomUserItem>,
    private val labelItem: ZmRoomLabelItem,
    private val onClickMoveTo: (userItem: ZmRoomUserItem) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A null entry at this index renders nothing. The callback receives the original item, not
        // the copy handed to the row.
        userPagingItems[index]?.let { itemLazy ->
            RoomUserRow(
                userItem = itemLazy.copy(
                    onMoveToClick = {
                        LogHelper.log("ZmRoomUserItem", ",onClickReAssign")
                        onClickMoveTo(itemLazy)
                    },
                    canMoveTo = labelItem.roomState != 3
                )
            )
        }
    }

}
