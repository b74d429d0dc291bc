package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingData
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

// Publishes the loaded room list page to the controller's room paging state
internal fun initBoRoomListPagingData(controller: ZmCreateBOPageController, pagingData: PagingData<ZmRoomLabelItem>) {
    // Replaces rather than merges, so the room list shown becomes exactly this paging data.
    controller.getRoomPagingState().value = pagingData
}
