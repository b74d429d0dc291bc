package us.zoom.zimmsg.teamchat.drafts.model

/**
 * Sort type for scheduled messages.
 */
enum class IMScheduleSortType(val value: Int) {
    /**
     * Sort by first to send
     */
    FirstToSend(0),

    /**
     * Sort by last to send
     */
    LastToSend(1),
    AtoZ(2),
    ZtoA(3);

    companion object {
        /**
         * Throws NoSuchElementException when no entry has the given value; callers must pass only
         * 0 to 3.
         */
        fun fromValue(value: Int): IMScheduleSortType {
            return entries.first { it.value == value }
        }
    }
}
