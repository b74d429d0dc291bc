package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

/**
 * Callback run when a user is added to a breakout room; hands the room id back to the controller.
 * @property [controller] The parent controller object to access shared state.
 * @property [roomId] The target room id.
 */
internal class RoomUserAddedAction(
    private val controller: ZmCreateBOPageController,
    private val roomId: Long
) : () -> Unit {
    override fun invoke() {
        // Each instance is bound to one room id, fixed at construction and passed on every call.
        controller.applyRoomUserAddedFor(roomId)
    }
}
