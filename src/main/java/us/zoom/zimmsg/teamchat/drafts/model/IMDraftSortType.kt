package us.zoom.zimmsg.teamchat.drafts.model

/**
 * Sort type for draft messages.
 */
enum class IMDraftSortType(val value: Int) {
    /**
     * Sort by resent
     */
    Resent(0),

    /**
     * Sort by oldest
     */
    Oldest(1),
    AtoZ(2),
    ZtoA(3);

    companion object {
        /**
         * Throws NoSuchElementException when no entry has the given value, since first() needs a
         * match.
         */
        fun fromValue(value: Int): IMDraftSortType {
            return entries.first { it.value == value }
        }
    }
}
