/*
 * Remove handler for a room label; invoking it passes the bound item to the controller's
 * onRemoveRoomLabel.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

class RoomListRemoveAction(
    private val page: ZmCreateBOPage,
    private val item: ZmRoomLabelItem,
) : () -> Unit {
    override fun invoke() {
        page.controller.onRemoveRoomLabel(item)
    }
}
