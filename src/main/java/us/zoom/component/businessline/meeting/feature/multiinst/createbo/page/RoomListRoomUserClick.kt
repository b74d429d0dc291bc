/*
 * Per-user click callback for room lists that hands the tapped user to the controller's reAssign.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem

class RoomListRoomUserClick(
    private val page: ZmCreateBOPage,
) : (ZmRoomUserItem) -> Unit {
    override fun invoke(it: ZmRoomUserItem) {
        page.controller.reAssign(it)
    }
}
