/*
 * Select handler for a move-to-room row: it logs the tap, then passes the bound item to the page
 * controller's onUserRoomSelectChanged.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem
import us.zoom.core.helper.LogHelper

class MoveToRoomSelectAction(
    private val page: ZmCreateBOPage,
    private val currentItem: ZmMoveToRoomItem,
) : () -> Unit {
    override fun invoke() {
        LogHelper.log(TAG, ",onUserRoomSelectChanged")
        page.controller.onUserRoomSelectChanged(currentItem)
    }

    private companion object {
        private const val TAG = "ZmRoomUserItem"
    }
}
