package us.zoom.component.blbase.blcore.messenger.messages.meeting

/**
 * Actions and queries that other business lines send to the meeting line.
 * A message travels as its ordinal, so both ends must use this same enum.
 */
enum class IZmMeetingAwareMessage {
    ACTION_ALERT_WHEN_AVAILABLE,
    ACTION_DISABLE_MEETING_AUDIO,
    ACTION_DISPATCH_PT_LOGIN_RESULT_EVENT,
    ACTION_F2F_UPDATE_SPEAKER_NAME,
    ACTION_GET_MEETING_MIC,
    ACTION_INCOMING_CALL_CANCELED,
    ACTION_LEAVE_CURRENT_MEETING,
    ACTION_MUTE_UNMUTE_AUDIO_TONE,
    ACTION_PT_PROCESS_MOVE_TO_BACKGROUND,
    ACTION_PUSH_BOOKMARK_LIST,
    ACTION_ROOM_CALL_EVENT,
    ACTION_SINK_DISPLAY_DIALOG_EVENT,
    ACTION_SINK_PT_COMMON_EVENT,
    ACTION_UPDATE_ORIGINAL_SOUND_MODE,
    QUERY_AM_I_MEETING_HOST,
    QUERY_GET_MEETING_NUMBER,
    QUERY_GET_MY_NODE_ID,
    QUERY_HAS_F2F_MEETING,
    QUERY_IS_DIRECT_SHARE,
    QUERY_IS_IN_COMPANION_MODE,
    QUERY_IS_IN_FRONT,
    QUERY_IS_SHARING,
    QUERY_IS_SUPPORT_HANDOFF_MEETING_TO_ZR;

    companion object {
        /**
         * Returns the name of the message with this ordinal, or the error text when there is none.
         */
        fun nameOf(value: Int): String {
            val values = values()
            return if (value >= 0 && value < values.size) values[value].name else "Error! Invalid Ordinal"
        }
    }
}
