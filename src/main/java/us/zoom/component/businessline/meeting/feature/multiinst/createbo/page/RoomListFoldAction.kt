/*
 * Fold toggle for a room label: it logs the tap, then passes the bound item to the page
 * controller's onClickFold.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.core.helper.LogHelper

class RoomListFoldAction(
    private val page: ZmCreateBOPage,
    private val item: ZmRoomLabelItem,
) : () -> Unit {
    override fun invoke() {
        LogHelper.log(TAG, ",onClickFold")
        page.controller.onClickFold(item)
    }

    private companion object {
        private const val TAG = "roomLabelItems"
    }
}
