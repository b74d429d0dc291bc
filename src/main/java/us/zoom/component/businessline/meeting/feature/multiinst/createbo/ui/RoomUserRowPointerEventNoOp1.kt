package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import unnamed.c45

/**
 * Stateless singleton that ignores every c45 it receives and returns nothing.
 */
internal object RoomUserRowPointerEventNoOp1 : (c45) -> Unit {
    override fun invoke(receiver: c45) {
        // no op
    }
}
