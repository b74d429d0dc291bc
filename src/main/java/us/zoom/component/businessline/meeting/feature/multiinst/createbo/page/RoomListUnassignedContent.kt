/*
 * Lazy-list item content that draws the page's unassigned-room label for the given status value
 * and ignores the item scope.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class RoomListUnassignedContent(
    private val page: ZmCreateBOPage,
    private val boStatus: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(page) { unAssignedRoomLabel(boStatus) }
    }
}
