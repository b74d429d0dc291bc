/*
 * Assign handler for a room label; invoking it forwards the bound item to the controller's
 * onClickAssign.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

class RoomListLabelSelectAction(
    private val page: ZmCreateBOPage,
    private val item: ZmRoomLabelItem,
) : () -> Unit {
    override fun invoke() {
        page.controller.onClickAssign(item)
    }
}
