package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * A speaker of an in-person (face-to-face) meeting renamed (ACTION_F2F_UPDATE_SPEAKER_NAME): the old and the new name. It travels serialized, so both processes read the same fields.
 */
data class ActionF2fRenameSpeakerParam(
    val oldName: String?,
    val newName: String?
) : Serializable
