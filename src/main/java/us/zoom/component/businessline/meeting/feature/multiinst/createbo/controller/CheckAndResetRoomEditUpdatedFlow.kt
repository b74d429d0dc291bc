package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

// Returns a copy of the room item with its edit flag cleared
internal fun checkAndResetRoomEditUpdatedFlow(roomItem: ZmRoomLabelItem): ZmRoomLabelItem =
    roomItem.copy(editable = false)
