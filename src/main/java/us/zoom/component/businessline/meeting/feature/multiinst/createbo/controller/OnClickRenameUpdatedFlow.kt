/*
 * Mapper that puts the room matching roomItem into edit mode and sets isEditing false on every
 * other item, so no other room stays in edit mode.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.videomeetings.R

internal class OnClickRenameUpdatedFlow(
    private val roomItem: ZmRoomLabelItem,
    private val controller: ZmCreateBOPageController,
) : suspend (ZmRoomLabelItem) -> ZmRoomLabelItem {

    override suspend fun invoke(item: ZmRoomLabelItem): ZmRoomLabelItem {
        if (item.roomId == roomItem.roomId) {
            // A default-named room starts from the template name filled in with roomNumber, and
            // any other room starts from its stored name.
            val currentName = if (item.isDefaultName) {
                controller.context.getString(R.string.zm_txt_template_room_name_528638, roomItem.roomNumber)
            } else {
                roomItem.name
            }

            return item.copy(isEditing = true, hasUpdateName = currentName)
        }

        return item.copy(isEditing = false)
    }

}
