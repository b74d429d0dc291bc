package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * The meeting's original sound mode turned on or off (ACTION_UPDATE_ORIGINAL_SOUND_MODE). It travels serialized, so both processes read the same fields.
 */
data class ActionMeetingOriginalSoundModeParam(
    val isEnabled: Boolean
) : Serializable
