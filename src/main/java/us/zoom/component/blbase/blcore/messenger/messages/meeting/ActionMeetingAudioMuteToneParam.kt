package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * The mute and unmute tone turned on or off (ACTION_MUTE_UNMUTE_AUDIO_TONE). It travels serialized, so both processes read the same fields.
 */
data class ActionMeetingAudioMuteToneParam(
    val isEnabled: Boolean
) : Serializable
