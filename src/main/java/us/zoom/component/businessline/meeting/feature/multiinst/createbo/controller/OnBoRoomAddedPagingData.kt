package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingData
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

// Publishes the room list page loaded after a room was added to the controller's room paging state
internal fun onBoRoomAddedPagingData(controller: ZmCreateBOPageController, pagingData: PagingData<ZmRoomLabelItem>) {
    // Writes the same state as the initial load, replacing whatever list was published before.
    controller.getRoomPagingState().value = pagingData
}
