package us.zoom.component.blbase.blcore.messenger.messages.clips

/**
 * Actions and queries that other business lines send to the clips line.
 * A message travels as its ordinal, so both ends must use this same enum.
 */
enum class IZmClipsAwareMessage {
    ACTION_STOP_ZCLIPS_WITH_CLEAN_UP,
    QUERY_IS_IN_FRONT;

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
