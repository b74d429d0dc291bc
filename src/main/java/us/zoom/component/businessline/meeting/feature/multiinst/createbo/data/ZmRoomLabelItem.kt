package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

/**
 * One breakout room in the create-rooms list: its name, user count and id as the meeting reports
 * them, plus the list state (expanded, user list loaded, editing and the typed name draft).
 */
data class ZmRoomLabelItem @JvmOverloads constructor(
    val name: String = "",
    val userCount: Long = 0,
    val roomId: Int = 0,
    /** The room still carries the template name, built from roomNumber. */
    val isDefaultName: Boolean = false,
    val roomNumber: Int = 0,
    val expand: Boolean = false,
    val isEditing: Boolean = false,
    /** The name typed while editing; not yet saved as name. */
    val hasUpdateName: String = "",
    val editable: Boolean = false,
    val isUserListLoaded: Boolean = false,
    val userListVersion: Int = 0,
    /** The breakout-room status of the meeting: 2 shows join/assign, 3 forbids editing. */
    val roomState: Int = 0,
    val isJoined: Boolean = false,
    val isJoinEnabled: Boolean = false,
    val canAssign: Boolean = false,
    val onClickFold: () -> Unit = {},
    val onClickEdit: () -> Unit = {},
    val onClickDelete: () -> Unit = {},
    val onClickJoin: () -> Unit = {},
    val onClickAssign: () -> Unit = {},
    val onClickCancelEdit: () -> Unit = {},
    val onRoomNameChange: (String) -> Unit = {},
    val onEditDone: () -> Unit = {},
    val onClickSaveEdit: () -> Unit = {},
) {
    val isExpanded: Boolean
        get() = expand
}
