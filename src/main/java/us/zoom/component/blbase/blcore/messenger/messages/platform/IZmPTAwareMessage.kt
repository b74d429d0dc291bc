package us.zoom.component.blbase.blcore.messenger.messages.platform

/**
 * Actions and queries that the business lines send to the platform (PT) process.
 * A message travels as its ordinal, so both ends must use this same enum.
 */
enum class IZmPTAwareMessage {
    ACTION_ATTENDEE_JOIN_ERROR,
    ACTION_BO_STATUS_CHANGE_COMPLETE,
    ACTION_BO_STATUS_CHANGE_START,
    ACTION_CALL_OUT_ROOM_SYSTEM,
    ACTION_CHECK_MARKET_PROMPT,
    ACTION_CONFIRM_LOGIN_DISCLAIMER,
    ACTION_DISABLE_PHONE_AUDIO,
    ACTION_E2E_JOIN_POLICY,
    ACTION_EVENT_TRACK,
    ACTION_JUMP_TO_BROWSER,
    ACTION_PANELIST_JOIN_ERROR,
    ACTION_SHOW_JOIN_ERROR,
    ACTION_SHOW_JOIN_ERROR_FULL,
    ACTION_SHOW_JOIN_ERROR_NETWORK,
    ACTION_SHOW_MEETING_END_MSG,
    ACTION_SHOW_RATE,
    ACTION_SHOW_UPDATE,
    QUERY_IS_SIMULIVE_HOST;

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
