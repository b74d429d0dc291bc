package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

import androidx.compose.ui.graphics.Color

/**
 * One user in a breakout room list: name, avatar, the room the user is in and the row's check
 * and move-to actions.
 */
data class ZmRoomUserItem(
    val name: String = "",
    val avatarPath: String = "",
    val userId: Long = 0,
    val isHost: Boolean = false,
    val isNotJoined: Boolean = false,
    val avatarColor: Color = Color.Unspecified,
    val isChecked: Boolean = false,
    val onSelect: () -> Unit = {},
    val onMoveToClick: () -> Unit = {},
    val roomId: Int = 0,
    val canMoveTo: Boolean = false,
    val targetRoomId: Int = 0,
) {
    val isJoined: Boolean
        get() = !isNotJoined

    val userName: String
        get() = name

    companion object {
        /** For Java callers, which cannot pass a Color: [avatarColor] is a Color's packed value. */
        @JvmStatic
        fun create(
            name: String, avatarPath: String, userId: Long, isHost: Boolean, isNotJoined: Boolean,
            avatarColor: Long, roomId: Int, targetRoomId: Int
        ): ZmRoomUserItem = ZmRoomUserItem(
            name = name, avatarPath = avatarPath, userId = userId, isHost = isHost, isNotJoined = isNotJoined,
            avatarColor = Color(avatarColor.toULong()), roomId = roomId, targetRoomId = targetRoomId
        )
    }
}
