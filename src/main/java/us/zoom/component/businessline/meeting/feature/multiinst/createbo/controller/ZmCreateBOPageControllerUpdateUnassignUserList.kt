/*
 * Stores a new paged snapshot of unassigned room users in the controller's roomUserPagingState,
 * replacing the previous one.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingData
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem

internal fun ZmCreateBOPageController.updateUnassignUserListData(data: PagingData<ZmRoomUserItem>) {
    roomUserPagingState.value = data
}
