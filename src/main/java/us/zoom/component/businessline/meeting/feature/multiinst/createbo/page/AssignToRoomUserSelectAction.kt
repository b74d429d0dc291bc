/*
 * Click handler for a room-user row: it logs the tap, then forwards the bound item to the page
 * controller's onRoomUserSelectChanged.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.core.helper.LogHelper

class AssignToRoomUserSelectAction(
    private val page: ZmCreateBOPage,
    private val currentItem: ZmRoomUserItem,
) : () -> Unit {
    override fun invoke() {
        LogHelper.log(TAG, ",onRoomUserSelectChanged")
        page.controller.onRoomUserSelectChanged(currentItem)
    }

    private companion object {
        private const val TAG = "ZmRoomUserItem"
    }
}
